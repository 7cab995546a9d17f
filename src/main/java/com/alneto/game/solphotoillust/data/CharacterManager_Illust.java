package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * The illust characters, one per theme (womans), the one met in play (pChar_woman), their
 * control (charControl) and their drawing, anchored at the bottom centre of the body.
 */
public class CharacterManager_Illust {
	/**
	 * Image ids: character i is CHAR_IMG_ID + i (5000..5039), whose blocks 0..3 hold the body in
	 * outfit step 0..3 (cut 0), block 4 the faces (cut = face, 0 the plain one) drawn centred on
	 * top of the body, and block 5 the cover drawn over the body (cut = outfit step). The
	 * background of theme i is BACK_IMG_ID + i (5100..5139), loaded into Applet.imgBack.
	 */
	public static final int CHAR_IMG_ID = 5000;
	public static final int BACK_IMG_ID = 5100;
	static final int FACE_BLOCK = 4;
	static final int COVER_BLOCK = 5;

	public static final int[] CHARACTER_MENU_OFFSET_X = new int[ThemaManager_Illust.THEMA_CNT];
	public static final int[] CHARACTER_MENU_OFFSET_Y = new int[ThemaManager_Illust.THEMA_CNT];

	public static GameChar[] womans = new GameChar[ThemaManager_Illust.THEMA_CNT];
	public static GameChar pChar_woman;
	public static CharControl charControl = new CharControl();

	private static PixelOp pixelOp = new PixelOp();

	static {
		for (int i = 0; i < womans.length; i++) womans[i] = new GameChar(i);
	}

	public static GameChar GetGameCharByIndex(int idx) {
		return womans[idx];
	}

	/** Loads the character for drawing. */
	public static void LoadData(int idx) {
		womans[idx].Load();
	}

	public static void FreeData(int idx) {
		womans[idx].Free();
	}

	/** Loads the character and sets its motion. */
	public static void ChangeMotion(int idx, int motion, int param) {
		womans[idx].Load();
		womans[idx].motion = motion;
	}

	/** The theme's character becomes the one met in play. */
	public static void SetEnemy(int thema) {
		pChar_woman = womans[thema];
		charControl.charIdx = thema;
	}

	/**
	 * The newest stage of the current illust theme was cleared: the next stage opens, and at the
	 * end of each 60-stage episode the story step (DATA_STEP) becomes 2, an episode-end story due
	 * on screen 61.
	 */
	public static void StoryEpisodeClearProcess() {
		ThemaManager_Illust thema = Applet.themaManager.thema_illust;
		thema.OpenNextStage();
		if (thema.GetData(ThemaManager.DATA_POS) % ThemaManager_Illust.STRIP_STAGE == 0) thema.SetData(ThemaManager.DATA_STEP, 2);
	}

	static void Draw(GameChar c, int x, int y, int cloth, int scaleX, int scaleY, PixelOp op) {
		if (c.draw_state < 0) return;
		Graph.DrawImageScale(c.img, x, y, 0, cloth, 0, scaleX, scaleY, 1, 2, 0, 0, op);
		int top = y - myImage.getHeight_Image(c.img, cloth) * scaleY / 100;
		Graph.DrawImageScale(c.img, x, top, c.GetFace(), FACE_BLOCK, 0, scaleX, scaleY, 1, 0, 0, 0, op);
	}

	/** Draws the character at 100% through the PixelOp given by its fields. */
	public static void Draw_xy(int idx, int x, int y, int kind, int value, long color) {
		PixelOp.set(pixelOp, kind, value, color);
		Draw(womans[idx], x, y, womans[idx].cloth, 100, 100, pixelOp);
	}

	public static void Draw_direct_scale(int idx, int x, int y, int scaleX, int scaleY) {
		Draw(womans[idx], x, y, womans[idx].cloth, scaleX, scaleY, null);
	}

	public static void Draw_direct_scale(int idx, int x, int y, int scaleX, int scaleY, int kind, int value, long color) {
		PixelOp.set(pixelOp, kind, value, color);
		Draw(womans[idx], x, y, womans[idx].cloth, scaleX, scaleY, pixelOp);
	}

	/** Draws the theme's character in outfit step stripStep. */
	public static void DrawStrip(int thema, int x, int y, int magnify, int stripStep, boolean b1, int i1, boolean b2, PixelOp op) {
		Draw(womans[thema], x, y, stripStep, magnify, magnify, op);
	}

	/** Draws the cover of outfit step stripStep over the character's body. */
	public static void DrawWomanBodyHide(int thema, int x, int y, int magnify, int stripStep, int i1, int i2) {
		GameChar c = womans[thema];
		if (c.draw_state < 0) return;
		Graph.DrawImageScale(c.img, x, y, stripStep, COVER_BLOCK, 0, magnify, magnify, 1, 2, 0, 0, null);
	}
}
