package com.alneto.game.solphotoillust.solitaire;

import com.alneto.game.solphotoillust.lib.ClbRms;

/**
 * The saved "a game is in play" flag (Applet.bPlaying across starts).
 */
public class Prefs {
	static final String FILE = "solitaire_prefs";

	public boolean getGamePlaying() {
		if (!ClbRms.OpenRead(FILE)) return false;
		boolean playing = ClbRms.readInt() == 1;
		ClbRms.CloseRead();
		return playing;
	}

	public void saveGamePlaying(boolean playing) {
		ClbRms.OpenWrite(FILE);
		ClbRms.writeInt(playing ? 1 : 0);
		ClbRms.CloseWrite();
	}
}
