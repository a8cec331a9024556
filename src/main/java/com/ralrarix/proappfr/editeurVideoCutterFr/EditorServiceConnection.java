/*
 * Binds ProcessActivity to VEditorService. On connection it wraps the binder as the editor
 * interface, stores it in the activity's service field and registers the result listener. On
 * disconnection it clears that field.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralrarix.utils.IVEditorResultStub;
import com.ralrarix.utils.IVEditorStub;

/**
 * Gives ProcessActivity the VEditorService interface and registers the activity's listener
 * for progress and the result.
 */
class EditorServiceConnection implements ServiceConnection {
	final ProcessActivity activity;
	final IVEditorResultStub listener;
	
	EditorServiceConnection(ProcessActivity activity, IVEditorResultStub listener) {
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.service = IVEditorStub.asInterface(binder);
		try {
			// Registration goes through activity.service, so it must come after the assignment. A
			// failed remote call is only printed, which leaves the service set with no listener
			// registered.
			activity.service.registerCallback(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.service = null;
	}
}
