package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.ralrarix.utils.FilterArgs;

/** Applies the chosen effect (FilterArgs) to the video. */
class EffectResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final VideoModel video;
	private final int seconds;

	EffectResultListener(VideoChooser activity, VideoModel video, int seconds) {
		this.activity = activity;
		this.video = video;
		this.seconds = seconds;
	}

	@Override
	public void onResult(String outputPath, int option) {
		String filter = FilterArgs.buildVideoFilter(option);
		// yuv420p: libx264 would keep the grey or RGB output of some filters
		String[] command = filter.equals("")
				? new String[] { "-y", "-i", video.getPath(), "-c:v", "libx264", "-c:a", "copy", outputPath }
				: new String[] { "-y", "-i", video.getPath(), "-vf", filter + ",format=yuv420p", "-c:v", "libx264",
						"-c:a", "copy", outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds, 9);
	}
}
