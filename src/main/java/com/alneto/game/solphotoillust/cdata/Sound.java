package com.alneto.game.solphotoillust.cdata;

import com.alneto.game.solphotoillust.lib.ClbSound;

/**
 * Game-side sound calls over ClbSound. Effects play once on a channel (0 by default, 10 is the
 * voice); channel 20 is the BGM. The second int of play/SetSound is not used.
 */
public class Sound {
	public static void SetEf(int id) {
		SetEf(id, 0);
	}
	public static void SetEf(int id, int channel) {
		ClbSound.play(id, channel, false);
	}
	public static void play(int id, int a, boolean loop, int channel) {
		ClbSound.play(id, channel, loop);
	}
	public static void SetSound(int id, int a, boolean loop, int channel) {
		ClbSound.play(id, channel, loop);
	}
	/** The index playing on the channel, -1 when it is stopped. */
	public static int getCurPlayingIndex(int channel) {
		return ClbSound.getPlayState(channel) != 0 ? ClbSound.getLastSoundIndex(channel) : -1;
	}
	public static int getVibration() {
		return ClbSound.getVibration();
	}
}
