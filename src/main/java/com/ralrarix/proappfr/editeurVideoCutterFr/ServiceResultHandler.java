package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.ralrarix.utils.IVEditorResultStub;

// SKELETON: to be written (processing area)
class ServiceResultHandler extends IVEditorResultStub {
	ServiceResultHandler(ProcessActivity activity) { }
	@Override public void onResult(int progress, String resultText) { }
	@Override public void onResultWithPath(int progress, String resultText, String path) { }
}
