package com.alneto.game.solphotoillust.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.ImgData;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * The illust character cards, after CardChar_Photo: 5 cards of 16 cells, each a character mark
 * and a pattern, and a card back. There are 83 marks: 0..2 the plain ones, then two for each
 * illust character (3 + 2 * theme and the next). Nothing stores an open count: the marks of the
 * characters whose theme is open can be used. Saved as file kind 16.
 */
public class CardChar_Illust
{
	public static final int MARK_CNT = 83;
	/**
	 * Image ids, the photo cards' parts under their own ids: 5600 the card sheet drawn into, 5601
	 * patterns (blocks 0..6), 5602 big patterns (blocks 0..6), 5603 backs (blocks 0..6), 5604 cell
	 * marks (blocks 0..15), 5605 shapes (blocks 0..3), and 5700 + m the picture of mark m.
	 */
	public static final int IMG_ID = 5600;
	public static final int CHAR_IMG_ID = 5700;

	private short[][]	cardCharMark;
	private byte[][]	cardPatternMark;
	private byte[][]	cardMarkCnt;
	private byte[][]	cardPatternCnt;
	private byte		curSelectCard;
	private byte[]		selectCardBack;

	public int applyCharCard = 0;

	public myImage		imgCard;
	public myImage[]	imgCharCard = new myImage[MARK_CNT];
	public myImage		imgCardPattern;
	public myImage		imgBigCardPattern;
	public myImage		imgCardBack;
	public myImage		imgCardMark;
	public myImage		imgCardShape;

	/** Allocates the cards; runs before Initialize and LoadData. */
	public void Init() {
		selectCardBack	= new byte[5];
		cardCharMark	= new short[5][16];
		cardPatternMark	= new byte[5][16];
		cardMarkCnt		= new byte[5][MARK_CNT];
		cardPatternCnt	= new byte[5][7];
	}

	/** Every card gets back 0 and the default cells; card 0 is selected. */
	public void Initialize() {
		for (int i = 0; i < 5; i++) {
			SetSelectCardBack(i, (byte) 0);
			Reset_CardMarkPattern(i);
		}
		SetCurSelectCard((byte) 0);
	}

	/** Writes the packed values as stored, in the order LoadData reads them. */
	public int SaveData() {
		ClbRms.writeByteArray(selectCardBack, 0, selectCardBack.length);
		for (int i = 0; i < 5; i++) {
			ClbRms.writeShortArray(cardCharMark[i], 0, cardCharMark[i].length);
			ClbRms.writeByteArray(cardPatternMark[i], 0, cardPatternMark[i].length);
			ClbRms.writeByteArray(cardMarkCnt[i], 0, cardMarkCnt[i].length);
			ClbRms.writeByteArray(cardPatternCnt[i], 0, cardPatternCnt[i].length);
		}
		ClbRms.writeByte(curSelectCard);
		return 1;
	}

	public int LoadData() {
		ClbRms.readByteArray(selectCardBack, 0, selectCardBack.length);
		for (int i = 0; i < 5; i++) {
			ClbRms.readShortArray(cardCharMark[i], 0, cardCharMark[i].length);
			ClbRms.readByteArray(cardPatternMark[i], 0, cardPatternMark[i].length);
			ClbRms.readByteArray(cardMarkCnt[i], 0, cardMarkCnt[i].length);
			ClbRms.readByteArray(cardPatternCnt[i], 0, cardPatternCnt[i].length);
		}
		curSelectCard = ClbRms.readByte();
		return 1;
	}

	public void LoadResource() {
		if (imgCard == null) {
			ClbLoader.bImmutableImage = true;
			imgCard				= ClbLoader.CreateImage(IMG_ID);
			ClbLoader.bImmutableImage = false;
			imgCardPattern		= ClbLoader.CreateImage(IMG_ID + 1, 255, 0);
			imgBigCardPattern	= ClbLoader.CreateImage(IMG_ID + 2, 255, 0);
			imgCardBack			= ClbLoader.CreateImage(IMG_ID + 3, 255, 0);
			imgCardMark			= ClbLoader.CreateImage(IMG_ID + 4, 65535, 0);
			imgCardShape		= ClbLoader.CreateImage(IMG_ID + 5, 255, 0);
			ClbUtil.SystemGC();
		}
	}

