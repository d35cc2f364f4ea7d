/*
 * Records the screen to an mp4 file. A bound client gets the service through RecordBinder, may set
 * size and dpi, hands over a MediaProjection, then calls startRecord and stopRecord. mediaRecorder
 * doubles as the recording flag: it is non-null only while recording, so a second start is refused
 * and a stop with nothing recording does nothing. Recording also ends when the projection stops or
 * the service is destroyed. getRecordFile gives the URI of the last file.
 */
package com.landatro.android.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * 录屏服务: 由MediaProjection的虚拟显示输入MediaRecorder, 录成mp4文件
 */
public class ScreenRecordService extends Service {
	private MediaProjection mediaProjection;
	private MediaRecorder mediaRecorder;
	private VirtualDisplay virtualDisplay;
	private File recordFile;

	/**
	 * Defaults used unless setConfig is called before startRecord; they set both the encoder's
	 * video size and the virtual display's size.
	 */
	private int width = 720;
	private int height = 1280;
	private int dpi = 1;

	public class RecordBinder extends Binder {
		public ScreenRecordService getRecordService() {
			return ScreenRecordService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new RecordBinder();
	}

	@Override
	public void onDestroy() {
		stopRecord();
		super.onDestroy();
	}

	public void setConfig(int width, int height, int dpi) {
		this.width = width;
		this.height = height;
		this.dpi = dpi;
	}

	public void setMediaProject(MediaProjection projection) {
		mediaProjection = projection;
		if (projection != null) {
			// The callback runs on the main looper and stops recording when the projection ends.
			projection.registerCallback(new MediaProjection.Callback() {
				@Override
				public void onStop() {
					stopRecord();
				}
			}, new Handler(Looper.getMainLooper()));
		}
	}

	public boolean startRecord() {
		if (mediaProjection == null || mediaRecorder != null) {
			return false;
		}
		// Files go to the app's external movies folder, or to internal files when external storage
		// is unavailable; the file name carries the current millisecond time.
		File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (dir == null) {
			dir = getFilesDir();
		}
		dir.mkdirs();
		recordFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recorder.setVideoSize(width, height);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// 5 * 1024 * 1024 gives 5,242,880 bits per second.
			recorder.setVideoEncodingBitRate(5 * 1024 * 1024);
			recorder.setVideoFrameRate(30);
			recorder.prepare();
			// The recorder must be prepared before getSurface is called, and the virtual display
			// mirrors the screen into that surface before start begins encoding.
			virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecord", width, height, dpi,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
			recorder.start();
		} catch (Exception e) {
			Log.e("ScreenRecord", "start record failed", e);
			recorder.release();
			releaseDisplay();
			return false;
		}
		mediaRecorder = recorder;
		return true;
	}

	public boolean stopRecord() {
		MediaRecorder recorder = mediaRecorder;
		if (recorder == null) {
			return false;
		}
		// The field is cleared before stopping, so a call from the projection callback or from
		// onDestroy during or after this one returns false instead of stopping twice.
		mediaRecorder = null;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			Log.e("ScreenRecord", "stop record failed", e);
		}
		recorder.release();
		releaseDisplay();
		return true;
	}

	private void releaseDisplay() {
		if (virtualDisplay != null) {
			virtualDisplay.release();
			virtualDisplay = null;
		}
	}

	/**
	 * 最近一次录屏文件的uri (file:///…)
	 */
	public String getRecordFile() {
		return recordFile == null ? null : Uri.fromFile(recordFile).toString();
	}
}
