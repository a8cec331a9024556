/*
 * Once GrabFrameService is bound, sends it two messages in order. First, what 2 registers the
 * client's reply messenger; then what 1 carries the path and position in a Bundle. Registering
 * first means the service has somewhere to send the result before extraction is started.
 */
package com.ralrarix.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralrarix.proappfr.editeurVideoCutterFr.R;

class GrabFrameConnection implements ServiceConnection {
	final GrabFrameClient client;
	
	GrabFrameConnection(GrabFrameClient client) {
		this.client = client;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		client.serviceMessenger = new Messenger(service);
		try {
			Message msg = Message.obtain(null, 2);
			msg.replyTo = client.replyMessenger;
			client.serviceMessenger.send(msg);
			
			msg = Message.obtain(null, 1);
			
			Bundle data = new Bundle();
			data.putString("com.ralrarix.utils.EXTRA_PATH", client.framePath);
			data.putFloat("com.ralrarix.utils.EXTRA_POSITION", client.position);
			
			msg.obj = data;
			client.serviceMessenger.send(msg);
		} catch (RemoteException e) {
			// No reply will come, so the spinner is closed here.
			client.unbind();
			client.dismissProgress();
			MediaUtils.showToast(client.activity, client.activity.getString(R.string.msg_error_extract_image));
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only the messenger is dropped; the client's bound flag stays as it was.
		client.serviceMessenger = null;
	}
}