	public void FreeResource() {
		cons.SAFE_DELETE_IMAGE(imgCard);
		imgCard = null;
		cons.SAFE_DELETE_IMAGE(imgCardPattern);
		imgCardPattern = null;
		cons.SAFE_DELETE_IMAGE(imgBigCardPattern);
		imgBigCardPattern = null;
		cons.SAFE_DELETE_IMAGE(imgCardBack);
		imgCardBack = null;
		cons.SAFE_DELETE_IMAGE(imgCardMark);
		imgCardMark = null;
		cons.SAFE_DELETE_IMAGE(imgCardShape);
		imgCardShape = null;
		ClbUtil.SystemGC();
	}

	/** Saves the cards and draws the selected one; the mark pictures must be loaded. */
	public boolean ChangeCardChar() {
		Applet.SaveFile(16, 0, 0);
		DrawCardChar();
		applyCharCard = 0;
		return true;
	}

	/** The last mark that can be used: the plain marks and two for each open illust theme. */
	public int GetCharCardOpen() {
		return 4 + 2 * Applet.themaManager.thema_illust.CheckStagePos();
	}

	/** Loads the pictures of the usable marks; slot 0 tells they are loaded. */
	public boolean LoadCardCharImageAll() {
		if (imgCharCard[0] != null) {
			return false;
		}
		int openCardChar = GetCharCardOpen();
		for (int i = 0; i <= openCardChar; i++) {
			imgCharCard[i] = ClbLoader.CreateImage(CHAR_IMG_ID + i);
		}
		ClbUtil.SystemGC();
		return true;
	}

	public boolean FreeCardCharImageAll() {
		for (int i = 0; i < MARK_CNT; i++) {
			cons.SAFE_DELETE_IMAGE(imgCharCard[i]);
			imgCharCard[i] = null;
		}
		ClbUtil.SystemGC();
		return true;
	}

	/** True when every array is given and long enough for a card. */
	private boolean CheckArrays(short[] paramCardMark, byte[] paramPatternMark, byte[] paramMarkCnt, byte[] paramPatternCnt) {
		return paramCardMark != null && paramPatternMark != null && paramMarkCnt != null && paramPatternCnt != null
				&& paramCardMark.length >= 16 && paramPatternMark.length >= 16
				&& paramMarkCnt.length >= MARK_CNT && paramPatternCnt.length >= 7;
	}

	/**
	 * Copies the caller's arrays into the selected card, as CardChar_Photo.Copy_Receive: marks
	 * must be usable, patterns 0..6 and counts 0..16; other entries keep the card's value.
	 */
	public boolean Copy_Receive(short[] paramCardMark, byte[] paramPatternMark, byte[] paramMarkCnt, byte[] paramPatternCnt) {
		if (!CheckArrays(paramCardMark, paramPatternMark, paramMarkCnt, paramPatternCnt)) {
			return false;
		}
		byte curSel = GetCurSelectCard();
		int curCharCard = GetCharCardOpen();
		for (int i = 0; i < 16; i++) {
			if (paramCardMark[i] >= 0 && paramCardMark[i] <= curCharCard) SetCardCharMark(curSel, i, paramCardMark[i]);
			if (paramPatternMark[i] >= 0 && paramPatternMark[i] < 7) SetCardPatternMark(curSel, i, paramPatternMark[i]);
		}
		for (int i = 0; i < MARK_CNT; i++) {
			if (paramMarkCnt[i] >= 0 && paramMarkCnt[i] <= 16) SetCardMarkCnt(curSel, i, paramMarkCnt[i]);
		}
		for (int i = 0; i < 7; i++) {
			if (paramPatternCnt[i] >= 0 && paramPatternCnt[i] <= 16) SetCardPatternCnt(curSel, i, paramPatternCnt[i]);
		}
		return true;
	}

