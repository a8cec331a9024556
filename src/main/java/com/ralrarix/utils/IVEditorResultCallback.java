/*
 * Callback interface for results from the editing service: onResult carries a progress value and a
 * message, and onResultWithPath adds a file path.
 */
package com.ralrarix.utils;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVEditorResultCallback extends IInterface {
	void onResult(int progress, String resultText) throws RemoteException;
	void onResultWithPath(int progress, String resultText, String path) throws RemoteException;
}
