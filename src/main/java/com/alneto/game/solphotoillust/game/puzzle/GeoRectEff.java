package com.alneto.game.solphotoillust.game.puzzle;

import java.util.ArrayList;

import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Rectangles that flash on the table and fade as they grow (a card arriving home).
 */
public class GeoRectEff {
	static final int TICKS = 12;
	final ArrayList<int[]> list = new ArrayList<int[]>();

	/** A flash around the w x h box centred on (x, y). */
	public void Add(int x, int y, int w, int h, int color) {
		list.add(new int[] { x, y, w, h, color, 0 });
	}

	public void Update() {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (++list.get(i)[5] >= TICKS) list.remove(i);
		}
	}

	public void Paint() {
		for (int[] r : list) {
			int grow = r[5] * 2;
			int alpha = 255 * (TICKS - r[5]) / TICKS;
			Graph.SetColor((alpha << 24) | (r[4] & 0xffffff));
			for (int k = 0; k < 3; k++) Graph.DrawRect(r[0], r[1], r[2] + grow + k * 2, r[3] + grow + k * 2, 1, 1);
		}
	}
}
