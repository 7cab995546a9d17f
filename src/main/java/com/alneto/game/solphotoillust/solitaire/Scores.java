package com.alneto.game.solphotoillust.solitaire;

import com.alneto.game.solphotoillust.Applet;

/**
 * The stage score, kept in Applet.sdata: cards, time bonus and click bonus.
 */
public class Scores {
	public void AddScoreTime(int value) {
		Applet.sdata.AddScoreTime(value);
	}

	public void AddScoreClick(int value) {
		Applet.sdata.AddScoreClick(value);
	}

	void AddScoreCard(int value) {
		Applet.sdata.AddScoreCard(value);
	}
}
