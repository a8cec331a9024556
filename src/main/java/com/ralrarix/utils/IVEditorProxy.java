/*
 * Caller side of IVEditorInterface over a raw IBinder. Each method writes the descriptor token and
 * calls transact with its code (1 for progress, 2 to register a callback, 3 for processing state).
 * It then rethrows any exception the remote side wrote and reads the result. Both parcels are
 * recycled in finally, even when the transaction throws.
 */
package com.ralrarix.utils;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IVEditorProxy implements IVEditorInterface {
	private IBinder remote;
	
	IVEditorProxy(IBinder binder) {
		remote = binder;
	}
	
	@Override
	public int getProgress() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ralrarix.utils.IVEditor");
			remote.transact(1, data, reply, 0);
			
			reply.readException();
			final int progress = reply.readInt();
			return progress;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	
	@Override
	public void registerCallback(IVEditorResultCallback callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ralrarix.utils.IVEditor");
			// A null callback is sent as a null binder instead of being dereferenced.
			data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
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
	
	@Override
	public boolean isProcessing() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ralrarix.utils.IVEditor");
			remote.transact(3, data, reply, 0);
			
			reply.readException();
			// The stub writes 1 or 0, so any nonzero value means processing.
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
