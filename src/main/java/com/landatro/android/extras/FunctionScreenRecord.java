/*
 * Records the screen through a bound ScreenRecordService. The first start asks for screen-capture
 * permission, and the allowed result creates a MediaProjection and binds the service.
 * onServiceConnected then gives the service the display size, density and projection and starts
 * recording. Once the service is bound, later start calls record directly. stop ends recording and
 * opens the file in a video viewer, and onDestroy unbinds.
 */
package com.landatro.android.extras;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import com.landatro.android.service.ScreenRecordService;

public class FunctionScreenRecord extends FunctionAndroidCall {
	private MediaProjectionManager projectionManager;

	private MediaProjection mediaProjection;

	ScreenRecordService recordService;

	@Override
	protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		Log.i("Platform", "onActivityResult " + requestCode + " " + resultCode);
		if(resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_RECORD_SCREEN) {
				// The consent screen's resultCode and data are exactly what getMediaProjection
				// needs to grant capture.
				mediaProjection = projectionManager.getMediaProjection(resultCode, data);
				if (mediaProjection != null) {
					Intent intent = new Intent(activity, ScreenRecordService.class);
					activity.bindService(intent,connection, Context.BIND_AUTO_CREATE);
				}
			}
		}
	}

	public String start(String[] args) {
		// Stored here so onActivityResult can use the same manager when the permission result
		// returns.
		projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		// recordService stays null until the service connects, so each call before then prompts
		// for capture permission again.
		if(recordService == null) {
			Intent captureIntent = projectionManager.createScreenCaptureIntent();
			activity.startActivityForResult(captureIntent, REQUEST_CODE_RECORD_SCREEN);
		} else {
			recordService.startRecord();
		}
		return "";
	}

	public String valid(String[] args) {
		return "true";
	}

	public String stop(String[] args) {
		if(recordService!=null) {
			recordService.stopRecord();

			// The path from the service is parsed as a Uri and offered to any app that views mp4
			// video.
			Uri uri= Uri.parse(recordService.getRecordFile());
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(uri,"video/mp4");
			activity.startActivity(intent);
		}
		return "";
	}

	@Override
	public void onDestroy(Activity activity) {
		// the service is bound only once the capture was allowed and gave a projection
		if (mediaProjection != null) {
			activity.unbindService(connection);
		}
	}

	/**
	 * Called on the main thread after bindService; the binder is cast to RecordBinder to reach the
	 * service instance.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			DisplayMetrics metrics = new DisplayMetrics();
			// Default display metrics make the recording match the screen's size and density.
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			ScreenRecordService.RecordBinder binder = (ScreenRecordService.RecordBinder) service;
			recordService = binder.getRecordService();
			if(recordService!=null) {
				recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
				recordService.setMediaProject(mediaProjection);
				recordService.startRecord();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className){

		}
	};
}
