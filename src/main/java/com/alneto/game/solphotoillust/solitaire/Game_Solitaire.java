package com.alneto.game.solphotoillust.solitaire;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cdata.GameInterface;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.myImage;
import com.alneto.game.solphotoillust.solitaire.helper.CustomImageView;

/**
 * The card game as GameMain runs it: touches go to the GameManager, the table is drawn from the
 * card sheet of the selected character card (photo or illust), the game UI shows the stage's
 * picture, time, clicks and score, and the play items act on the deal.
 */
public class Game_Solitaire implements GameInterface {
	public static final int ITEM_UNDO = 0, ITEM_HINT = 1, ITEM_REVEAL = 2, ITEM_TIME = 3, ITEM_AUTOPLAY = 4;
	/** Piles in the order they are drawn. */
	static final int[] DRAW_ORDER = { 7, 8, 9, 10, 14, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6 };
	Card hintCard;
	int hintTick;

	/** Cards are found by GameManager.GetTouchView; the table adds no buttons. */
	public void TouchSetting(int x, int y) {
	}

	public int CheckButton(int button_code, int nButton) {
		return button_code;
	}

	public boolean SaveFile(int file_kind, int file_index, int gameType) {
		if (file_kind != 6) return false;
		SharedData.gameLogic.Save();
		return true;
	}

	/** Kind 6 brings the cards of the saved game back, when there is one. */
	public boolean LoadFile(int file_kind, int file_index, int gameType) {
		if (file_kind != 6 || !SharedData.gameLogic.CheckLoadPlaying()) return false;
		SharedData.gameLogic.load(true);
		return true;
	}

	public boolean DeleteFile(int file_kind, int file_index, int bMustDelete) {
		if (file_kind != 6) return false;
		SharedData.gameLogic.Delete();
		return true;
	}

	public boolean InitSetting(int param) {
		SharedData.animate.Clear();
		SharedData.movingCards.ClearCards();
		SharedData.autoComplete.running = false;
		SharedData.gameLogic.clearTick = -1;
		SharedData.gameLogic.undoList.clear();
		for (Stack s : SharedData.stacks) s.revealTick = 0;
		hintCard = null;
		hintTick = 0;
		return true;
	}

	/** The card sheet with the selected character card painted into it. */
	public boolean LoadResource(int param) {
		if (Applet.themaManager.GetPhotoIllust() == 0) {
			Applet.cardChar_photo.LoadResource();
			Applet.cardChar_photo.DrawCardChar_LoadFree();
		} else {
			Applet.cardChar_illust.LoadResource();
			Applet.cardChar_illust.DrawCardChar_LoadFree();
		}
		SharedData.currentGame.Layout(SharedData.stacks);
		return true;
	}

	public boolean FreeResource(int param) {
		if (Applet.themaManager.GetPhotoIllust() == 0) Applet.cardChar_photo.FreeResource();
		else Applet.cardChar_illust.FreeResource();
		return true;
	}

	/** 1 while cards are held or flying. */
	public int GetProcState() {
		return SharedData.movingCards.hasCards() || SharedData.animate.cardIsAnimating() ? 1 : 0;
	}

	public boolean InputProcess(int keyInput) {
		return false;
	}

	public boolean TouchClick(int x, int y) {
		if (SharedData.gameLogic.stopConditions()) return false;
		CustomImageView view = SharedData.gameManager.GetTouchView(x, y);
		if (view == null) return false;
		SharedData.gameManager.motionActionDown(view, x, y);
		return true;
	}

	public boolean TouchDrag(int x, int y) {
		SharedData.gameManager.motionActionMove(x, y);
		return true;
	}

	/** Also ends a press the tutorial started on the stock. */
	public boolean TouchRelease(int x, int y) {
		if (SharedData.gameLogic.stopConditions()) {
			SharedData.movingCards.ClearCards();
			return false;
		}
		SharedData.gameManager.motionActionUp(x, y);
		return true;
	}

	public void Update() {
		for (Stack s : SharedData.stacks) if (s.revealTick > 0) s.revealTick--;
		if (hintTick > 0) hintTick--;
		SharedData.autoComplete.Update();
		SharedData.gameLogic.UpdateWin();
	}

	/**
	 * Uses play item idx on the deal: undo, hint, reveal, 30 seconds off the stage time, or all
	 * the cards that can go home. False when it has nothing to do (and is not used up).
	 */
	public boolean UseItem(int idx) {
		GameLogic g = SharedData.gameLogic;
		if (g.stopConditions() || SharedData.movingCards.hasCards() || !Use(g, idx)) return false;
		g.Save();
		return true;
	}

	boolean Use(GameLogic g, int idx) {
		switch (idx) {
		case ITEM_UNDO:
			return g.Undo();
		case ITEM_HINT:
			hintCard = g.FindHint();
			hintTick = hintCard == null ? 0 : 60;
			return hintCard != null;
		case ITEM_REVEAL:
			return g.Reveal();
		case ITEM_TIME:
			int ms = Math.min(30000, Applet.sdata.GetTimeStage());
			Applet.sdata.AddTimeStage(-ms);
			return ms > 0;
		case ITEM_AUTOPLAY:
			return g.AutoPlay();
		}
		return false;
	}

	myImage CardImage() {
		return Applet.themaManager.GetPhotoIllust() == 0 ? Applet.cardChar_photo.imgCard : Applet.cardChar_illust.imgCard;
	}

