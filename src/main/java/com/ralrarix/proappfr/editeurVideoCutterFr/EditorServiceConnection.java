package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralrarix.utils.IVEditorResultStub;

// SKELETON: to be written (processing area)
class EditorServiceConnection implements ServiceConnection {
	EditorServiceConnection(ProcessActivity activity, IVEditorResultStub listener) { }
	@Override public void onServiceConnected(ComponentName name, IBinder binder) { }
	@Override public void onServiceDisconnected(ComponentName name) { }
}
