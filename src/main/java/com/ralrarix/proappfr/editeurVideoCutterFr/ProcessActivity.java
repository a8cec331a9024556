/*
 * Progress and result screen for one edit job run by VEditorService. An intent with a command
 * starts the service, and an intent with a result fills in the final message. onNewIntent passes
 * later intents through the same handleIntent, and the service is bound in onResume and unbound in
 * onPause, with updates going through ServiceResultHandler. Back is blocked. Cancel asks for
 * confirmation, and another button sends the app home while the job runs. The outcome fields are
 * saved, so recreation shows the result without restarting the job.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrarix.utils.IVEditorInterface;
import com.ralrarix.utils.IVEditorResultStub;
import com.ralrarix.utils.MediaUtils;
import com.ralrarix.utils.ProgressWheel;
import com.ralrarix.utils.VEditorService;

public class ProcessActivity extends BaseActivity implements View.OnClickListener{
	
	ProgressWheel progressWheel;
	Button cancelButton;
	private View progressLayout,completedLayout;
	private TextView completedText;
	private Button playButton,menuButton;
	/**
	 * -1 means no edit type; otherwise it indexes menu_titles for the title.
	 */
	private int editType = -1;
	/**
	 * isProcessing starts true, so the progress layout stays until a result arrives.
	 */
	boolean isError = false, isProcessing = true;
	String finalMessage = "", outputFile;
	TextView progressText, messageText;
	
	protected EditorServiceConnection serviceConnection = null;
	protected IVEditorInterface service = null;
	protected boolean isBound = false;
	
	private IVEditorResultStub serviceListener = new ServiceResultHandler(this);
	
	private String[] command;
    private String inputFile;
    private int duration;
    
    private void handleIntent(Intent intent){
    	editType = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", -1);
    	// An intent with a command starts a new job. An intent with a result only updates the
    	// display; the result intent is expected through onNewIntent.
    	if(intent.hasExtra("com.ralrarix.proappfr.editeurVideoCutterFr.extra_comm")){
    		command = intent.getStringArrayExtra("com.ralrarix.proappfr.editeurVideoCutterFr.extra_comm");
    		inputFile = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.iFile");
    		outputFile = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile");
    		duration = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.duration", 0);
    		startEditorService();
    	}
		else if(intent.hasExtra("com.ralrarix.proappfr.editeurVideoCutterFr.actionResult")){
			isError = intent.getBooleanExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isError", false);
	    	isProcessing = intent.getBooleanExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isProcessing", true);
	    	finalMessage = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.actionResult");
	    	outputFile = intent.getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile");
			updateUi();
		}
    }
    
    final void updateUi(){
    	// Does nothing while processing. Otherwise it swaps to the completed layout, and Play is
    	// enabled only when isError is false.
    	if(!isProcessing){
    		progressLayout.setVisibility(View.GONE);
    		completedLayout.setVisibility(View.VISIBLE);
    		completedText.setText(finalMessage);
    		playButton.setEnabled(isError == false);
    	}
    }
    
    private void confirmStop(){
    	new AlertDialog.Builder(ProcessActivity.this)
    	.setMessage(R.string.confirm_stop_process)
    	.setPositiveButton(android.R.string.yes, new StopConfirmListener(this))
    	.setNegativeButton(android.R.string.no, null)
    	.create()
    	.show();
    }

    final void goToMenu(){
    	Intent menu = new Intent(this, MenuActivity.class);
    	// CLEAR_TOP removes activities above an existing MenuActivity, and SINGLE_TOP delivers the
    	// intent to it instead of creating a new one.
    	menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(menu);
        // Undoes the keepScreenOn call made in onCreate before leaving.
        MediaUtils.allowScreenOff(this);
        finish();
    }
    
	public void stopEditorService(){
    	Intent stopIntent = new Intent(this, VEditorService.class);
    	// Stopping goes through startService with a stop action, so the service receives it as a
    	// command whether or not it is bound.
    	stopIntent.setAction("com.ralrarix.proappfr.editeurVideoCutterFr.ACTION_STOP");
    	startService(stopIntent);
    }
    
    public void startEditorService(){
    	Intent startIntent = new Intent(this, VEditorService.class);
    	startIntent.setAction("com.ralrarix.proappfr.editeurVideoCutterFr.ACTION_START");
    	startIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.extra_comm", command);
    	startIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.iFile", inputFile);
    	startIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile", outputFile);
    	startIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.duration", duration);
    	startIntent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
    	startService(startIntent);
    }

    protected void bindEditorService(){
    	// The connection object is reused if present; unbindEditorService nulls it so the next
    	// resume builds a new one.
    	if(serviceConnection == null){
    		serviceConnection = new EditorServiceConnection(this, serviceListener);
    	}
    	bindService(new Intent(this, VEditorService.class), 
    			serviceConnection, 
    			Context.BIND_AUTO_CREATE);
    	isBound = true;
    }
       
    protected void unbindEditorService(){
    	if(serviceConnection != null){
    		// Unbinds only when a connection exists, so a pause without a prior bind does not call
    		// unbindService.
    		unbindService(serviceConnection);
    	}
    	serviceConnection = null;
    	isBound = false;
    }

	@Override
	public void onBackPressed() {
		// Back navigation is blocked while on this screen
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnCancel:
				confirmStop();
				break;
			case R.id.btnBgProcess:
				// Shows the home screen without finishing this activity or stopping the service;
				// onPause then unbinds.
				Intent process = new Intent(Intent.ACTION_MAIN);
				process.addCategory(Intent.CATEGORY_HOME);
				process.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(process);
				break;
			case R.id.btnMenu:
				goToMenu();
				break;
			case R.id.btnPlay:
				MediaUtils.allowScreenOff(this);
				// Screen-off is allowed again before the output opens elsewhere.
				StorageDirectory.playOutput(this, outputFile);
				break;
				
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_process);
		MediaUtils.keepScreenOn(this);
		progressLayout = findViewById(R.id.progressLayout);
		completedLayout = findViewById(R.id.completedLayout);

		progressWheel = (ProgressWheel)findViewById(R.id.progressBar);
		completedText = (TextView)findViewById(R.id.txtCompleted);
		messageText = (TextView)findViewById(R.id.txtMessage);
		progressText = (TextView)findViewById(R.id.txtProgress);
		
		Button btnBgProcess = (Button)findViewById(R.id.btnBgProcess);
		btnBgProcess.setOnClickListener(this);
		cancelButton = (Button)findViewById(R.id.btnCancel);
		playButton = (Button)findViewById(R.id.btnPlay);
		menuButton = (Button)findViewById(R.id.btnMenu);
		cancelButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		// The intent is handled only on first creation, so rotation restores the saved outcome
		// instead of starting the service again.
		if(savedInstanceState == null){
			handleIntent(getIntent());
		}
		else{
			outputFile = savedInstanceState.getString("com.ralrarix.proappfr.editeurVideoCutterFr.oFile");
			isError = savedInstanceState.getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isError");
			isProcessing = savedInstanceState.getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isProcessing");
			finalMessage = savedInstanceState.getString("com.ralrarix.proappfr.editeurVideoCutterFr.finalMsg");
			editType = savedInstanceState.getInt("com.ralrarix.proappfr.editeurVideoCutterFr.editType",-1);
			updateUi();
		}
		if(editType != -1){
			// editType must be a valid index into menu_titles here.
			setActionBarTitle(getResources().getStringArray(R.array.menu_titles)[editType]);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // Consuming the key blocks Back on this screen, along with the empty onBackPressed.
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		handleIntent(intent);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		unbindEditorService();
	}

	@Override
	public void onResume(){
		super.onResume();
		bindEditorService();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isError", isError);
		outState.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isProcessing", isProcessing);
		outState.putString("com.ralrarix.proappfr.editeurVideoCutterFr.finalMsg", finalMessage);
		outState.putString("com.ralrarix.proappfr.editeurVideoCutterFr.oFile", outputFile);
		outState.putInt("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
		super.onSaveInstanceState(outState);
	}
}
