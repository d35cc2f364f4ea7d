/*
 * Records microphone audio to an AMR-NB file in a .audio folder of app storage. start prepares and
 * starts a MediaRecorder and notes the start time; stop ends it and gives the listener the file
 * and its length in milliseconds. The recorder field marks an active recording, so a second start
 * is ignored and a stop without a recording does nothing. getDecibels can be polled while
 * recording.
 */
package com.landatro.android.util;

import android.app.Activity;
import android.media.MediaRecorder;

import java.io.File;

/**
 * 从麦克风录音到应用存储中的amr文件
 */
public class AudioRecorder {

	public interface AudioRecorderListener {
		void onRecorderStarted(MediaRecorder mr);

		void onRecorderStopped(File file, long duration);
	}

	private final Activity activity;
	private AudioRecorderListener listener;
	private MediaRecorder recorder;
	private File file;
	private long startTime;

	public AudioRecorder(Activity activity) {
		this.activity = activity;
	}

	public void setAudioRecorderListener(AudioRecorderListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (recorder != null) {
			return;
		}
		file = AndroidUtil.getApplicationTempFile(activity, ".audio", "amr");
		MediaRecorder mr = new MediaRecorder();
		try {
			mr.setAudioSource(MediaRecorder.AudioSource.MIC);
			mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mr.setOutputFile(file.getAbsolutePath());
			mr.prepare();
			mr.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the recorder is released and the field stays null, so start can be tried
			// again; the listener is not told.
			mr.release();
			return;
		}
		recorder = mr;
		startTime = System.currentTimeMillis();
		if (listener != null) {
			listener.onRecorderStarted(mr);
		}
	}

	/**
	 * 停止录音; 录音成功时把文件和时长(毫秒)交给监听者
	 */
	public void stop() {
		MediaRecorder mr = recorder;
		if (mr == null) {
			return;
		}
		recorder = null;
		long duration = System.currentTimeMillis() - startTime;
		boolean recorded = true;
		try {
			mr.stop();
		} catch (RuntimeException e) {
			// 录音过短时没有有效数据
			recorded = false;
			// The file is deleted and the listener is not called, so the listener only receives
			// recordings whose stop succeeded.
			file.delete();
		}
		mr.release();
		if (recorded && listener != null) {
			listener.onRecorderStopped(file, duration);
		}
	}

	/**
	 * 当前音量(分贝), 未录音时为0
	 */
	public double getDecibels() {
		MediaRecorder mr = recorder;
		if (mr == null) {
			return 0;
		}
		int amplitude = mr.getMaxAmplitude();
		// getMaxAmplitude gives the peak since its last call; an amplitude of 1000 gives
		// 20*log10(1000) = 60. Values of 0 or 1 return 0, which avoids the log of zero.
		return amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
	}
}
