/*
 * Binder interface of the editing service: read the progress, register a result callback, and ask
 * whether a job is running.
 */
package com.ralrarix.utils;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVEditorInterface extends IInterface {
	int getProgress() throws RemoteException;
	void registerCallback(IVEditorResultCallback callback) throws RemoteException;
	boolean isProcessing() throws RemoteException;
}
