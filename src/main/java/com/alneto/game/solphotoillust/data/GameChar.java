package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * One illust character (CharacterManager_Illust.womans[i]): its image while loaded, the outfit
 * (strip) step it wears, its motion (the face it shows) and a face shown for a while instead.
 * draw_state is -1 while it is not loaded and 0 once it can be drawn.
 */
public class GameChar {
	public int draw_state = -1;
	public int index;
	public int cloth;
	public int motion;
	public int face;
	/** Frames left of the timed face. */
	public int faceTick;
	public myImage img;

	GameChar(int index) {
		this.index = index;
	}

	void Load() {
		if (img == null) img = ClbLoader.CreateImage(CharacterManager_Illust.CHAR_IMG_ID + index, 0, 0);
		draw_state = 0;
	}

	void Free() {
		cons.SAFE_DELETE_IMAGE(img);
		img = null;
		draw_state = -1;
	}

	/** The face drawn now: the timed face while it lasts, else the motion's. */
	int GetFace() {
		return faceTick > 0 ? face : motion;
	}
}
