package com.alneto.game.solphotoillust.game.puzzle;

import java.util.ArrayList;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Rewards that fly to their counter and are given when they land: kind 3 diamonds (amount a),
 * 4 coins (amount a), 5 play item b (count c), 6 a menu bonus in diamonds (amount c).
 */
public class MoveApplyEffectManager {
	static final int FLY_TICKS = 20;
	public int listCnt;
	final ArrayList<int[]> list = new ArrayList<int[]>();

	public void AddMoveApplyEffect(int sx, int sy, int dx, int dy, int kind, int a, int b, int c, int d, int e) {
		list.add(new int[] { sx, sy, dx, dy, kind, a, b, c, 0 });
		listCnt = list.size();
	}

	public void UpdateMoveApplyEffect() {
		for (int i = list.size() - 1; i >= 0; i--) {
			int[] f = list.get(i);
			if (++f[8] < FLY_TICKS) continue;
			list.remove(i);
			Apply(f[4], f[5], f[6], f[7]);
		}
		listCnt = list.size();
	}

	static void Apply(int kind, int a, int b, int c) {
		switch (kind) {
		case 3:
			Applet.sdata.AddDiaCnt(a);
			break;
		case 4:
			Applet.sdata.AddCoinCnt(a);
			break;
		case 5:
			Applet.sdata.AddPlayItemCnt(b, c);
			break;
		case 6:
			Applet.sdata.AddDiaCnt(c);
			break;
		}
		Applet.SaveFile(3, 0, 0);
		Sound.SetEf(24);
	}

	/** Each reward's icon on an arc from its start to its counter. */
	public void DrawMoveApplyEffect() {
		for (int[] f : list) {
			int t = f[8];
			int x = f[0] + (f[2] - f[0]) * t / FLY_TICKS;
			int y = f[1] + (f[3] - f[1]) * t / FLY_TICKS - t * (FLY_TICKS - t) / 2;
			int cut = f[4] == 4 ? 10 : f[4] == 5 ? 11 : 9;
			Graph.DrawImage(Applet.imgHelper, x, y, cut, 0, 0, 1, 1, 0, null);
		}
	}
}
