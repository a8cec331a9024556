package com.ralrarix.utils;

import android.text.format.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Runs on its own thread until interrupted: every half second, reads the last out_time_us
 * (microseconds) that ffmpeg wrote to progressFile and reports it as progress.
 */
class ServiceNotifier implements Runnable {
	final VEditorService service;
	File progressFile;
	
	ServiceNotifier(VEditorService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		while (!Thread.interrupted()) {
			long position = readPosition();
			if (position >= 0 && service.duration > 0) {
				service.progress = (int) Math.min(100, position / 10000 / service.duration);
				service.progressText = DateUtils.formatElapsedTime(position / 1000000);
				service.updateProgress();
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
	/** The last position in the file, or -1 when there is none yet. */
	private long readPosition() {
		long position = -1;
		try (BufferedReader reader = new BufferedReader(new FileReader(progressFile))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
					position = Long.parseLong(line.substring(12));
				}
			}
		} catch (IOException | NumberFormatException ignored) {
		}
		return position;
	}
}
