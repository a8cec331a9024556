/*
 * Bound service that holds the state of one frame extraction. GrabFrameHandler fills framePath and
 * position from incoming messages and posts GrabFrameTask to this service's handler; the task
 * replies through replyMessenger.
 */
package com.ralrarix.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

public class GrabFrameService extends Service {
	Messenger replyMessenger = null;
	
	GrabFrameTask frameTask = null;
	Handler handler = null;
	
	String framePath = null;
	float position = 0;
	
	public GrabFrameService() {
		frameTask = new GrabFrameTask(this);
		// A Handler built without a looper uses the looper of the thread that constructs it.
		handler = new Handler();
	}
	
	/**
	 * Returned as a string, for example "8" on an eight-core device, because it goes straight into
	 * the command list.
	 */
	final String getProcessorCount() {
		return "" + Runtime.getRuntime().availableProcessors();
	}
	
	final Messenger messenger = new Messenger(new GrabFrameHandler(this));
	
	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
}
