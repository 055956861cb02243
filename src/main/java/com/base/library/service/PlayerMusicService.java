package com.base.library.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.base.library.R;

/**
 * Plays R.raw.silent on a loop and keeps itself running.
 */
public class PlayerMusicService extends Service {

	public MediaPlayer player;

	public final void startPlayback() {
		if (player != null) {
			player.start();
		}
	}

	/**
	 * After stop() a MediaPlayer must be prepared again before start() can resume it.
	 */
	public final void stopPlayback() {
		if (player != null) {
			player.stop();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(getApplicationContext(), R.raw.silent);
		player.setLooping(true); // Set looping
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlayback();
		// Starts this same service again right after it is destroyed.
		startService(new Intent(getApplicationContext(), PlayerMusicService.class));
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				startPlayback();
			}
		}).start();
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
