package com.alneto.game.solphotoillust.game.puzzle;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * The picture behind the card table: the photo (or the board) in photo mode, the character and
 * her background in illust mode. A reached star (state 2) makes it pulse for a moment.
 */
public class SceneCharacter {
	public static final int STATE_NORMAL = 0, STATE_STAR = 2;
	static final int STAR_TICKS = 20;
	int state, tick;

	public void Initialize() {
		ChangeState(STATE_NORMAL, 0);
	}

	public void ChangeState(int state, int param) {
		this.state = state;
		tick = 0;
	}

	public void Update() {
		if (state == STATE_STAR && ++tick >= STAR_TICKS) ChangeState(STATE_NORMAL, 0);
	}

	/** Extra size in percent: up by 4 and back while the star pulse runs. */
	int Pulse() {
		return state == STATE_STAR ? 4 - Math.abs(tick - STAR_TICKS / 2) * 4 / (STAR_TICKS / 2) : 0;
	}

	/** The photo back bitmap stretched over the screen, centred on (cx, cy). */
	public void Draw_Photo(myImage back, int cx, int cy) {
		int scale = Graph.lcd_w * 100 / Math.max(1, myImage.getWidth_Image(back, 0)) + Pulse();
		Graph.DrawImageScale(back, cx, cy, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
	}

	public void DrawIllustBack(myImage img, int cx, int cy) {
		Graph.DrawImageScale(img, cx, cy, 0, 0, 0, 100 + Pulse(), 100 + Pulse(), 1, 1, 0, 0, null);
	}

	/**
	 * The illust background bitmap (drawn into at 0,0, shown centred) and the theme's character
	 * standing on the bottom edge, raised by y; mode is the background mode (1..3).
	 */
	public void DrawIllust(myImage img, int x, int y, int mode) {
		Graph.DrawImageScale(img, Graph.lcd_cw + x, Graph.lcd_ch + y, 0, 0, 0, 100 + Pulse(), 100 + Pulse(), 1, 1, 0, 0, null);
		int thema = Applet.themaManager.GetCurThema();
		if (CharacterManager_Illust.womans[thema] != null)
			CharacterManager_Illust.Draw_direct_scale(thema, Graph.lcd_cw + x, Graph.lcd_h + y, 100 + Pulse(), 100 + Pulse());
	}
}
