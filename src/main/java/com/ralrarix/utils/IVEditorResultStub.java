/*
 * Receiving-side base for IVEditorResultCallback: subclasses implement the two callbacks, and
 * onTransact unpacks incoming calls into them.
 */
package com.ralrarix.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of progress callbacks, under the descriptor com.ralrarix.utils.IVEditorResult.
 */
public abstract class IVEditorResultStub extends Binder implements IVEditorResultCallback {
public IVEditorResultStub() {
	attachInterface(this, "com.ralrarix.utils.IVEditorResult");
	}
	
	/**
	 * Returns the local object when the binder lives in this process, so calls skip parceling;
	 * otherwise it wraps the binder in IVEditorResultProxy. A null binder gives null.
	 */
	public static IVEditorResultCallback asInterface(IBinder binder) {
		if(binder == null) {
			return null;
		}
		
		IInterface interfaze = binder.queryLocalInterface("com.ralrarix.utils.IVEditorResult");
		if((interfaze != null) && (interfaze instanceof IVEditorResultCallback)) {
			return (IVEditorResultCallback) interfaze;
		}
		
		return new IVEditorResultProxy(binder);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case INTERFACE_TRANSACTION:
			reply.writeString("com.ralrarix.utils.IVEditorResult");
			return true;
			case 1:
			data.enforceInterface("com.ralrarix.utils.IVEditorResult");
			// Arguments are read in the order the sender wrote them: progress, then text. Code 2
			// reads the path after the text.
			onResult(data.readInt(), data.readString());
			reply.writeNoException();
			
			return true;
			case 2:
			data.enforceInterface("com.ralrarix.utils.IVEditorResult");
			onResultWithPath(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			
			return true;
		}
		
		// Unknown codes fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
