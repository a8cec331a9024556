/*
 * Foreground service that runs one editing job at a time in its own process. ACTION_START copies
 * the job parameters from the intent, marks the service running, shows an ongoing notification and
 * sends message 0 to a worker handler on a background HandlerThread. ACTION_STOP deletes any
 * output file and shuts down. updateProgress pushes progress to notification 100 and to a
 * registered remote callback. finishProcessing posts a completion notification, reports success or
 * failure through onResultWithPath, then calls shutdown, which kills the process.
 */
package com.ralrarix.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.ralrarix.proappfr.editeurVideoCutterFr.ProcessActivity;
import com.ralrarix.proappfr.editeurVideoCutterFr.R;

import java.io.File;
import java.util.Random;

public class VEditorService extends Service {
	private EditorWorkerHandler workerHandler;
	
	/**
	 * Chooses the progress, success and error texts; 0 to 6, 8 and 9 have their own strings, and
	 * -1 is used when the start intent lacks the extra.
	 */
	private int editType;
	private String inputPath;
	String outputPath;
	int duration;
	
	/**
	 * Created in onCreate as a partial wake lock tagged "VideoProcess".
	 */
	PowerManager.WakeLock wakeLock = null;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	
	/**
	 * The same stub object is returned to every client in onBind.
	 */
	private final IVEditorStub binder = new VEditorBinder(this);
	
	String[] extraArgs = null;
	
	// Status
	boolean running = false;
	
	boolean failed = false;
	
	/**
	 * Percent in the range 0 to 100, matching the notification's progress maximum of 100.
	 */
	int progress = 0;
	String progressText = "";
	
	ServiceNotifier serviceNotifier = new ServiceNotifier(this);
	
	/**
	 * Stays null until a client registers one; every report checks for null first.
	 */
	IVEditorResultCallback resultCallback = null;
	
	/**
	 * Cleared on each start so that a new editType gets its own text.
	 */
	private String cachedMessage = null;
	