	/** A card from the sheet: column rank - 1, row suit; the back is at column 1 of row 4. */
	void DrawCard(myImage img, Card c, float x, float y, boolean up) {
		int sx = up ? (c.rank - 1) * Game.CARD_W : Game.CARD_W;
		int sy = (up ? c.suit : 4) * Game.CARD_H;
		Graph.DrawImagePart(img, (int) x, (int) y, Game.CARD_W, Game.CARD_H, sx, sy, 0, 0, 0, 1, 1, 0, null);
	}

	public void Paint() {
		myImage img = CardImage();
		for (int p : DRAW_ORDER) {
			Stack s = SharedData.stacks[p];
			if (s.cards.isEmpty()) {
				Graph.DrawFillRoundRect((int) s.x, (int) s.y, Game.CARD_W, Game.CARD_H, 1, 1, 2, 0x30ffffffL, 0x90ffffffL);
				continue;
			}
			for (Card c : s.cards) {
				if (!SharedData.animate.IsFlying(c) && !c.thrown && !SharedData.movingCards.IsDragged(c))
					DrawCard(img, c, c.x, c.y, c.up || s.revealTick > 0);
			}
		}
	}

	/** The stage's picture with its time and clicks (top left), the top right buttons and the score gauge with its stars. */
	public void PaintUi() {
		int off = -GameMain.startUiMove;
		Graph.DrawFillRoundRect(8, 8 + off, 200, 200, 0, 0, 3, 0xc0102030L, 0xffe0c080L);
		Graph.SetClip(10, 10 + off, 196, 196);
		if (Applet.themaManager.GetPhotoIllust() == 0) {
			int w = Math.max(1, myImage.getWidth_Image(GameMain.imgPicture, 0));
			Graph.DrawImageScale(GameMain.imgPicture, 108, 108 + off, 0, 0, 0, 200 * 100 / w, 200 * 100 / w, 1, 1, 0, 0, null);
		} else if (CharacterManager_Illust.womans[Applet.themaManager.GetCurThema()] != null) {
			CharacterManager_Illust.Draw_direct_scale(Applet.themaManager.GetCurThema(), 108, 300 + off, 40, 40);
		}
		Graph.ResetClip();
		Graph.SetColor(0x90000000);
		Graph.FillRect(10, 50 + off, 150, 84, 0, 0);
		Graph.DrawImageScale(Applet.imgConditionIcon, 30, 71 + off, 1, 0, 0, 60, 60, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(58, 71 + off, 0, 1, 0xffffffffL, 0xff000000L, Applet.GetStringDatesAll(Applet.sdata.GetTimeStage(), 48, 0), 2, 3);
		Graph.DrawImageScale(Applet.imgConditionIcon, 30, 112 + off, 2, 0, 0, 60, 60, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(58, 112 + off, 0, 1, 0xffffffffL, 0xff000000L, "" + Applet.sdata.GetClickStage(), 2, 3);

		// The pause button (17) and the background mode button (22) with the mode's number.
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, Graph.lcd_cw + 320, 40 + off, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		Graph.DrawImageScale(Applet.imgBtnComm, Graph.lcd_cw + 320, 110 + off, 0, 5, 0, 64, 80, 1, 1, 0, 0, null);
		Graph.DrawNum(Applet.imgNumber_itemPack, Graph.lcd_cw + 320, 110 + off, 0, Applet.sdata.sceneChar + 1, 1, 1, 0, false);

		int full = Math.max(1, cons.GetCharCardStarScore(4));
		int score = Math.min(Applet.sdata.GetScoreTotal(), full);
		Graph.DrawFillRoundRect(225, 104 + off, 400, 20, 0, 0, 2, 0xc0000000L, 0xffe0c080L);
		Graph.SetColor(0xffffc030);
		Graph.FillRect(227, 106 + off, 396 * score / full, 16, 0, 0);
		for (int i = 1; i <= 3; i++) {
			int star = cons.GetCharCardStarScore(i);
			Graph.DrawImageScale(Applet.imgStarIcon, 225 + 400 * star / full, 114 + off, 0, Applet.sdata.GetScoreTotal() >= star ? 1 : 0, 0, 70, 70, 1, 1, 0, 0, null);
		}
	}

	/** On top: cards in flight, thrown or dragged, and the hint frame. */
	public void DrawEffect() {
		myImage img = CardImage();
		Animate a = SharedData.animate;
		for (Card c : a.thrown) DrawCard(img, c, c.fromX, c.fromY, true);
		for (Card c : a.flying) if (a.IsFlying(c)) DrawCard(img, c, a.DrawX(c), a.DrawY(c), c.up);
		MovingCards m = SharedData.movingCards;
		if (m.dx != 0 || m.dy != 0) {
			for (Card c : m.cards) DrawCard(img, c, c.x + m.dx, c.y + m.dy, true);
		}
		if (hintTick > 0 && hintCard != null && (hintTick / 5) % 2 == 0) {
			Graph.SetColor(0xffffe040);
			Graph.DrawRect((int) hintCard.x, (int) hintCard.y, Game.CARD_W + 6, Game.CARD_H + 6, 1, 1);
			Graph.DrawRect((int) hintCard.x, (int) hintCard.y, Game.CARD_W + 10, Game.CARD_H + 10, 1, 1);
		}
	}
}
