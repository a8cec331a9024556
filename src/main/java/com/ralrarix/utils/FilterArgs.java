package com.ralrarix.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ffmpeg arguments for the effects (R.array.effect_names, same order) and for the stored extra
 * arguments of grabbed images.
 */
public class FilterArgs {
	private static final String[] VIDEO_FILTERS = {
			"",
			"format=gray",
			"colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131",
			"negate",
			"boxblur=4:1",
			"hflip",
			"vignette" };

	private FilterArgs() {
	}

	/** The -vf text of an effect, "" for none or an unknown number. */
	public static String buildVideoFilter(int effect) {
		return effect > 0 && effect < VIDEO_FILTERS.length ? VIDEO_FILTERS[effect] : "";
	}

	/** The arguments of a space-separated text, null when there are none. */
	public static List<String> parse(String args) {
		if (args == null || TextUtils.isEmpty(args.trim())) {
			return null;
		}
		return new ArrayList<String>(Arrays.asList(args.trim().split("\\s+")));
	}
}
