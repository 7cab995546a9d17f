/*
 * Runs a modal warning popup. screenChange builds the popup text from the warnString entry for a
 * given kind. inputProcess reads keys each frame and either closes the popup or runs the confirmed
 * action for warnKind. paint draws the box at a size set by the fade ticks, then the text.
 * warnString must be filled before screenChange runs. paint switches to text index 1 and restores
 * index 0 when it finishes.
 */
package com.alneto.game.solphotoillust.game;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.canvas.Canvas_Popup;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.Graph;

//------------------------------------------------------------------------------------------------------------------
// PopupWindow
//------------------------------------------------------------------------------------------------------------------
public class Game_Popup
{

	/**
	 * Indexed by menuNo in screenChange. Entries 2, 3, 4 and 6 are String.format templates; the
	 * rest are shown as they are.
	 */
	public static String[] warnString = null;						// Popup Warning Text

	/**
	 * Returns false only for a null canvas. Every other path resets key state and returns true.
	 */
	public static boolean inputProcess(Canvas_Popup popCanvas)
	{
		if (popCanvas == null) return false;

		int warnKind = popCanvas.warnKind;

		// Key 17 closes the popup on any screen, before any menu handling.
		if (Applet.KeyPressCheck(17))
		{
			popCanvas.changeNextScreenBack();
			Applet.KeyPressReset();
			return true;
		}

		else if(popCanvas.screenId == 40)						// 메뉴선택
		{
			if(Applet.KeyPressCheck_Ctrl(14))
			{
				// Both keys flip the two-item selection the same way, 0→1 and 1→0.
				popCanvas.menuSelect = (popCanvas.menuSelect + 1) % 2;
				Sound.SetEf(2, 0);
			}

			else if(Applet.KeyPressCheck_Ctrl(15))
			{
				popCanvas.menuSelect = ++popCanvas.menuSelect % 2;
				Sound.SetEf(2, 0);
			}

			else if(Applet.KeyPressCheck_Ctrl(2) ||
					(Applet.KeyPressCheck_Ctrl(16) && popCanvas.menuSelect == 1))
			{
				// Key 2, or key 16 while item 1 is selected, cancels.
				popCanvas.changeNextScreenBack();
				Applet.KeyPressReset();
				return true;
			}

			// Key 16 on item 0 confirms, and warnKind decides the action.
			if(Applet.KeyPressCheck_Ctrl(16) && popCanvas.menuSelect == 0)
			{
				switch (warnKind)
				{
					case 1:		// push title screen
						
						// Empties the whole canvas stack before pushing the title screen, so this
						// popup does not stay underneath it.
						Applet.popCanvasStackAll();
						popCanvas.changeNextScreenPush(5, 0, 1, 0);
						Applet.AddEffectList(0, 0, 0, 1, 0xFF000000, 0);	// play fade out
						Sound.SetEf(4, 0);
						Applet.netManager.adControl.PrepareNativeAds();
						break;

					case 4:		// save request
						Applet.savedGame.SaveSavedGameAll();
						// Refreshes the shown save time after the save.
						Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
						popCanvas.changeNextScreenBack();
						break;

					case 5:		// load from cloud
						Applet.savedGame.LoadSavedGameByCloud();
						popCanvas.changeNextScreenBack();
						break;
						
					case 6:		// load from shared preference
						Applet.savedGame.LoadSavedGameByPreference();
						Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
						popCanvas.changeNextScreenBack();
						break;

					case 7:		// connect play store
						Applet.mainApp.MoveAppstorePage(Applet.mainApp.getPackageName());
						
						Applet.gameData[20] = 120;
						
						// There is no break here, so kind 7 falls into default and also closes the
						// popup.
						Applet.SaveFile(1, 0, 0);
					default:
						popCanvas.changeNextScreenBack();
						break;
				}
			}

		}
		else
		{
			// A screen other than 40 closes on the first call, whatever key is held.
			popCanvas.changeNextScreenBack();		// auto pop
			Applet.KeyPressReset();
			return true;
		}
	
		Applet.KeyPressReset();
		return true;
	}

	public static void paint(Canvas_Popup popCanvas)
	{
		ClbTextData.SetTextIndex(1);

		int popupH = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		// Top of the text block, so the text is centred vertically on lcd_ch.
		int ref_h = (Graph.lcd_ch - (popupH >> 1));
		int animeTick = 0;

		// While runState is not 2, the value counts down from pageFadeTick to 0 as ticks pass. In
		// state 2 it counts up and is capped at pageFadeTick.
		if (popCanvas.runState != 2)
			animeTick = popCanvas.pageFadeTick - (popCanvas.runState_tick > popCanvas.pageFadeTick ? popCanvas.pageFadeTick : popCanvas.runState_tick);
		else
			animeTick = popCanvas.runState_tick > popCanvas.pageFadeTick ? popCanvas.pageFadeTick : popCanvas.runState_tick;

		// Keeps the division below from being by zero. With popupH 90 and pageFadeTick 5, drawH
		// goes from 27 at tick 0 to the full 135 once ticks reach 5.
		animeTick = animeTick <= 0 ? 1 : animeTick;

		int drawH = (popupH  + 45) / animeTick;

		/* draw box */
		if(popCanvas.screenId == 40)
		{
			Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, drawH, 1, 1, 10, popCanvas.title_kind, 220,null);
		}
		else
		{
			Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, drawH, 1, 1, 0, popCanvas.title_kind, 220,null);
		}

		// Text is drawn only once the box is at full height.
		if (animeTick <= 1)
		{
			/* draw text */
			Graph.SetColor(0xFF3D240A);
			ClbTextData.DrawCurPageText(Graph.lcd_cw, ref_h + 20, 1, 1, cons.TEXT_GAP_NORMAL, -1);
		}

		ClbTextData.SetTextIndex(0);
	}

	public static void screenChange(Canvas_Popup popCanvas, int sc_next, int menuNo)
	{
		switch (menuNo)
		{
			case 0:
			case 1:
				// Starts on item 1, so confirming straight away cancels.
				popCanvas.menuSelect = 1;
				popCanvas.popupString = warnString[menuNo];
				break;

			case 2:		// unlock photo thema
			{
				int themaNo = 1;
				// storeValue outside 1..4 falls back to theme 1.
				if (Applet.storeValue >= 1 && Applet.storeValue < 5) themaNo = Applet.storeValue;
				popCanvas.popupString = String.format(warnString[menuNo], ThemaManager_Photo.ThemaTitleName[themaNo],
						ThemaManager_Photo.ThemaOpenLimit[themaNo], Applet.themaManager.GetStageClearCntAll());
				break;
			}

			case 3:		// unlock illust thema
			{
				int themaNo = Applet.storeValue;
				// Keeping 1..39 keeps themaNo - 1 valid; that earlier theme's name and data are
				// shown too.
				if (themaNo < 1 || themaNo >= 40) themaNo = 1;
				popCanvas.popupString = String.format(warnString[menuNo], ThemaManager_Illust.ThemaTitleName[themaNo],
						ThemaManager_Illust.ThemaTitleName[themaNo - 1], (short) 60, Applet.themaManager.GetData(themaNo - 1, 0));
				break;
			}

			case 4:		// save file
				popCanvas.popupString = String.format(warnString[menuNo], Applet.savedGame.CurSavedGameDescription());
				break;

			case 6:		// load file
				popCanvas.popupString = String.format(warnString[menuNo], Applet.savedGame.GetSavedScriptionByShared());
				break;

			default:
				popCanvas.popupString = warnString[menuNo];
				break;
		}
	}
}
