package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The scene script engine, held by Applet as gameScript and also as script (one object). Set
 * starts a story scene, whose events SceneEventManage holds; while scriptMode is above 0 the
 * screens hand it their keys (KeyProcess), run it each frame (Run) and draw it over themselves
 * (Draw).
 * A story is the text file speech/reg/&lt;fileIdx&gt;.txt read through
 * ClbLoader.LoadStringLine_RegFile, with fileIdx = type * 1000 + theme * 10 + part
 * (GetStoryFileIdx): type 0 or 1 as the theme's data 4, theme 0..39, part = stage / 60. Each
 * line is one line of speech of the theme's character, shown from line 0 up to the first
 * missing or empty line (see SceneSpeech). A story without its file ends at once.
 */
public class GameScript {
	/** Above 0 while a scene runs. */
	public int scriptMode;
	/** The theme of the scene; its character speaks the lines. */
	public int mapIndex;
	/** The rectangle the scene is drawn in (left, top, size). */
	public int scene_clip_x, scene_clip_y, scene_clip_width, scene_clip_height;
	/** The speech SceneEventManage.Paint drew last. */
	public SceneSpeech curFileSpeechObj;

	public GameScript() {
		SceneEventManage.init();
	}

	public static int GetStoryFileIdx(int type, int thema, int part) {
		return type * 1000 + thema * 10 + part;
	}

	/**
	 * Starts the story of the theme's part; kind is 0, a story scene, the only kind the screens
	 * start. The scene takes every tap as the confirm key (16), which advances its speech.
	 */
	public void Set(int kind, int type, int thema, int part) {
		SceneEventManage.DeleteAll();
		SceneEventManage.init();
		mapIndex = thema;
		curFileSpeechObj = null;
		scene_clip_x = scene_clip_y = 0;
		scene_clip_width = Graph.lcd_w;
		scene_clip_height = Graph.lcd_h;
		SceneEventManage.AddLoad(SceneEventManage.REG_EVT_KIND_SPEECH, GetStoryFileIdx(type, thema, part));
		scriptMode = 1;
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
	}

	/** One frame of the scene. Returns 1 on the frame it ends (scriptMode is then 0), else 0. */
	public int Run() {
		if (scriptMode <= 0) return 0;
		if (SceneEventManage.Update() >= 0) return 0;
		scriptMode = 0;
		curFileSpeechObj = null;
		return 1;
	}

	public void KeyProcess(int key) {
		SceneEventManage.KeyControl(key);
	}

	public void Draw() {
		Graph.SetColor(0xff101828);
		Graph.FillRect(scene_clip_x, scene_clip_y, scene_clip_width, scene_clip_height, 0, 0);
		SceneEventManage.Paint();
	}

	public void SetCurFileSpeechObj(SceneSpeech obj) {
		curFileSpeechObj = obj;
	}
}
