/*
 * Service-side base for IVEditorInterface. A subclass supplies the three methods, and onTransact
 * maps codes 1 to 3 onto them, writing replies in the order IVEditorProxy reads them.
 */
package com.ralrarix.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of IVEditorInterface, registered under the descriptor com.ralrarix.utils.IVEditor.
 */
public abstract class IVEditorStub extends Binder implements IVEditorInterface {
	public IVEditorStub() {
		attachInterface(this, "com.ralrarix.utils.IVEditor");
	}
	
	/**
	 * Callers in the same process get the stub itself, remote binders get an IVEditorProxy, and
	 * null stays null.
	 */
	public static IVEditorInterface asInterface(IBinder binder) {
		if(binder == null) {
			return null;
		}
		
		IInterface interfaze = binder.queryLocalInterface("com.ralrarix.utils.IVEditor");
		if((interfaze != null) && (interfaze instanceof IVEditorInterface)) {
			return (IVEditorInterface) interfaze;
		}
		
		return new IVEditorProxy(binder);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
				reply.writeString("com.ralrarix.utils.IVEditor");
				
				return true;
				case 1:
				data.enforceInterface("com.ralrarix.utils.IVEditor");
				int progress = getProgress();
				// The no-exception marker comes before the value, matching readException and then
				// readInt on the caller side.
				reply.writeNoException();
				reply.writeInt(progress);
				
				return true;
				case 2:
				data.enforceInterface("com.ralrarix.utils.IVEditor");
				// The incoming binder becomes a callback through IVEditorResultStub.asInterface,
				// so a null binder registers null.
				registerCallback(IVEditorResultStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				
				return true;
				case 3:
				data.enforceInterface("com.ralrarix.utils.IVEditor");
				boolean running = isProcessing();
				reply.writeNoException();
				// Booleans travel as 1 or 0.
				reply.writeInt((running ? 1 : 0));
				
				return true;
			}
			
			return super.onTransact(code, data, reply, flags);
		}
	}
