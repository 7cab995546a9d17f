package com.alneto.game.solphotoillust.cdata;

/**
 * The card game as GameMain drives it: its touch areas and files, the per-start reset, its
 * resources, input and the three paint layers (table, game UI, top effects).
 */
public interface GameInterface {
	/** Appends the game's touch areas; the touch table is already initialised. */
	void TouchSetting(int x, int y);
	int CheckButton(int button_code, int nButton);
	/** File kind 6 is the whole play: the game left in play. */
	boolean SaveFile(int file_kind, int file_index, int gameType);
	boolean LoadFile(int file_kind, int file_index, int gameType);
	boolean DeleteFile(int file_kind, int file_index, int bMustDelete);
	/** Reset before a deal, a load or a redeal. */
	boolean InitSetting(int param);
	boolean LoadResource(int param);
	boolean FreeResource(int param);
	/** 0 when idle; the pause key acts only then. */
	int GetProcState();
	/** True when the key was used. */
	boolean InputProcess(int keyInput);
	boolean TouchClick(int x, int y);
	boolean TouchDrag(int x, int y);
	boolean TouchRelease(int x, int y);
	void Update();
	void Paint();
	void PaintUi();
	void DrawEffect();
}
