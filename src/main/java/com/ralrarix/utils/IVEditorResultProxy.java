package com.ralrarix.utils;

import android.os.IBinder;

// SKELETON: to be written (processing area)
class IVEditorResultProxy implements IVEditorResultCallback {
	private final IBinder remote;
	IVEditorResultProxy(IBinder binder) { remote = binder; }
	@Override public void onResult(int progress, String resultText) { }
	@Override public void onResultWithPath(int progress, String resultText, String path) { }
	@Override public IBinder asBinder() { return remote; }
}
