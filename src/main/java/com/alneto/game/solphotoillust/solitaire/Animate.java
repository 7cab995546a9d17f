package com.alneto.game.solphotoillust.solitaire;

import java.util.ArrayList;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Card flights to their new place, timed on Applet's frame counter so that they finish whatever
 * updates the game gets, and the cards thrown off the table after a win.
 */
public class Animate {
	static final int MOVE_TICKS = 8;
	final ArrayList<Card> flying = new ArrayList<Card>();
	final ArrayList<Card> thrown = new ArrayList<Card>();

	/** Flies the card from where it shows now to its place. */
	void Start(Card c) {
		StartFrom(c, DrawX(c), DrawY(c));
	}

	void StartFrom(Card c, float fx, float fy) {
		c.fromX = fx;
		c.fromY = fy;
		c.animTick = Applet.tick;
		if (!flying.contains(c)) flying.add(c);
	}

	boolean IsFlying(Card c) {
		return c.animTick >= 0 && Applet.tick - c.animTick < MOVE_TICKS;
	}

	public boolean cardIsAnimating() {
		for (int i = flying.size() - 1; i >= 0; i--) {
			Card c = flying.get(i);
			if (!IsFlying(c)) {
				c.animTick = -1;
				flying.remove(i);
			}
		}
		return !flying.isEmpty();
	}

	float DrawX(Card c) {
		if (c.thrown) return c.fromX;
		return IsFlying(c) ? c.fromX + (c.x - c.fromX) * (Applet.tick - c.animTick) / MOVE_TICKS : c.x;
	}

	float DrawY(Card c) {
		if (c.thrown) return c.fromY;
		return IsFlying(c) ? c.fromY + (c.y - c.fromY) * (Applet.tick - c.animTick) / MOVE_TICKS : c.y;
	}

	void Throw(Card c, int speedX, int speedY) {
		c.fromX = c.x;
		c.fromY = c.y;
		c.speedX = speedX;
		c.speedY = speedY;
		c.thrown = true;
		thrown.add(c);
	}

	/** One frame of the thrown cards (they fall); false when none is left on screen. */
	boolean UpdateThrown() {
		boolean shown = false;
		for (Card c : thrown) {
			c.fromX += c.speedX;
			c.fromY += c.speedY;
			c.speedY += 1.5f;
			if (c.fromY < Graph.lcd_h + Game.CARD_H && c.fromX > -Game.CARD_W && c.fromX < Graph.lcd_w + Game.CARD_W) shown = true;
		}
		return shown;
	}

	void Clear() {
		for (Card c : flying) c.animTick = -1;
		for (Card c : thrown) c.thrown = false;
		flying.clear();
		thrown.clear();
	}
}
