package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The speech of a story scene (a SceneEventManage event): the lines of its text file
 * speech/reg/&lt;fileId&gt;.txt from line 0 up to the first missing or empty one. Each line is
 * shown in turn in a SimpleSpeechObj bubble of the scene's character, standing on the right,
 * registered beside this event; the next line comes when that bubble has closed, after a tap or
 * on its own after 50 ticks. The speech ends after its last line.
 */
public class SceneSpeech {
	public int fileId;
	public int charIdx;
	public int lineCnt;
	public int lineCur;
	public SimpleSpeechObj speechObj;

	/** Counts the lines of the file; false when it has none. */
	public boolean LoadBinary(int fileNameId) {
		int cnt = 0;
		for (String s = ClbLoader.LoadStringLine_RegFile(fileNameId, 0); s != null && s.length() > 0; s = ClbLoader.LoadStringLine_RegFile(fileNameId, cnt)) {
			cnt++;
		}
		if (cnt == 0) return false;
		fileId = fileNameId;
		lineCnt = cnt;
		lineCur = -1;
		charIdx = Applet.gameScript.mapIndex;
		speechObj = null;
		return true;
	}

	/** With bFreeChar the character's data is released too. */
	public void Free(boolean bFreeChar) {
		speechObj = null;
		lineCnt = 0;
		if (bFreeChar) CharacterManager_Illust.FreeData(charIdx);
	}

	/** The bubble takes the taps itself (SceneEventManage hands them to it). */
	public int KeyControl(int key) {
		return 0;
	}

	/**
	 * Shows the next line once no bubble is up (a closed bubble was freed back to state 0).
	 * Returns -1 after the last line, else 0.
	 */
	public int Run() {
		if (speechObj != null && speechObj.state != 0) return 0;
		if (++lineCur >= lineCnt) return -1;
		if (speechObj == null) speechObj = new SimpleSpeechObj();
		speechObj.init();
		if (!speechObj.Load(fileId, charIdx, 2, lineCur, lineCur, 0, 0, null)) return -1;
		SceneEventManage.AddObj(SceneEventManage.REG_EVT_KIND_SIMPLE_SPEECH, speechObj);
		return 0;
	}

	/** The arrow that asks for a tap while a line is shown. */
	public void Draw() {
		if (speechObj != null && speechObj.state == 1 && speechObj.state_tick > 3) {
			Applet.DrawMoveArrow(3, Graph.lcd_cw, Graph.lcd_h - 60, 0);
		}
	}
}
