/*
 * Points the photo card editor at the illust card data: each override repeats the photo step on
 * Applet.cardChar_illust, and the tutorial check reads the illust theme's stage.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.data.CardChar_Illust;

/**
 * Card editor (screen 18) of the illust card sets: View_CardEdit_Photo on cardChar_illust, whose
 * usable marks are the plain ones and those of the open illust themes.
 */
public class View_CardEdit_Illust extends View_CardEdit_Photo {
	@Override
	boolean LoadCard() {
		CardChar_Illust c = Applet.cardChar_illust;
		// Load keeps this result in bLoadImg, so FreeCard runs only when this call loaded the
		// pictures.
		boolean loaded = c.LoadCardCharImageAll();
		imgCharCard = c.imgCharCard;
		imgCardPattern = c.imgCardPattern;
		imgCardMark = c.imgCardMark;
		imgCardShape = c.imgCardShape;
		imgCardBack = c.imgCardBack;
		return loaded;
	}

	@Override
	void FreeCard() {
		Applet.cardChar_illust.FreeCardCharImageAll();
	}

	@Override
	int GetCharCnt() {
		// The open count plus one: an open count of 3 lists characters 0..3, four rows.
		return Applet.cardChar_illust.GetCharCardOpen() + 1;
	}

	@Override
	void CopySend() {
		CardChar_Illust c = Applet.cardChar_illust;
		// The reset must come first, so the cells Copy_Send leaves untouched hold the defaults.
		c.Reset_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		c.Copy_Send(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		curBackCard = c.GetSelectCardBack(c.GetCurSelectCard());
	}

	@Override
	void ResetMarks() {
		Applet.cardChar_illust.Reset_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
	}

	@Override
	void CalcMarks() {
		Applet.cardChar_illust.Calc_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
	}

	@Override
	void CopyReceive() {
		CardChar_Illust c = Applet.cardChar_illust;
		c.Copy_Receive(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		// curBackCard stays in 0..6, so the byte cast keeps its value.
		c.SetSelectCardBack(c.GetCurSelectCard(), (byte) curBackCard);
		c.ChangeCardChar();
	}

	@Override
	int CheckTutorial() {
		// Above 0 makes ChangeState start that tutorial.
		return Applet.gameTutorial.CheckTutorialIllustStage(4, Applet.themaManager.thema_illust.GetCurStage());
	}
}
