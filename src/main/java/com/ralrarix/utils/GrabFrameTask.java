/*
 * Runs one FFmpeg frame grab using the service's path and position. The command seeks to the
 * position, reads one frame, appends any saved filter arguments and video filter, and writes a
 * JPEG named with the current time in milliseconds. The finally block then sends what 3 with the
 * exit code, this process's id and the output path, provided a reply messenger is registered.
 */
package com.ralrarix.utils;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralrarix.proappfr.editeurVideoCutterFr.FFmpegWrapper;
import com.ralrarix.proappfr.editeurVideoCutterFr.StorageDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class GrabFrameTask implements Runnable {
	final  GrabFrameService service;
	
	GrabFrameTask(GrabFrameService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		// Stays 0, meaning failure, when an exception is thrown before execute returns.
		int exitCode = 0;
		
		String path = MediaUtils.getOutputDirectory(service, StorageDirectory.IMAGES).getAbsolutePath() + File.separator
		+ "Image_" + (new Date()).getTime() + ".jpg";
		
		try {
			int filter = EditorSettings.getInstance(service).getFilterType();
			String filterArgs = EditorSettings.getInstance(service).getFilterArgs();
			
			// For position 12.5 on four cores, the list starts as -threads 4 -ss 12.5 -i <input>
			// -vframes 1.
			List<String> command = new ArrayList<String>(Arrays.asList("-threads", service.getProcessorCount(), "-ss", "" + service.position,
			"-i", service.framePath, "-vframes", "1"));
			
			List<String> args = FilterArgs.parse(filterArgs);
			if (args != null) {
				command.addAll(args);
			}
			
			String vf = FilterArgs.buildVideoFilter(filter);
			// An empty string means no filter, so -vf is added only for a non-empty filter chain.
			if (!vf.equals("")) {
				command.add("-vf");
				command.add(vf);
			}
			
			command.add(path);
			
			exitCode = FFmpegWrapper.getInstance().execute(command.toArray(new String[command.size()]))
			? 1 : 0;
		} catch (Exception ex) {
			// reported as a failure below
		} finally {
			try {
				if(service.replyMessenger != null) {
					Bundle data = new Bundle();
					data.putString("com.ralrarix.utils.EXTRA_PATH", path);
					
					Message message = Message.obtain(null, 3, exitCode, android.os.Process.myPid(), data);
					service.replyMessenger.send(message);
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
		}
	}
}
