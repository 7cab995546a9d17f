package com.alneto.game.solphotoillust.canvas;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.game.Game_Popup;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.CanvasData;
import com.alneto.game.solphotoillust.lib.ClbCanvas;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Canvas of the popups, opened as a window over the current screen: 40 asks yes or no, 41 shows
 * a notice that any key closes. Game_Popup holds their logic; warnKind is the message number
 * (the transParam of the change) and popupString its formatted text.
 */
public class Canvas_Popup extends ClbCanvas {
	public int warnKind;
	public int title_kind;
	/** 0 = yes, 1 = no. */
	public int menuSelect;
	public String popupString;

	/** y of the yes/no buttons of screen 40, under the box that Game_Popup.paint draws. */
	int ButtonY() {
		ClbTextData.SetTextIndex(1);
		int popupH = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		ClbTextData.SetTextIndex(0);
		return Graph.lcd_ch + ((popupH + 45) >> 1) + 60;
	}

	@Override
	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		if (screenId == 40) {
			// Both buttons are key 16; the param is the entry they choose.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, ButtonY(), 260, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 150, ButtonY(), 260, 90, 1, 1, 0, 1);
		} else {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
		}
	}

	@Override
	public boolean inputProcess() {
		if (Applet.keyInput == 0) return false;
		if (runState == 2 || runState == 1) {
			Applet.KeyPressReset();
			return true;
		}
		if (screenId == 40 && Applet.KeyPressCheck(16)) menuSelect = TouchScreen.paramStore;
		return Game_Popup.inputProcess(this);
	}

	@Override
	public void update() {
		tick++;
		runState_tick++;
		if (runState == 2) {
			if (runState_tick > pageFadeTick) {
				Applet.updateChangeScreen();
				return;
			}
		} else if (runState == 1) {
			if (runState_tick > pageFadeTick) {
				runState = 0;
				Applet.TouchSetting(0, 0);
			}
		}
	}

	@Override
	public void paint(CanvasData canvasData) {
		Game_Popup.paint(this);
		if (screenId == 40 && runState == 0) {
			int y = ButtonY();
			Applet.DrawBtnCommString(Graph.lcd_cw - 150, y, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, menuSelect, 40);
			Applet.DrawBtnCommString(Graph.lcd_cw + 150, y, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_CANCEL], 16, 1, menuSelect, 40);
		}
	}

	@Override
	public boolean screenChange(int nextId, int loadType, int transParam) {
		screenId = nextId;
		warnKind = title_kind = transParam;
		menuSelect = 0;
		changeRunState(1);
		Game_Popup.screenChange(this, nextId, transParam);
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(popupString, 540, Graph.lcd_h, cons.TEXT_GAP_NORMAL, 1);
		ClbTextData.SetTextIndex(0);
		return true;
	}
}
