package com.ralrarix.utils;

/**
 * The binder VEditorService hands to its clients; it reads and sets the service's fields.
 */
class VEditorBinder extends IVEditorStub {
	final VEditorService service;
	
	VEditorBinder(VEditorService service) {
		this.service = service;
	}
	
	@Override
	public int getProgress() {
		return service.progress;
	}
	
	@Override
	public void registerCallback(IVEditorResultCallback callback) {
		service.resultCallback = callback;
	}
	
	@Override
	public boolean isProcessing() {
		return service.running;
	}
}
