package com.alneto.game.solphotoillust.cdata;

/**
 * In-game events in a few slots (GameMain.SetEvent). An event runs until its time (first
 * parameter, in frames; 0 means no limit) is over, its key is pressed or ForceExit stops it.
 * While one runs, GameMain gives it the keys first.
 */
public class GameEvtAction {
	public static final int SLOT_MAX = 4;
	public int eventCnt;
	public int[] id = new int[SLOT_MAX];
	public int[] tick = new int[SLOT_MAX];
	public int[] key = new int[SLOT_MAX];
	public int[][] param = new int[SLOT_MAX][6];

	public void init() {
		for (int i = 0; i < SLOT_MAX; i++) id[i] = -1;
		eventCnt = 0;
	}

	public void Set(int slot, int _id, int p1, int p2, int p3, int p4, int p5, int p6, int _key) {
		if (id[slot] < 0) eventCnt++;
		id[slot] = _id;
		tick[slot] = 0;
		key[slot] = _key;
		int[] p = param[slot];
		p[0] = p1; p[1] = p2; p[2] = p3; p[3] = p4; p[4] = p5; p[5] = p6;
	}

	void End(int slot) {
		if (id[slot] < 0) return;
		id[slot] = -1;
		eventCnt--;
	}

	public void ForceExit() {
		for (int i = 0; i < SLOT_MAX; i++) End(i);
	}

	/** A key that some running event waits for ends that event and is used. */
	public boolean InputKey(int keyInput) {
		boolean used = false;
		for (int i = 0; i < SLOT_MAX; i++) {
			if (id[i] >= 0 && key[i] != 0 && key[i] == keyInput) {
				End(i);
				used = true;
			}
		}
		return used;
	}

	/** Ages the events; false once none is left. */
	public boolean Run() {
		for (int i = 0; i < SLOT_MAX; i++) {
			if (id[i] < 0) continue;
			if (++tick[i] >= param[i][0] && param[i][0] > 0) End(i);
		}
		return eventCnt > 0;
	}

	/** Events have no picture of their own. */
	public void Draw() {
	}
}
