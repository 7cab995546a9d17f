package com.alneto.game.solphotoillust.solitaire;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;

/**
 * The deal in play and every change to it: the deal of a stage (fixed by its deck number), the
 * moves, the stock, undo, the win and its card throw, and the game saved after each change so
 * that it resumes when the game starts again.
 */
public class GameLogic {
	static final String FILE = "solitaire_play";
	static final int FILE_VERSION = 1;
	static final int OPEN_DEAL = 5, UNDO_MAX = 50;
	/**
	 * Deck 0 (theme 0, stage 0 of both modes) is laid out for the first tutorial: card numbers
	 * (suit * 13 + rank - 1) in deal order, columns first, then the open piles, then the stock.
	 */
	static final byte[] TUTORIAL_DEAL = {
		0, 7, 10, 19, 14, 42, 21, 29, 17, 18, 20, 25, 45, 12, 16, 5, 51, 15, 34, 28, 36, 35, 23, 32, 41, 44,
		4, 48, 39, 30, 37, 13, 38, 40, 24, 1, 50, 2, 8, 9, 11, 49, 31, 47, 33, 43, 3, 22, 6, 26, 27, 46
	};

	/** Deck number of the deal and its cards in deal order. */
	int deck;
	final byte[] deal = new byte[52];
	final Card[] cards = new Card[52];
	final ArrayList<byte[]> undoList = new ArrayList<byte[]>();
	/** Frames of the card throw after a win; -1 before it, -2 once the stage moved on. */
	int clearTick = -1;

	public GameLogic() {
		for (int i = 0; i < 52; i++) cards[i] = new Card(i);
	}

	/** Deals the current stage: its deck number picks the deal. */
	public void newGame() {
		deck = Applet.themaManager.GetDeckStage();
		MakeDeal(deck, deal);
		Lay();
	}

	/** The same deal again from the start. */
	public void redeal() {
		Lay();
	}

	/** Deck 0 gives the tutorial deal; every other number shuffles with itself as the seed. */
	static void MakeDeal(int deck, byte[] out) {
		if (deck == 0) {
			System.arraycopy(TUTORIAL_DEAL, 0, out, 0, 52);
			return;
		}
		for (int i = 0; i < 52; i++) out[i] = (byte) i;
		Random r = new Random(deck);
		for (int i = 51; i > 0; i--) {
			int j = r.nextInt(i + 1);
			byte t = out[i];
			out[i] = out[j];
			out[j] = t;
		}
	}

	/** Column i gets i + 1 cards with the last one up, each open pile OPEN_DEAL up, the stock the rest. */
	void Lay() {
		for (Stack s : SharedData.stacks) s.cards.clear();
		int k = 0;
		for (int col = 0; col < Stack.FOUNDATION; col++) {
			for (int j = 0; j <= col; j++) Put(SharedData.stacks[col], deal[k++], j == col);
		}
		for (int q = Stack.OPEN; q < Stack.STOCK; q++) {
			for (int j = 0; j < OPEN_DEAL; j++) Put(SharedData.stacks[q], deal[k++], true);
		}
		while (k < 52) Put(SharedData.stacks[Stack.STOCK], deal[k++], false);
		undoList.clear();
		SharedData.currentGame.Layout(SharedData.stacks);
		Save();
	}

	void Put(Stack s, int code, boolean up) {
		Card c = cards[code];
		c.up = up;
		c.animTick = -1;
		c.thrown = false;
		s.add(c);
	}

	public boolean hasWon() {
		for (int f = Stack.FOUNDATION; f < Stack.OPEN; f++) {
			if (SharedData.stacks[f].cards.size() < 13) return false;
		}
		return true;
	}

	/** True while the player may not move cards: auto-complete or the win. */
	public boolean stopConditions() {
		return SharedData.autoComplete.CheckComplete() || hasWon();
	}

	/** Lays the piles out again after the left/right option changed. */
	public void mirrorStacks() {
		SharedData.currentGame.Layout(SharedData.stacks);
	}

	/** A tap on the cards of src from index on: they go where the rules send them. */
	boolean AutoMove(Stack src, int index) {
		int dst = SharedData.currentGame.AutoDestination(SharedData.stacks, src, index);
		return dst >= 0 && MoveCards(src, index, SharedData.stacks[dst]);
	}

