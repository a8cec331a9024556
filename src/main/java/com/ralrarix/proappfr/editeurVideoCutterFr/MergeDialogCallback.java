/*
 * Builds one ffmpeg filter_complex command from MergeActivity's videoList: one -i per video, a
 * video chain and an audio label per input, then a single concat. The durations, summed in
 * milliseconds, are passed to startProcess as whole seconds, along with the first video's path.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Joins the merge list in order: each video scaled and padded to one 16:9 frame of the chosen
 * height, silence in place of a missing sound, then the concat filter.
 */
class MergeDialogCallback implements OutputResultListener {
	private final MergeActivity activity;

	MergeDialogCallback(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String outputPath, int option) {
		// The width is option*16/9 rounded to an even number: 720 gives 1280:720, and 480 gives
		// 3840/9 = 426.67, rounded to 427, doubled to 854, so 854:480.
		String size = Math.round(option * 8 / 9f) * 2 + ":" + option;
		List<String> args = new ArrayList<String>();
		StringBuilder graph = new StringBuilder();
		StringBuilder pairs = new StringBuilder();
		int ms = 0;
		int n = activity.videoList.size();
		args.add("-y");

		for (int i = 0; i < n; i++) {
			VideoModel video = activity.videoList.get(i);
			Collections.addAll(args, "-i", video.getPath());
			ms += video.getDuration();

			graph.append("[" + i + ":v]scale=" + size + ":force_original_aspect_ratio=decrease,pad=" + size
					+ ":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p[v" + i + "];");
			String audio = "[" + i + ":a]";
			if (!video.hasAudio()) {
				audio = "[a" + i + "]";
				// atrim cuts the endless anullsrc silence to the video's length, so 4500 ms gives
				// duration=4.5.
				graph.append("anullsrc,atrim=duration=" + video.getDuration() / 1000.0 + audio + ";");
			}
			pairs.append("[v" + i + "]" + audio);
		}
		// concat takes the pairs in input order, each video label followed by its audio label,
		// which is the order the loop builds.
		graph.append(pairs).append("concat=n=" + n + ":v=1:a=1[v][a]");

		Collections.addAll(args, "-filter_complex", graph.toString(), "-map", "[v]", "-map", "[a]",
				"-c:v", "libx264", "-c:a", "aac", outputPath);
		// This expects at least one video in the list.
		activity.startProcess(args.toArray(new String[args.size()]),
				activity.videoList.get(0).getPath(), outputPath, ms / 1000, 1);
	}
}
