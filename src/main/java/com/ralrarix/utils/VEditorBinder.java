package com.ralrarix.utils;

// SKELETON: to be written (processing area)
class VEditorBinder extends IVEditorStub {
	VEditorBinder(VEditorService service) { }
	@Override public int getProgress() { return 0; }
	@Override public void registerCallback(IVEditorResultCallback callback) { }
	@Override public boolean isProcessing() { return false; }
}
