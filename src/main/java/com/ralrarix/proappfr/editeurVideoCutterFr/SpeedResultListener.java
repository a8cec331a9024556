package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Plays the video at the chosen speed (percent), its sound kept in step. */
class SpeedResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final int seconds;
	private final VideoModel video;

	SpeedResultListener(VideoChooser activity, int seconds, VideoModel video) {
		this.activity = activity;
		this.seconds = seconds;
		this.video = video;
	}

	@Override
	public void onResult(String outputPath, int option) {
		String speed = "setpts=PTS*100/" + option;
		// One atempo stage: the speeds offered stay within its 0.5 to 2
		String[] command = video.hasAudio()
				? new String[] { "-y", "-i", video.getPath(), "-vf", speed, "-af", "atempo=" + option / 100.0,
						"-c:v", "libx264", outputPath }
				: new String[] { "-y", "-i", video.getPath(), "-vf", speed, "-an", "-c:v", "libx264", outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds * 100 / option, 5);
	}
}