	/**
	 * Moves the cards of src from index on to dst when the rules allow it, and turns the card
	 * they uncover up. A card scores 20 on a foundation (and loses it when taken back), a card
	 * turned up 10.
	 */
	boolean MoveCards(Stack src, int index, Stack dst) {
		int n = src.cards.size();
		if (index < 0 || index >= n || src == dst || src.id == Stack.STOCK) return false;
		Card first = src.cards.get(index);
		if (!first.up || (!src.isTableau() && index != n - 1)) return false;
		if (!SharedData.currentGame.CanPlace(dst, first, n - index)) return false;
		PushUndo();
		while (src.cards.size() > index) {
			Card c = src.cards.remove(index);
			SharedData.animate.Start(c);
			dst.add(c);
		}
		if (dst.isFoundation()) {
			SharedData.scores.AddScoreCard(20);
			GameMain.rectEff.Add((int) dst.x, (int) dst.y, Game.CARD_W, Game.CARD_H, 0xffe040);
		}
		if (src.isFoundation()) SharedData.scores.AddScoreCard(-20);
		Card top = src.getTopCard();
		if (src.isTableau() && top != null && !top.up) {
			top.up = true;
			SharedData.scores.AddScoreCard(10);
			GameMain.CardFlipUp();
		}
		Changed();
		return true;
	}

	/** The stock deals one card to each open pile; an empty stock takes the open piles back. */
	boolean DrawStock() {
		Stack stock = SharedData.stacks[Stack.STOCK];
		boolean open = false;
		for (int q = Stack.OPEN; q < Stack.STOCK; q++) open |= !SharedData.stacks[q].cards.isEmpty();
		if (stock.cards.isEmpty() && !open) return false;
		PushUndo();
		if (!stock.cards.isEmpty()) {
			for (int q = Stack.OPEN; q < Stack.STOCK && !stock.cards.isEmpty(); q++) {
				Card c = stock.cards.remove(stock.cards.size() - 1);
				c.up = true;
				SharedData.animate.Start(c);
				SharedData.stacks[q].add(c);
			}
		} else {
			for (int q = Stack.STOCK - 1; q >= Stack.OPEN; q--) {
				Stack s = SharedData.stacks[q];
				while (!s.cards.isEmpty()) {
					Card c = s.cards.remove(s.cards.size() - 1);
					c.up = false;
					stock.add(c);
				}
			}
		}
		Changed();
		return true;
	}

	/** Lays the cards out after a change; whoever made it saves the game (with its click). */
	void Changed() {
		SharedData.currentGame.Layout(SharedData.stacks);
		Sound.SetEf(5);
	}

	void PushUndo() {
		undoList.add(Encode());
		if (undoList.size() > UNDO_MAX) undoList.remove(0);
	}

	/** Takes the last change back, its card score too. */
	boolean Undo() {
		if (undoList.isEmpty()) return false;
		SharedData.animate.Clear();
		int score = Decode(undoList.remove(undoList.size() - 1));
		SharedData.scores.AddScoreCard(score - Applet.sdata.GetScoreCard());
		Changed();
		return true;
	}

	/**
	 * A move worth making, for the Hint item: a card that can go home, a card from an open pile,
	 * or cards that empty a column or uncover a face-down card. Null when there is none.
	 */
	Card FindHint() {
		Stack[] st = SharedData.stacks;
		for (int p = 0; p < Stack.STOCK; p++) {
			Stack s = st[p];
			if (s.isFoundation() || s.cards.isEmpty()) continue;
			for (int i = s.isTableau() ? 0 : s.cards.size() - 1; i < s.cards.size(); i++) {
				Card c = s.cards.get(i);
				if (!c.up) continue;
				int dst = SharedData.currentGame.AutoDestination(st, s, i);
				if (dst < 0) continue;
				if (st[dst].isFoundation() || !s.isTableau() || i == 0 || !s.cards.get(i - 1).up) return c;
			}
		}
		return null;
	}

	/** Shows the face-down cards of the column that hides the most, for a while (the Reveal item). */
	boolean Reveal() {
		Stack best = null;
		int most = 0;
		for (int p = 0; p < Stack.FOUNDATION; p++) {
			Stack s = SharedData.stacks[p];
			int down = 0;
			for (Card c : s.cards) if (!c.up) down++;
			if (down > most) {
				most = down;
				best = s;
			}
		}
		if (best == null) return false;
		best.revealTick = 90;
		return true;
	}

	/** Sends every card that can go to a foundation there (the Auto Play item); false when none can. */
	boolean AutoPlay() {
		boolean any = false;
		for (boolean moved = true; moved; ) {
			moved = false;
			for (int p = 0; p < Stack.STOCK; p++) {
				Stack s = SharedData.stacks[p];
				if (s.isFoundation() || s.cards.isEmpty() || !s.getTopCard().up) continue;
				int dst = SharedData.currentGame.AutoDestination(SharedData.stacks, s, s.cards.size() - 1);
				if (dst >= Stack.FOUNDATION && MoveCards(s, s.cards.size() - 1, SharedData.stacks[dst])) moved = any = true;
			}
		}
		return any;
	}

