package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.ralrarix.utils.IVEditorResultStub;

/**
 * Receives progress and the result from VEditorService on a binder thread, keeps the latest
 * values and shows them on the UI thread (run). result stays -1 until the job has ended.
 */
class ServiceResultHandler extends IVEditorResultStub implements Runnable {
	final ProcessActivity activity;
	private volatile int progress = 0, result = -1;
	private volatile String text, path;
	
	ServiceResultHandler(ProcessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int progress, String resultText) {
		this.progress = progress;
		text = resultText;
		activity.runOnUiThread(this);
	}
	
	@Override
	public void onResultWithPath(int result, String resultText, String path) {
		text = resultText;
		this.path = path;
		this.result = result;
		activity.runOnUiThread(this);
	}
	
	@Override
	public void run() {
		if (result == -1) {
			activity.progressWheel.setProgress(progress);
			activity.progressText.setText(progress + " %");
			activity.messageText.setText(text);
		} else {
			activity.isProcessing = false;
			activity.isError = (result == 0);
			activity.finalMessage = text;
			activity.outputFile = path;
			activity.updateUi();
		}
	}
}