	/**
	 * The steps run in order: leave the foreground, cancel the ongoing notification, stop the
	 * service, then kill the process. Nothing after killProcess runs, so any work a caller needs
	 * must come before this call.
	 */
	private void shutdown() {		
		running = false;
		
		stopForeground(true);
		notificationManager.cancel(100);
		stopSelf();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Returns a value from 0 to 99, for example 42, used as the PendingIntent request code.
	 */
	private int randomRequestCode() {
		Random random = new Random();
		return random.nextInt(100);
	}
	
	/**
	 * exitValue throws IllegalThreadStateException while the process is still running, so only a
	 * running process is destroyed; a finished or null process is left alone.
	 */
	static void destroyProcessIfRunning(Process process) {
		if (process != null) {
			try {
				process.exitValue();
			} catch (IllegalThreadStateException ex) {
				process.destroy();
			}
		}
	}
	
	/**
	 * The notification starts at 0 of 100 and is marked ongoing and not clearable. Id 100 is the
	 * one that updateProgress and the cancel calls use.
	 */
	private void showForegroundNotification() {
		notificationBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setTicker(getString(R.string.app_name) + " - " + getProgressMessage())
		.setContentTitle(getString(R.string.app_name))
		.setContentText(getProgressMessage())
		.setWhen(System.currentTimeMillis())
		.setProgress(100, 0, false);
		
		notificationBuilder.setContentIntent(PendingIntent.getActivity(this, randomRequestCode(), createProcessIntent(), PendingIntent.FLAG_UPDATE_CURRENT));
		
		Notification notification = notificationBuilder.build();
		notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		startForeground(100, notification);
	}
	
	/**
	 * Opening the notification brings back ProcessActivity with the current editType. NEW_TASK is
	 * needed because the start comes from a service context.
	 */
	private Intent createProcessIntent() {
		Intent notificationIntent = new Intent(this, ProcessActivity.class);
		notificationIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
		Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		return notificationIntent;
	}
	
	/**
	 * Skips the notification before the first start, when the builder is still null. With progress
	 * 40 the text reads "<progress message> : <progressText> (40%)". The remote callback gets only
	 * the percent and the progress message, not progressText.
	 */
	final void updateProgress() {
		if (notificationBuilder != null) {
			notificationBuilder
			.setProgress(100, this.progress, false)
			.setContentText(getProgressMessage() + " : " + progressText + " (" + progress + "%)");
			
			notificationManager.notify(100, notificationBuilder.build());
		}
		
		if (resultCallback != null) {
			try {
				resultCallback.onResult(progress, getProgressMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces the ongoing notification with a completion notification under id 101, so cancelling
	 * id 100 does not remove it, and tapping it dismisses it. On success, outputPath is formatted
	 * into the success text.
	 */
	final void finishProcessing() {
		stopForeground(true);
		notificationManager.cancel(100);
		
		String message = (!failed) ?
		String.format(getSuccessMessage(), outputPath) : getErrorMessage();
		
		Intent notificationIntent = createProcessIntent();
		notificationIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isProcessing", false);
		notificationIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.actionResult", message);
		notificationIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isError", failed);
		notificationIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile", outputPath);
		notificationBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setTicker(message)
		.setContentTitle(getString(R.string.app_name))
		.setContentText(message)
		.setWhen(System.currentTimeMillis())
		.setContentIntent(PendingIntent.getActivity(this, randomRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		
		Notification notification = notificationBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(101, notification);
		
		if (resultCallback != null) {
			try {
				// The first argument is a success flag, 1 or 0, not a percent.
				resultCallback.onResultWithPath((!failed) ? 1 : 0, message, outputPath);
			} catch(RemoteException ex) {
				ex.printStackTrace();
			}
		}
		
		// Comes last because it ends the process.
		shutdown();
	}
	
	/**
	 * Deletes only an existing regular file; any exception, such as a NullPointerException from a
	 * null outputPath, is ignored.
	 */
	final void deleteOutputFile() {
		try {
			File file = new File(outputPath);
			if(file.isFile() && file.exists()) {
				file.delete();
			}
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Computed once per job and then returned from the cache; editType 7 and unknown values fall
	 * back to "Processing...".
	 */
	private String getProgressMessage() {
		if(cachedMessage != null) {
			return cachedMessage;
		}
		
		switch (editType) {
			case 0:
			cachedMessage = getString(R.string.msg_trimming);
			break;
			case 1:
			cachedMessage = getString(R.string.msg_merging);
			break;
			case 2:
			cachedMessage = getString(R.string.msg_removing);
			break;
			case 3:
			cachedMessage = getString(R.string.msg_extracting);
			break;
			case 4:
			cachedMessage = getString(R.string.msg_rotating);
			break;
			case 5:
			cachedMessage = getString(R.string.msg_speeding);
			break;
			case 6:
			cachedMessage = getString(R.string.msg_converting_gif);
			break;
			case 8:
			cachedMessage = getString(R.string.msg_compressing);
			break;
			case 9:
			cachedMessage = getString(R.string.msg_effecting);
			break;
			default:
			cachedMessage = "Processing...";
		}
		
		return cachedMessage;
	}
	
	/**
	 * Types without a case keep "Success"; nothing is cached here.
	 */
	private String getSuccessMessage() {
		String message = "Success";
		switch (editType) {
			case 0:
			message = getString(R.string.msg_trimmed);
			break;
			case 1:
			message = getString(R.string.msg_merged);
			break;
			case 2:
			message = getString(R.string.msg_removed);
			break;
			case 3:
			message = getString(R.string.msg_extracted_audio);
			break;
			case 4:
			message = getString(R.string.msg_rotated);
			break;
			case 5:
			message = getString(R.string.msg_speeded);
			break;
			case 6:
			message = getString(R.string.msg_converted_gif);
			break;
			case 8:
			message = getString(R.string.msg_compressed);
			break;
			case 9:
			message = getString(R.string.msg_effected_video);
			break;
		}
		
		return message;
	}
	
	/**
	 * Types without a case keep "Fail".
	 */
	private String getErrorMessage() {
		String message = "Fail";
		switch (editType) {
			case 0:
			message = getString(R.string.msg_error_trim_video);
			break;
			case 1:
			message = getString(R.string.msg_error_merge);
			break;
			case 2:
			message = getString(R.string.msg_error_remove);
			break;
			case 3:
			message = getString(R.string.msg_error_extract);
			break;
			case 4:
			message = getString(R.string.msg_error_rotate);
			break;
			case 5:
			message = getString(R.string.msg_error_speed);
			break;
			case 6:
			message = getString(R.string.msg_error_convert_gif);
			break;
			case 8:
			message = getString(R.string.msg_error_compress);
			break;
			case 9:
			message = getString(R.string.msg_error_effect);
			break;
		}
		
		return message;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	/**
	 * Prepares the managers and the wake lock, then starts a background-priority HandlerThread.
	 * The worker handler is tied to that thread's looper, so the job runs off the main thread.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VideoProcess");
		
		stopForeground(true);
		
		HandlerThread thread = new HandlerThread("ServiceStartArguments", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		
		workerHandler = new EditorWorkerHandler(this, thread.getLooper());
	}
	
	@Override
	public void onDestroy() {
		running = false;
		
		stopForeground(true);
		notificationManager.cancel(100);
		
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or one without an action starts nothing.
		if(intent == null || intent.getAction() == null) {
			return START_NOT_STICKY;
		}
		
		if(intent.getAction().equals("com.ralrarix.proappfr.editeurVideoCutterFr.ACTION_START")) {
			// A second start while a job is running is ignored.
			if(running) {
				return Service.START_NOT_STICKY;
			}
			
			extraArgs = intent.getStringArrayExtra("com.ralrarix.proappfr.editeurVideoCutterFr.extra_comm");
			inputPath = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.iFile");
			outputPath = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile");
			duration = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.duration", 0);
			// Defaults to -1 when missing, which selects the generic texts.
			editType = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", -1);
			cachedMessage = null;
			
			running = true;
			
			// Shown before message 0 is sent, so updateProgress, which skips when the builder is
			// null, has a builder to update.
			showForegroundNotification();
			
			workerHandler.sendEmptyMessage(0);
		} else if (intent.getAction().equals("com.ralrarix.proappfr.editeurVideoCutterFr.ACTION_STOP")) {
			// The output file is deleted before shutdown because shutdown ends the process.
			deleteOutputFile();
			shutdown();
		}
		
		return START_STICKY;
	}
}