	/**
	 * After a win the cards are thrown off the table one by one, then the stage moves on to its
	 * final scoring. Once the player skipped the throw (GameMain.bAniCardClear false) it is not
	 * shown again.
	 */
	void UpdateWin() {
		if (clearTick == -2 || !hasWon() || GameMain.gameState != GameMain.GAME_STATE_RUN) return;
		if (clearTick == -1) {
			clearTick = 0;
			Applet.TouchSetting(0, 0);
			if (!GameMain.bAniCardClear) {
				ForceEndCardClearAni();
				return;
			}
		}
		if (clearTick % 2 == 0 && clearTick < 104) {
			Stack s = SharedData.stacks[Stack.FOUNDATION + clearTick / 2 % 4];
			Card c = s.cards.get(12 - clearTick / 8);
			SharedData.animate.Throw(c, (ClbUtil.Rand(2) == 0 ? -1 : 1) * ClbUtil.Rand_2(4, 12), -ClbUtil.Rand_2(5, 20));
		}
		clearTick++;
		if (!SharedData.animate.UpdateThrown() && clearTick >= 104) ForceEndCardClearAni();
	}

	/** Ends the card throw at once and moves the stage on to its final scoring. */
	public void ForceEndCardClearAni() {
		if (clearTick == -2 || !hasWon()) return;
		clearTick = -2;
		GameMain.ApplyGameState(GameMain.GAME_STATE_FINAL_APPLY);
	}

	/** A saved game exists that can be loaded. */
	public boolean CheckLoadPlaying() {
		if (!ClbRms.OpenRead(FILE)) return false;
		boolean ok = ClbRms.readInt() == FILE_VERSION;
		ClbRms.CloseRead();
		return ok;
	}

	/**
	 * Loads the saved game. cardsOnly true keeps the stage and its counters as they are; false
	 * also brings back the mode, theme and stage it was dealt for and its time, clicks and score.
	 */
	public void load(boolean cardsOnly) {
		if (!ClbRms.OpenRead(FILE)) return;
		if (ClbRms.readInt() != FILE_VERSION) {
			ClbRms.CloseRead();
			return;
		}
		int mode = ClbRms.readInt(), thema = ClbRms.readInt(), stage = ClbRms.readInt();
		deck = ClbRms.readInt();
		ClbRms.readByteArray(deal, 0, 52);
		int time = ClbRms.readInt(), clicks = ClbRms.readInt();
		byte[] state = new byte[ClbRms.readInt()];
		ClbRms.readByteArray(state, 0, state.length);
		ClbRms.CloseRead();
		int score = Decode(state);
		undoList.clear();
		if (!cardsOnly) {
			Applet.themaManager.SetPhotoIllust(mode);
			Applet.themaManager.SetCurThema(thema);
			Applet.themaManager.SetCurStage(stage);
			Applet.sdata.AddTimeStage(time - Applet.sdata.GetTimeStage());
			Applet.sdata.AddClickStage(clicks - Applet.sdata.GetClickStage());
			SharedData.scores.AddScoreCard(score - Applet.sdata.GetScoreCard());
		}
		SharedData.currentGame.Layout(SharedData.stacks);
	}

	/** Writes the game in play with its stage and counters. */
	void Save() {
		byte[] state = Encode();
		ClbRms.OpenWrite(FILE);
		ClbRms.writeInt(FILE_VERSION);
		ClbRms.writeInt(Applet.themaManager.GetPhotoIllust());
		ClbRms.writeInt(Applet.themaManager.GetCurThema());
		ClbRms.writeInt(Applet.themaManager.GetCurStage());
		ClbRms.writeInt(deck);
		ClbRms.writeByteArray(deal, 0, 52);
		ClbRms.writeInt(Applet.sdata.GetTimeStage());
		ClbRms.writeInt(Applet.sdata.GetClickStage());
		ClbRms.writeInt(state.length);
		ClbRms.writeByteArray(state, 0, state.length);
		ClbRms.CloseWrite();
	}

	void Delete() {
		new File(ClbRms.dir, FILE).delete();
	}

	/** The card score, then per pile its size and its cards (number, +128 when face up). */
	byte[] Encode() {
		byte[] b = new byte[4 + Stack.COUNT + 52];
		int score = Applet.sdata.GetScoreCard(), k = 0;
		for (int i = 3; i >= 0; i--) b[k++] = (byte) (score >> (i * 8));
		for (Stack s : SharedData.stacks) {
			b[k++] = (byte) s.cards.size();
			for (Card c : s.cards) b[k++] = (byte) (c.code() | (c.up ? 0x80 : 0));
		}
		return b;
	}

	/** Lays the piles as Encode wrote them; returns the card score it holds. */
	int Decode(byte[] b) {
		int score = 0, k = 0;
		for (int i = 0; i < 4; i++) score = (score << 8) | (b[k++] & 0xff);
		for (Stack s : SharedData.stacks) {
			s.cards.clear();
			for (int n = b[k++]; n > 0; n--) {
				int v = b[k++] & 0xff;
				Put(s, v & 0x7f, (v & 0x80) != 0);
			}
		}
		return score;
	}
}
