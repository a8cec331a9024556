// Stand-in for the phone (device) under Robolectric: its external storage, and Debian's ffmpeg/ffprobe for test
// videos and media facts.
package com.ralrarix.proappfr.editeurVideoCutterFr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The phone's storage, and test videos made and measured with ffmpeg. */
public final class Device {
	private static final File ROOT = new File("target/sdcard").getAbsoluteFile();
	private static final Map<String, int[]> INFO = new HashMap<>();

	private Device() {
	}

	/** The external storage root, the same for the whole JVM. */
	public static File storage() {
		return ROOT;
	}

	/** A test-pattern H.264 mp4 (with an AAC sine when audio) at storage()/Movies/name.mp4. */
	public static File makeVideo(String name, int seconds, int width, int height, boolean audio) {
		File f = new File(ROOT, "Movies/" + name + ".mp4");
		f.getParentFile().mkdirs();
		List<String> c = new ArrayList<>(Arrays.asList(("ffmpeg -v error -y -f lavfi -i testsrc2=duration=" + seconds
				+ ":size=" + width + "x" + height + ":rate=25" + (audio ? " -f lavfi -i sine=duration=" + seconds : "")
				+ " -c:v libx264 -preset ultrafast -pix_fmt yuv420p -c:a aac").split(" ")));
		c.add(f.getPath());
		run(c);
		return f;
	}

	/** The frame at timeUs as a PNG under target/frames, scaled to fit width x height with its aspect ratio kept. */
	static File frame(File video, long timeUs, int width, int height) {
		File png = new File("target/frames", video.getName() + "-" + timeUs + "-" + width + "x" + height + ".png");
		png.getParentFile().mkdirs();
		run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-ss", timeUs / 1e6 + "", "-i", video.getPath(), "-frames:v", "1",
				"-vf", "scale=" + width + ":" + height + ":force_original_aspect_ratio=decrease", png.getPath()));
		return png;
	}

	/** ffprobe's "key=value" lines for the entries, e.g. "format=duration". */
	public static String ffprobe(File f, String entries) {
		return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1", f.getPath()));
	}

	/** Duration in seconds. */
	public static double duration(File f) {
		return Double.parseDouble(ffprobe(f, "format=duration").trim().substring(9));
	}

	/** {duration ms, 1 when audio, width, height}, null when not a media file; cached per path and time. */
	static synchronized int[] info(File f) {
		String key = f.getAbsolutePath() + ":" + f.lastModified() + ":" + f.length();
		if (!INFO.containsKey(key)) {
			try {
				int[] i = new int[4];
				for (String l : ffprobe(f, "format=duration:stream=codec_type,width,height").split("\n")) {
					String v = l.substring(l.indexOf('=') + 1);
					if (l.startsWith("duration=")) {
						i[0] = (int) Math.round(Double.parseDouble(v) * 1000);
					} else if (l.equals("codec_type=audio")) {
						i[1] = 1;
					} else if (l.startsWith("width=") && i[2] == 0) {
						i[2] = Integer.parseInt(v);
					} else if (l.startsWith("height=") && i[3] == 0) {
						i[3] = Integer.parseInt(v);
					}
				}
				INFO.put(key, i);
			} catch (RuntimeException e) {
				INFO.put(key, null);
			}
		}
		return INFO.get(key);
	}

	private static String run(List<String> command) {
		try {
			Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			String out = new String(p.getInputStream().readAllBytes());
			if (p.waitFor() != 0) {
				throw new IllegalStateException("failed: " + command);
			}
			return out;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
