package com.ralrarix.utils;

// SKELETON: to be written (processing area)
class ServiceNotifier implements Runnable {
	ServiceNotifier(VEditorService service) { }
	@Override public void run() { }
}
