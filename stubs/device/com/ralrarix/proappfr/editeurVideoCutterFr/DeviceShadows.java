// Stand-in for the phone (device) under Robolectric: media facts (MediaMetadataRetriever, VideoView) and services that
// really run, as shadows listed in src/test/resources/robolectric.properties.
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The device's shadows. */
public final class DeviceShadows {
	private DeviceShadows() {
	}

	/**
	 * Metadata measured with ffprobe at setDataSource; throws as a phone does when the file is no media. Scaled frames
	 * are decoded with ffmpeg.
	 */
	@Implements(MediaMetadataRetriever.class)
	public static class Retriever extends ShadowMediaMetadataRetriever {
		private File file;

		@Implementation
		protected void setDataSource(String path) {
			int[] i = Device.info(new File(path));
			if (i == null) {
				throw new IllegalArgumentException(path);
			}
			file = new File(path);
			addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + i[0]);
			addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, i[1] > 0 ? "yes" : null);
			addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + i[2]);
			addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + i[3]);
			super.setDataSource(path);
		}

		@Implementation
		protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
				MediaMetadataRetriever.BitmapParams params) {
			// The option and params arguments are ignored, so the frame is taken for timeUs as
			// given, whereas Android uses option to pick a nearby sync frame or the closest frame
			// and takes the bitmap config from params.
			return BitmapFactory.decodeFile(Device.frame(file, timeUs, dstWidth, dstHeight).getPath());
		}
	}

	/** setVideoPath prepares the video: onPrepared follows on the main looper with its real duration and size. */
	@Implements(VideoView.class)
	public static class Video extends ShadowVideoView {
		@Implementation
		protected void setVideoPath(String path) {
			super.setVideoPath(path);
			Services.post(() -> {
				int[] i = Device.info(new File(path));
				// A file that is not media gets no callback at all here, whereas Android's
				// VideoView reports an error through its OnErrorListener.
				if (i != null && getOnPreparedListener() != null) {
					setDuration(i[0]);
					getOnPreparedListener().onPrepared(new Player(i));
				}
			});
		}
	}

	/** The prepared player of a VideoView. */
	static class Player extends MediaPlayer {
		private final int[] info;

		Player(int[] info) {
			this.info = info;
		}

		@Override
		public int getVideoWidth() {
			return info[2];
		}

		@Override
		public int getVideoHeight() {
			return info[3];
		}
	}

	/** What a client in another process holds: no local interface, every call goes through transact. */
	static class RemoteBinder extends Binder {
		private final IBinder real;

		RemoteBinder(IBinder real) {
			this.real = real;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			return real.transact(code, data, reply, flags);
		}
	}

	/** stopSelf ends the service once no client is bound. */
	@Implements(Service.class)
	public static class SelfStop extends ShadowService {
		@RealObject
		private Service service;

		@Implementation
		protected void stopSelf() {
			super.stopSelf();
			Services.post(() -> Services.stop(service.getClass().getName()));
		}
	}

	/** startService, stopService, bindService and unbindService as Android does them, on the main looper. */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class Services extends ShadowContextImpl {
		private static final Map<String, Service> RUNNING = new HashMap<>();
		private static final Map<String, IBinder> BINDERS = new HashMap<>();
		private static final Map<ServiceConnection, String> BOUND = new HashMap<>();
		private static final Set<String> STARTED = new HashSet<>();
		private static int startId;

		static void post(Runnable r) {
			new Handler(Looper.getMainLooper()).post(r);
		}

		static void clear() {
			RUNNING.clear();
			BINDERS.clear();
			BOUND.clear();
			STARTED.clear();
		}

		@SuppressWarnings("unchecked")
		private static Service service(Intent intent) throws ClassNotFoundException {
			String name = intent.getComponent().getClassName();
			if (!RUNNING.containsKey(name)) {
				RUNNING.put(name, Robolectric.buildService((Class<Service>) Class.forName(name), intent).get());
				RUNNING.get(name).onCreate();
			}
			return RUNNING.get(name);
		}

		static void stop(String name) {
			STARTED.remove(name);
			if (!BOUND.containsValue(name) && RUNNING.containsKey(name)) {
				BINDERS.remove(name);
				RUNNING.remove(name).onDestroy();
			}
		}

		@Implementation
		protected ComponentName startService(Intent intent) {
			post(() -> {
				try {
					STARTED.add(intent.getComponent().getClassName());
					service(intent).onStartCommand(intent, 0, ++startId);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			});
			return super.startService(intent);
		}

		@Implementation
		protected boolean stopService(Intent intent) {
			post(() -> stop(intent.getComponent().getClassName()));
			return super.stopService(intent);
		}

		@Implementation
		protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
			validateServiceIntent(intent);
			post(() -> {
				try {
					// The bind flags are ignored and the service is created for any bind, whereas
					// Android creates it on bind only with BIND_AUTO_CREATE.
					Service s = service(intent);
					String name = intent.getComponent().getClassName();
					if (!BINDERS.containsKey(name)) {
						BINDERS.put(name, s.onBind(intent));
					}
					BOUND.put(connection, name);
					Context app = RuntimeEnvironment.getApplication();
					boolean remote = !app.getPackageManager().getServiceInfo(intent.getComponent(), 0).processName
							.equals(app.getApplicationInfo().processName);
					connection.onServiceConnected(intent.getComponent(),
							remote ? new RemoteBinder(BINDERS.get(name)) : BINDERS.get(name));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			// This always returns true, even before the service class is looked up, whereas
			// Android returns false when the service cannot be bound.
			return true;
		}

		@Implementation
		protected void unbindService(ServiceConnection connection) {
			post(() -> {
				String name = BOUND.remove(connection);
				if (name != null && !STARTED.contains(name)) {
					stop(name);
				}
			});
		}
	}
}
