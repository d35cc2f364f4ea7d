/*
 * Plays one audio source at a time from a path, URL or content URI. play stops the current player,
 * then prepares a new MediaPlayer asynchronously and starts it when it is ready. Completion,
 * errors and setup failures all end in stop, which releases the player and tells the listener. The
 * player field marks the current player, so callbacks from a replaced player are ignored.
 */
package com.landatro.android.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放一个音频(本地路径, 网址或content uri), 同一时刻只播放一个
 */
public class AudioPlayer {

	public interface AudioPlayerListener {
		void onPlayerStarted(String path);

		void onPlayerStopped(String path);
	}

	private final Activity activity;
	private AudioPlayerListener listener;
	private MediaPlayer player;
	private String path;

	public AudioPlayer(Activity activity) {
		this.activity = activity;
	}

	public void setAudioPlayerListener(AudioPlayerListener listener) {
		this.listener = listener;
	}

	public void play(final String path) {
		// The previous playback is stopped, and the listener told with the old path, before path
		// is replaced.
		stop();
		final MediaPlayer mp = new MediaPlayer();
		this.player = mp;
		this.path = path;
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer p) {
				if (player != mp) {
					return;
				}
				mp.start();
				if (listener != null) {
					listener.onPlayerStarted(path);
				}
			}
		});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer p) {
				if (player == mp) {
					stop();
				}
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer p, int what, int extra) {
				if (player == mp) {
					stop();
				}
				// Returning true marks the error as handled, so no completion callback follows.
				return true;
			}
		});
		try {
			mp.setDataSource(activity, Uri.parse(path));
			mp.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	/**
	 * 停止当前播放并通知监听者
	 */
	public void stop() {
		MediaPlayer mp = player;
		if (mp == null) {
			return;
		}
		// Clearing player first makes repeated or re-entrant stop calls return early.
		player = null;
		try {
			mp.stop();
		} catch (IllegalStateException e) {
		}
		mp.release();
		if (listener != null) {
			listener.onPlayerStopped(path);
		}
	}
}
