package com.alneto.game.solphotoillust.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.Arrays;

/**
 * Audio and vibration. Each channel (0..31) plays one sound at a time from assets
 * sound/&lt;id&gt;.ogg; channel 20 is the BGM and 10 the voice, the others are effects. Volumes run
 * 0..5 (5 = full). A missing file or a zero volume plays nothing, but the channel still records
 * the index and play state: a looped sound counts as playing, a missing one-shot as already ended.
 */
public class ClbSound {
	/** Set at start; its assets and vibrator are used. */
	public static Context context;

	private static final int CHANNEL_VOICE = 10;
	private static final int CHANNEL_BGM   = 20;
	private static final int VOLUME_MAX    = 5;

	private static int volume = 4, volumeBgm = 4, volumeVoice = 2;
	private static int vibration = 1;
	private static long vibrationEnd;

	private static final MediaPlayer[] players   = new MediaPlayer[32];
	private static final int[]         lastIndex = new int[32];
	private static final int[]         playState = new int[32];
	static { Arrays.fill(lastIndex, -1); }

	public static void setVolume(int v)      { volume = v; }
	public static int  getVolume()           { return volume; }
	public static void setVolumeVoice(int v) { volumeVoice = v; }
	/** Also applies to the BGM playing now. */
	public static synchronized void setVolumeBgm(int v) {
		volumeBgm = v;
		if(players[CHANNEL_BGM] != null) {
			float f = Level(CHANNEL_BGM);
			players[CHANNEL_BGM].setVolume(f, f);
		}
	}
	public static int  getVolumeBgm()        { return volumeBgm; }

	/** Last sound index started on the channel, -1 when none. */
	public static int getLastSoundIndex(int channel) {
		return channel >= 0 && channel < lastIndex.length ? lastIndex[channel] : -1;
	}
	/** 1 while the channel's sound plays, 0 when stopped. */
	public static int getPlayState(int channel) {
		return channel >= 0 && channel < playState.length ? playState[channel] : 0;
	}

	private static float Level(int channel) {
		int v = channel == CHANNEL_BGM ? volumeBgm : channel == CHANNEL_VOICE ? volumeVoice : volume;
		return Math.max(0, Math.min(v, VOLUME_MAX)) / (float)VOLUME_MAX;
	}

	/** Starts sound id on the channel, replacing what plays there. */
	public static synchronized void play(int id, int channel, boolean loop) {
		if(channel < 0 || channel >= players.length) return;
		if(players[channel] != null) {
			players[channel].release();
			players[channel] = null;
		}
		lastIndex[channel] = id;
		playState[channel] = loop ? 1 : 0;
		float level = Level(channel);
		if(context == null || level <= 0) return;

		MediaPlayer mp = null;
		try(AssetFileDescriptor fd = context.getAssets().openFd("sound/" + id + ".ogg")) {
			mp = new MediaPlayer();
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mp.setLooping(loop);
			mp.setVolume(level, level);
			mp.prepare();
		} catch(Exception e) {
			if(mp != null) mp.release();
			return;
		}
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				synchronized(ClbSound.class) {
					if(players[channel] == p) playState[channel] = 0;
				}
			}
		});
		mp.start();
		players[channel] = mp;
		playState[channel] = 1;
	}

	public static int  getVibration()      { return vibration; }
	public static void setVibration(int on) { vibration = on; }
	/**
	 * Vibrates for duration ms when vibration is on. A further VibrationSet within interval ms of
	 * this one is ignored, so repeated calls do not buzz on.
	 */
	public static void VibrationSet(int duration, int interval) {
		long now = System.currentTimeMillis();
		if(vibration == 0 || context == null || now < vibrationEnd) return;
		vibrationEnd = now + interval;
		Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		try {
			if(v != null) v.vibrate(duration);
		} catch(RuntimeException e) {
			// no permission or no vibrator
		}
	}
}
