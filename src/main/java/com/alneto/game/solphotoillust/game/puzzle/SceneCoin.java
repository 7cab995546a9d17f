package com.alneto.game.solphotoillust.game.puzzle;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Coins that burst or rain over the table, then fly to the stage's coin counter, where each one
 * is counted (GameMain.AddCoinAdd). Positions are in the world: screen y = world y + worldY.
 */
public class SceneCoin {
	static final int FALL_TICKS = 24, HOME_TICKS = 12;
	public int worldY;
	int max, count;
	/** Per coin: x, y, speed x, speed y, age; positions in 1/16 px. */
	int[][] coin = new int[0][];

	/** Room for maxCoin coins at once. */
	public void Init(int maxCoin) {
		max = maxCoin;
		coin = new int[max][5];
		count = 0;
		worldY = 0;
	}

	void Add(int x, int y, int spdX, int spdY, int age) {
		if (count >= max) return;
		int[] c = coin[count++];
		c[0] = x << 4;
		c[1] = y << 4;
		c[2] = spdX << 4;
		c[3] = spdY << 4;
		c[4] = age;
	}

	/** count coins thrown up from a tap (click bonus). */
	public void CoinGenerateByAttack(int x, int y, int count, int kind) {
		for (int i = 0; i < count; i++) Add(x, y - worldY, ClbUtil.Rand_2(-12, 12), -ClbUtil.Rand_2(10, 25), 0);
	}

	public void CoinBombGenerate(int x, int y, int spd_x, int spd_y, int count, int a, int b) {
		for (int i = 0; i < count; i++) Add(x, y, spd_x, spd_y, 0);
	}

	/** count coins falling from random places of the w x h area whose top centre is (x, y). */
	public void CoinDropGenerate(int x, int y, int w, int h, int count) {
		for (int i = 0; i < count; i++)
			Add(x - w / 2 + ClbUtil.Rand(w), y + ClbUtil.Rand(h), 0, ClbUtil.Rand_2(5, 15), -ClbUtil.Rand(10));
	}

	/** Coins fall for a while, then fly to the coin counter and are counted there. */
	public void Update() {
		for (int i = count - 1; i >= 0; i--) {
			int[] c = coin[i];
			if (++c[4] <= FALL_TICKS) {
				if (c[4] <= 0) continue;
				c[0] += c[2];
				c[1] += c[3];
				c[3] += 16;
			} else if (c[4] > FALL_TICKS + HOME_TICKS) {
				GameMain.AddCoinAdd(1);
				coin[i] = coin[--count];
				coin[count] = c;
			}
		}
	}

	public void Paint() {
		for (int i = 0; i < count; i++) {
			int[] c = coin[i];
			int x = c[0] >> 4, y = (c[1] >> 4) + worldY;
			if (c[4] > FALL_TICKS) {
				int t = c[4] - FALL_TICKS;
				x += (GameMain.GetCoinPosX() - x) * t / HOME_TICKS;
				y += (GameMain.GetCoinPosY() - y) * t / HOME_TICKS;
			}
			Graph.DrawImageScale(Applet.imgHelper, x, y, 10, 0, 0, 60, 60, 1, 1, 0, 0, null);
		}
	}
}
