/*
 * Receives the extraction result on the main looper. arg1 is the exit code, arg2 the service's
 * process id, and obj a Bundle holding the output path.
 */
package com.ralrarix.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrarix.proappfr.editeurVideoCutterFr.R;

import java.io.File;

class GrabFrameResultHandler extends Handler {
	final GrabFrameClient client;
	
	GrabFrameResultHandler(GrabFrameClient client, Looper mainLooper) {
		super(mainLooper);
		this.client = client;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 3:
			final int pid = message.arg2;
			final int exitCode = message.arg1;
			
			final Bundle data = (Bundle)message.obj;
			String path = data.getString("com.ralrarix.utils.EXTRA_PATH");
			client.unbind();
			// After unbinding, the service process is ended using the pid that the task put in
			// arg2.
			android.os.Process.killProcess(pid);
			
			client.dismissProgress();
			
			// Exit code 1 means FFmpeg reported success: the path is put into the success text and
			// passed to MediaUtils.scanFile. Any other value shows the error toast.
			switch (exitCode) {
				case 1:
				MediaUtils.showToast(client.activity, String.format(client.activity.getString(R.string.msg_extracted_image), path));
				MediaUtils.scanFile(client.activity, new File(path));
				break;
				default:
				MediaUtils.showToast(client.activity, client.activity.getString(R.string.msg_error_extract_image));
				break;
			}
			
			break;
			default:
			super.handleMessage(message);
		}
	}
}