	/** Copies the selected card into the caller's arrays under the rules of Copy_Receive. */
	public boolean Copy_Send(short[] paramCardMark, byte[] paramPatternMark, byte[] paramMarkCnt, byte[] paramPatternCnt) {
		if (!CheckArrays(paramCardMark, paramPatternMark, paramMarkCnt, paramPatternCnt)) {
			return false;
		}
		byte curSel = GetCurSelectCard();
		int curCharCard = GetCharCardOpen();
		for (int i = 0; i < 16; i++) {
			if (GetCardCharMark(curSel, i) <= curCharCard) paramCardMark[i] = GetCardCharMark(curSel, i);
			if (GetCardPatternMark(curSel, i) < 7) paramPatternMark[i] = GetCardPatternMark(curSel, i);
		}
		for (int i = 0; i < MARK_CNT; i++) {
			if (GetCardMarkCnt(curSel, i) >= 0 && GetCardMarkCnt(curSel, i) <= 16) paramMarkCnt[i] = GetCardMarkCnt(curSel, i);
		}
		for (int i = 0; i < 7; i++) {
			if (GetCardPatternCnt(curSel, i) >= 0 && GetCardPatternCnt(curSel, i) <= 16) paramPatternCnt[i] = GetCardPatternCnt(curSel, i);
		}
		return true;
	}

	/** Default layout, as on the photo cards: mark 1 in cells 1,5,9,13, mark 2 in 2,6,10,14, 0 elsewhere, pattern 0. */
	public void Reset_CardMarkPattern(int cardIdx) {
		if (cardIdx < 0 || cardIdx >= 5)
			return;
		ClbUtil.PackCipherShortArrayMemset(Applet.cipherKey, cardCharMark[cardIdx], 0, 0, 16);
		ClbUtil.PackCipherArrayMemset(Applet.cipherKey, cardPatternMark[cardIdx], 0, 0, 16);
		for (int i = 1; i < 16; i += 4) {
			SetCardCharMark(cardIdx, i, (short) 1);
			SetCardCharMark(cardIdx, i + 1, (short) 2);
		}
		Calc_CardMarkPattern(cardIdx);
	}

	/** The default layout in the caller's arrays; the cards are not touched. */
	public boolean Reset_CardMarkPattern(short[] paramCardMark, byte[] paramPatternMark, byte[] paramMarkCnt, byte[] paramPatternCnt) {
		if (!CheckArrays(paramCardMark, paramPatternMark, paramMarkCnt, paramPatternCnt)) {
			return false;
		}
		ClbUtil.memset(paramCardMark, 0, 0, paramCardMark.length);
		ClbUtil.memset(paramPatternMark, 0, 0, paramPatternMark.length);
		for (int i = 1; i < 16; i += 4) {
			paramCardMark[i] = 1;
			paramCardMark[i + 1] = 2;
		}
		return Calc_CardMarkPattern(paramCardMark, paramPatternMark, paramMarkCnt, paramPatternCnt);
	}

	/** Counts the card's marks and patterns again from its cells. */
	public boolean Calc_CardMarkPattern(int cardIdx) {
		if (cardIdx < 0 || cardIdx >= 5)
			return false;
		int curCharCard = GetCharCardOpen();
		ClbUtil.PackCipherArrayMemset(Applet.cipherKey, cardMarkCnt[cardIdx], 0, 0, MARK_CNT);
		ClbUtil.PackCipherArrayMemset(Applet.cipherKey, cardPatternCnt[cardIdx], 0, 0, 7);
		for (int i = 0; i < 16; i++) {
			short cardMark = GetCardCharMark(cardIdx, i);
			if (cardMark <= curCharCard) SetCardMarkCnt(cardIdx, cardMark, (byte) (GetCardMarkCnt(cardIdx, cardMark) + 1));
			byte patternMark = GetCardPatternMark(cardIdx, i);
			if (patternMark < 7) SetCardPatternCnt(cardIdx, patternMark, (byte) (GetCardPatternCnt(cardIdx, patternMark) + 1));
		}
		return true;
	}

	public boolean Calc_CardMarkPattern(short[] paramCardMark, byte[] paramPatternMark, byte[] paramMarkCnt, byte[] paramPatternCnt) {
		if (!CheckArrays(paramCardMark, paramPatternMark, paramMarkCnt, paramPatternCnt)) {
			return false;
		}
		int curCharCard = GetCharCardOpen();
		ClbUtil.memset(paramMarkCnt, 0, 0, paramMarkCnt.length);
		ClbUtil.memset(paramPatternCnt, 0, 0, paramPatternCnt.length);
		for (int i = 0; i < 16; i++) {
			if (paramCardMark[i] >= 0 && paramCardMark[i] <= curCharCard) paramMarkCnt[paramCardMark[i]]++;
			if (paramPatternMark[i] >= 0 && paramPatternMark[i] < 7) paramPatternCnt[paramPatternMark[i]]++;
		}
		return true;
	}

