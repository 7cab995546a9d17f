package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.ads.AdControl;
import com.alneto.game.solphotoillust.ads.AdGame;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The reward box, screen 15: a 20-step table of rewards, one for each video watched from here
 * (AdGame.SetVideoCompData picks the step from the video count). The watch button (key 16) asks
 * the ad back end for a video; the step's reward is granted only when the back end answers that
 * the video was watched to the end. It slides in and out over 15 ticks, like View_Moregames.
 */
public class View_RewardBox extends View_Overlay {
	/** The reward of each step: kind, param, count (kinds as M_Compensation: 0 dia, 1 coin, 3 random item). */
	public static short[] compensationVideo = {
		1, 0, 100,  3, 0, 1,  1, 0, 150,  0, 0, 1,  1, 0, 200,
		3, 0, 1,  1, 0, 250,  0, 0, 1,  1, 0, 300,  3, 0, 2,
		1, 0, 350,  0, 0, 2,  1, 0, 400,  3, 0, 2,  1, 0, 450,
		0, 0, 2,  1, 0, 500,  3, 0, 3,  1, 0, 600,  0, 0, 5 };

	/** A video was asked for and its answer is awaited. */
	public boolean bWaitVideo;

	public void init(int transParam) {
		bWaitVideo = false;
		ChangeState(STATE_START);
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch + 380, 360, 100, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 50, Graph.lcd_h - 60, 80, 80, 1, 1, 0, 0);
	}

	public void InputKey(int key) {
		if (key == 0 || state != STATE_RUN) return;
		AdControl adControl = Applet.netManager.adControl;
		if (Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			if (bWaitVideo) adControl.adGame.ResetRvCompScreen();
			bWaitVideo = false;
			ChangeState(STATE_END);
		} else if (Applet.KeyPressCheck(16)) {
			Applet.ChangeMoveTick(-5, 16);
			if (!bWaitVideo && adControl.CheckAvailRvBtn(AdGame.RV_SCREEN_REWARD_BOX, 0, 0)) {
				adControl.adGame.SetRvCompScreen();
				adControl.RV_Show();
				bWaitVideo = true;
			}
		}
		Applet.KeyPressReset();
	}

	/**
	 * Polls the back end while a video is awaited: above 0 it was watched to the end and the
	 * step's reward is granted, 0 it was closed before and nothing is; below 0 none has ended yet.
	 * Returns 1 once STATE_END has slid out for 15 ticks; otherwise 0.
	 */
	@Override
	public int Update() {
		if (bWaitVideo) {
			int answer = Applet.netManager.adControl.RV_CheckShow();
			if (answer >= 0) {
				AdGame adGame = Applet.netManager.adControl.adGame;
				if (answer > 0) {
					adGame.IncreaseVideoRewardCnt(1);
					if (adGame.SetVideoCompData()) {
						adGame.compensation.Apply();
						Sound.SetEf(29);
					}
				}
				adGame.ResetRvCompScreen();
				bWaitVideo = false;
			}
		}
		return super.Update();
	}

	public void Paint() {
		int edy = Graph.lcd_ch;
		edy += SlideOffset();

		Applet.DrawWoodCommonPopup(Graph.lcd_cw, edy, 1000, 1, 1, 0);
		Applet.DrawTitleBandString(Graph.lcd_cw, edy - 430, 1, LanguageGlobal.STR_SRC_ETC[LanguageGlobal.STR_VIDEO_REWARD]);
		// Five steps a row; the steps before the next one of this cycle are ticked.
		int next = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt() % AdGame.VIDEO_DAY_BONUS_CNT;
		for (int i = 0; i < AdGame.VIDEO_DAY_BONUS_CNT; i++) {
			int x = Graph.lcd_cw + (i % 5 - 2) * 126;
			int y = edy - 290 + (i / 5) * 150;
			Graph.SetColor(i == next ? 0xFFF0B020 : 0xFF3D240A);
			Graph.FillRect(x, y, 116, 140, 1, 1);
			Applet.DrawOutlineString(x, y - 50, 1, 1, 0xffffffffL, 0xff000000L, "" + (i + 1), 2, 2);
			Applet.DrawCompensationIcon(x, y + 15, compensationVideo[i * 3], compensationVideo[i * 3 + 1], compensationVideo[i * 3 + 2]);
			if (i < next) Graph.DrawImage(Applet.imgCheckCircle, x + 35, y + 45, 1, 0, 0, 1, 1, 0, null);
		}
		// The 100 x 80 plate, stretched over its 360 x 100 button.
		Graph.DrawImageScale(Applet.imgBtnComm, Graph.lcd_cw, edy + 380, 0, 2, 0, 360, 125, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(Graph.lcd_cw, edy + 380, 1, 1, 0xffffffffL, 0xff000000L, LanguageGlobal.STR_SRC_ETC[LanguageGlobal.STR_VIDEO_AND_REWARD], 2, 3);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, Graph.lcd_w - 50, Graph.lcd_h - 60, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
