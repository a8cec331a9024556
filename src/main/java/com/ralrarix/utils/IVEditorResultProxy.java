/*
 * Sends result calls across a binder. Each method packs the interface token and its arguments into
 * a pooled Parcel, runs a blocking transaction with code 1 or 2, and rethrows any exception the
 * other side wrote into the reply.
 */
package com.ralrarix.utils;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side; it must write the same codes, token and argument order that IVEditorResultStub
 * reads.
 */
class IVEditorResultProxy implements IVEditorResultCallback {
	private IBinder remote;
	
	IVEditorResultProxy(IBinder binder) {
		remote = binder;
	}
	
	@Override
	public void onResult(int progress, String resultText) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ralrarix.utils.IVEditorResult");
			data.writeInt(progress);
			data.writeString(resultText);
			remote.transact(1, data, reply, 0);
			
			// Rethrows an exception that the receiving side wrote; the finally block recycles both
			// parcels even then.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	
	@Override
	public void onResultWithPath(int progress, String resultText, String path) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ralrarix.utils.IVEditorResult");
			data.writeInt(progress);
			data.writeString(resultText);
			data.writeString(path);
			remote.transact(2, data, reply, 0);
			
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}
}
