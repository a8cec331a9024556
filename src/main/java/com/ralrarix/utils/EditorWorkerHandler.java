package com.ralrarix.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrarix.proappfr.editeurVideoCutterFr.FFmpegWrapper;

import java.io.File;

/**
 * Runs the job on message 0. ffmpeg writes its position to a progress file that the
 * ServiceNotifier thread reads while the job runs.
 */
class EditorWorkerHandler extends Handler {
	final VEditorService service;
	
	EditorWorkerHandler(VEditorService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message message) {
		if (message.what != 0) {
			super.handleMessage(message);
			return;
		}
		service.wakeLock.acquire();
		File progressFile = new File(service.getCacheDir(), "ffmpeg_progress.txt");
		progressFile.delete();
		service.serviceNotifier.progressFile = progressFile;
		String[] args = new String[service.extraArgs.length + 3];
		args[0] = "-progress";
		args[1] = progressFile.getPath();
		args[2] = "-nostats";
		System.arraycopy(service.extraArgs, 0, args, 3, service.extraArgs.length);
		
		Thread notifier = new Thread(service.serviceNotifier);
		notifier.start();
		service.failed = !FFmpegWrapper.getInstance().execute(args);
		// The notifier ends before the result goes out, so no progress follows it.
		notifier.interrupt();
		try {
			notifier.join();
		} catch (InterruptedException ignored) {
		}
		service.wakeLock.release();
		service.finishProcessing();
	}
}
