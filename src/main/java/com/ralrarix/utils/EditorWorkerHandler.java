package com.ralrarix.utils;

import android.os.Handler;
import android.os.Looper;

// SKELETON: to be written (processing area)
class EditorWorkerHandler extends Handler {
	EditorWorkerHandler(VEditorService service, Looper looper) { super(looper); }
}