	/** Loads the mark pictures, draws the selected card, then frees them. */
	public boolean DrawCardChar_LoadFree() {
		LoadCardCharImageAll();
		DrawCardChar();
		FreeCardCharImageAll();
		return true;
	}

	/** Paints the selected card onto imgCard's bitmap in CardChar_Photo's layout. */
	private boolean DrawCardChar() {
		Bitmap scr = (imgCard == null) ? null : ((ImgData) imgCard).imgs[0];
		if (scr == null) {
			return false;
		}
		Graph.gg = new Canvas(scr);
		int selectCard = GetCurSelectCard();
		for (int i = 0; i < 16; i++) {
			int patternMark = GetCardPatternMark(selectCard, i);
			int cardMark = GetCardCharMark(selectCard, i);
			if (patternMark >= 7) patternMark = 0;
			// Cells 3, 7, 11 and 15 go in the column at x 0 and show the row's shape when they
			// hold a plain mark; the others go at col * 98 + 980.
			int x = (i % 4 == 3) ? 0 : (i % 4) * 98 + 980;
			int y = (i / 4) * 138;
			Graph.DrawImage(imgCardPattern, x, y, 0, patternMark, 0, 0, 0, 0, null);
			if (i % 4 == 3 && cardMark < 3) Graph.DrawImage(imgCardShape, x, y, 0, i / 4, 0, 0, 0, 0, null);
			else Graph.DrawImage(imgCharCard[cardMark], x, y, 0, 0, 0, 0, 0, 0, null);
			Graph.DrawImage(imgCardMark, x, y, 0, i, 0, 0, 0, 0, null);
		}
		Graph.DrawImage(imgCardBack, 98, 4 * 138, 0, GetSelectCardBack(selectCard), 0, 0, 0, 0, null);
		Graph.EndDrawImgBuffer();
		return true;
	}

	/** Clamped to 0..82, a slot of imgCharCard. */
	public short GetCardCharMark(int cardIdx, int charIdx) {
		short charMark = ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.cipherKey, cardCharMark[cardIdx], charIdx);
		if (charMark < 0) return 0;
		if (charMark >= MARK_CNT) return MARK_CNT - 1;
		return charMark;
	}

	public void SetCardCharMark(int cardIdx, int charIdx, short char_idx) {
		ClbUtil.SetPackCipherByShortArrayIndex(Applet.cipherKey, cardCharMark[cardIdx], charIdx, char_idx);
	}

	/** Clamped to 0..15. */
	public byte GetCardPatternMark(int cardIdx, int patternIdx) {
		byte patternMark = ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, cardPatternMark[cardIdx], patternIdx);
		if (patternMark < 0) return 0;
		if (patternMark >= 16) return 15;
		return patternMark;
	}

	public void SetCardPatternMark(int cardIdx, int patternIdx, byte patternValue) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, cardPatternMark[cardIdx], patternIdx, patternValue);
	}

	public byte GetCardMarkCnt(int cardIdx, int markIdx) {
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, cardMarkCnt[cardIdx], markIdx);
	}

	public void SetCardMarkCnt(int cardIdx, int markIdx, byte markCnt) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, cardMarkCnt[cardIdx], markIdx, markCnt);
	}

	public byte GetCardPatternCnt(int cardIdx, int patternIdx) {
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, cardPatternCnt[cardIdx], patternIdx);
	}

	public void SetCardPatternCnt(int cardIdx, int patternIdx, byte patternCnt) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, cardPatternCnt[cardIdx], patternIdx, patternCnt);
	}

	/** An out-of-range stored value reads as card 0. */
	public byte GetCurSelectCard() {
		byte result = ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curSelectCard);
		if (result < 0 || result >= 5) return 0;
		return result;
	}

	public void SetCurSelectCard(byte cardIdx) {
		curSelectCard = ClbUtil.PackValueCipher(Applet.cipherKey, cardIdx);
	}

	/** An out-of-range stored value reads as back 0. */
	public byte GetSelectCardBack(int cardIdx) {
		byte result = ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, selectCardBack, cardIdx);
		if (result < 0 || result >= 7) return 0;
		return result;
	}

	public void SetSelectCardBack(int cardIdx, byte backIdx) {
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, selectCardBack, cardIdx, backIdx);
	}
}
