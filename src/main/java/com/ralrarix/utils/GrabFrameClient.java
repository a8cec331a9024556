/*
 * Client side of single-frame extraction, kept as one process-wide instance. extractFrame shows a
 * spinner that cannot be cancelled, stores the video path and time position, and binds
 * GrabFrameService. GrabFrameConnection then sends those values to the service.
 * GrabFrameResultHandler, running on the main looper, receives the result, unbinds and closes the
 * spinner. The activity is static and replaced on every getInstance call, so dialogs and toasts go
 * to the most recent caller.
 */
package com.ralrarix.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.Messenger;

import com.ralrarix.proappfr.editeurVideoCutterFr.R;

public class GrabFrameClient {
	Messenger serviceMessenger = null;
	
	private static GrabFrameClient instance = null;
	static Activity activity;
	
	private ProgressDialog progressDialog = null;
	String framePath;
	float position;
	
	/**
	 * Replies from the service are handled on the main thread, which the dialog and toast calls
	 * need.
	 */
	final Messenger replyMessenger = new Messenger(new GrabFrameResultHandler(this, Looper.getMainLooper()));
	
	private ServiceConnection connection = new GrabFrameConnection(this);
	private boolean bound = false;
	
	private GrabFrameClient() {
	}
	
	public static GrabFrameClient getInstance(Activity activity) {
		if (instance == null) {
			instance = new GrabFrameClient();
		}
		
		GrabFrameClient.activity = activity;
		return instance;
	}
	
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	void bind() {
		Intent grabServiceIntent = new Intent(activity, GrabFrameService.class);
		activity.bindService(grabServiceIntent, connection, Context.BIND_AUTO_CREATE);
		bound = true;
	}
	
	public void extractFrame(String path, float position) {
		dismissProgress();
		progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.msg_extracting_image));
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(true);
		
		framePath = path;
		this.position = position;
		
		bind();
	}
	
	void unbind() {
		try {
			if(bound) {
				activity.unbindService(connection);
				bound = false;
			}
		} catch (Exception e) {
		}
	}
}
