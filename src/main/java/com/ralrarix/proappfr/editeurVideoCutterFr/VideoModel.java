/*
 * Holds one video's id, title, path, size, duration and audio flag, and carries it between screens
 * as a Parcelable. writeToParcel and CREATOR must keep the same field order. The boxed Integer
 * fields go through writeValue and readValue so that a null survives, and the flag travels as an
 * int. Only hasAudio can change after construction.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the media store or of a picked file. The duration is in milliseconds.
 */
public class VideoModel implements Parcelable {
	private final Integer id;
	private final String title;
	private final String path;
	private final Integer size;
	private final Integer duration;
	private boolean hasAudio;

	public VideoModel(Integer id, String title, String path, Integer size, Integer duration, boolean hasAudio) {
		this.id = id;
		this.title = title;
		this.path = path;
		this.size = size;
		this.duration = duration;
		this.hasAudio = hasAudio;
	}

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public Integer getSize() {
		return size;
	}

	public Integer getDuration() {
		return duration;
	}

	public boolean hasAudio() {
		return hasAudio;
	}

	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, which lets a null Integer through; readValue
		// in CREATOR must read the values back in exactly this order.
		dest.writeValue(id);
		dest.writeString(title);
		dest.writeString(path);
		dest.writeValue(size);
		dest.writeValue(duration);
		dest.writeInt(hasAudio ? 1 : 0);
	}

	public static final Parcelable.Creator<VideoModel> CREATOR = new Parcelable.Creator<VideoModel>() {
		@Override
		public VideoModel createFromParcel(Parcel in) {
			ClassLoader loader = VideoModel.class.getClassLoader();
			// Java evaluates the arguments left to right, so the reads follow the write order: id,
			// title, path, size, duration, flag.
			return new VideoModel((Integer) in.readValue(loader), in.readString(), in.readString(),
					(Integer) in.readValue(loader), (Integer) in.readValue(loader), in.readInt() != 0);
		}

		@Override
		public VideoModel[] newArray(int size) {
			return new VideoModel[size];
		}
	};
}
