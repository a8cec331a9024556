/*
 * Dispatches messages that arrive at GrabFrameService. what 0 clears the reply messenger and ends
 * the service process. what 1 copies the path and position from the Bundle into the service and
 * posts the frame task. what 2 stores the sender's reply messenger.
 */
package com.ralrarix.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class GrabFrameHandler extends Handler {
	final GrabFrameService service;
	
	GrabFrameHandler(GrabFrameService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
			service.replyMessenger = null;
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
			case 1:
			final Bundle data = (Bundle)message.obj;
			service.framePath = data.getString("com.ralrarix.utils.EXTRA_PATH");
			service.position = data.getFloat("com.ralrarix.utils.EXTRA_POSITION");
			
			service.handler.post(service.frameTask);
			break;
			default:
			super.handleMessage(message);
			// falls through: the sender's reply messenger is registered as well
			case 2:
			service.replyMessenger = message.replyTo;
			break;
		}
	}
}
