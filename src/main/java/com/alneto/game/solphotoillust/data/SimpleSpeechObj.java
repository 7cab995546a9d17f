/*
 * A single timed speech bubble shown beside one illustrated character. Load reads a starting text
 * line from a registered file, can format it with a title, and sets the character's motion;
 * KeyControl steps through further lines up to line_end; Run counts frames; Draw fades the
 * character in or out and shows the text box. state is 0 after init, 1 once loaded and 2 while
 * closing, and Run returns -1 shortly after closing starts, which is what SceneEventManage uses to
 * delete the bubble and call Free.
 */
package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

public class SimpleSpeechObj {
	public byte state;
	/**
	 * Frames since Load, the last line change or the start of closing.
	 */
	public int state_tick;
	public short line_start;
	public short line_end;
	public short line_cur;
	public short char_kind;
	public short char_dir;
	public short char_motion;
	public short char_draw_kind;
	public boolean bSpeechDone;
	public short speechWordLen;
	public short speechWordPos;
	public short file_id;
	public short window_x;
	public short window_y;
	public short window_w;
	public short window_h;
	public String speechStr;

	public void init() {
		state = 0;
		state_tick = 0;
		line_start= line_end= line_cur = 0;
		char_kind = char_dir = 0;
		char_draw_kind = char_motion = 0;
		bSpeechDone = false;
		speechWordLen = speechWordPos = 0;
		file_id = 0;
		window_x = window_y = window_w = window_h = 0;
		speechStr=null;
	}

	/**
	 * Returns false and changes nothing when the line_start text is missing or empty; a non-null
	 * title makes the loaded line a format string with title as its single argument.
	 */
	public boolean Load(int idx_file, int char_id, int char_dir, int line_start, int line_end, int char_motion, int char_draw_kind, String title) {
		String main = ClbLoader.LoadStringLine_RegFile(idx_file, line_start);
		if(main == null ||main.length() <1) return false;

		if(title == null)
			speechStr = main;
		else
			speechStr = String.format(main, title);

		speechWordLen = (short)speechStr.length(); 
		speechWordPos = 0;
		bSpeechDone = true;

		line_cur =  this.line_start = (short)line_start; 
		this.line_end = (short)line_end;


		char_kind = (short)char_id;
		this.char_dir = (short)char_dir;
		this.char_draw_kind = (short)char_draw_kind;
		this.char_motion = (short)char_motion;

		file_id = (short)idx_file;

		// state 1 with tick 0 starts the fade-in that Draw applies for ticks 0 to 3.
		state = 1;
		state_tick = 0;
		CharacterManager_Illust.ChangeMotion(char_kind, char_motion, 0);
	
		CharacterManager_Illust.GetGameCharByIndex(char_kind).draw_state = 0;
		
		return true;
	}
	/**
	 * FreeData runs before init because init zeroes char_kind, which would otherwise free
	 * character 0.
	 */
	public boolean Free() {
		CharacterManager_Illust.FreeData(char_kind);
		init(); 
		return true;
	}
	/**
	 * Key 0 is ignored; when the control check passes on the last line, closing starts, otherwise
	 * the next line is loaded.
	 */
	public int KeyControl(int key) {
		if(key==0) return 0;
		
		if(Applet.KeyPressCheck_Ctrl(16) ) {
			if(line_cur >= line_end) {
				state=2;
				state_tick=0;
				return 1;
			}	
			line_cur++;	
			speechStr = ClbLoader.LoadStringLine_RegFile(file_id, line_cur);

			if(speechStr == null || speechStr.length() <1) return 0;

			this.speechWordLen = (short)speechStr.length();
			this.speechWordPos = 0;
			this.bSpeechDone = false;

			// Restarting the tick restarts both the 50-frame timer in Run and the text-box delay
			// in Draw.
			this.state_tick=0;
		}
		return 1;
	}
	
	/**
	 * Trace from state 1: call 51 makes tick 51 > 50, so state becomes 2 and tick 0; calls 52 to
	 * 55 raise tick to 4, and call 55 returns -1.
	 */
	public int Run() {
		state_tick++;
		if(state_tick > 50) {
			state = 2;
			state_tick=0;
		}
		if(state==2 && state_tick > 3) return -1;
		return 0;
	}

	public void Draw() {
		int x, y;
		
		Applet.gPixelOp.kind = 0;
		// fade out while closing, fade in right after opening
		if(state == 2)  {
			PixelOp.set(Applet.gPixelOp, 1, (3-state_tick)*64, 0xff000000L );
		}
		else if (state == 1 && state_tick < 4) {
			PixelOp.set(Applet.gPixelOp, 1, state_tick*64, 0xff000000L );
		}
		
		// char_dir 0 places the character 120 scaled pixels from the clip's left edge and 2 places
		// it that far from the right edge; any other value draws nothing and returns before the
		// clip is set.
		if(this.char_dir == 0) x = (int)(Applet.gameScript.scene_clip_x + 120 * Applet.ratio_lcd);
		else if ( this.char_dir == 2) x = (int)(Applet.gameScript.scene_clip_x + Applet.gameScript.scene_clip_width - 120 * Applet.ratio_lcd);
		else return;
		y = Graph.lcd_h;

		Graph.SetClip(Applet.gameScript.scene_clip_x, Applet.gameScript.scene_clip_y, Applet.gameScript.scene_clip_width, Applet.gameScript.scene_clip_height); 
		CharacterManager_Illust.Draw_xy(char_kind, x,  y, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color);

		if(state_tick > 3) {
			// Integer division, so the extra lines are the whole multiples of 200 scaled pixels:
			// width 450 at ratio 1 gives 2, and the box is 40 + 2 * SYSFONT_MIDDLE_HEIGHT tall.
			int linecnt = ClbTextData.GetStringWidth(speechStr) / (int) (200 * Applet.ratio_lcd);
			int box_y = Graph.lcd_ch;
			// The box sits 80 to the right of a left-side character, or 320 to the left of a
			// right-side one.
			x +=  (int)(((this.char_dir==0)?80:-320) * Applet.ratio_lcd);
			Graph.DrawFillRoundRect(x, box_y,  240, 20 + linecnt * cons.SYSFONT_MIDDLE_HEIGHT + 20, 0,0, 2,  0xff000000L, -1L);   	
			Graph.SetColor(0xffffffff);//white
			ClbTextData.DrawMultiLineString(speechStr, x + 10, box_y+ 10, x + 220,3, 0, 0xffffffff, cons.SYSFONT_MIDDLE_HEIGHT,  0xffffffff);	
		}
		Graph.ResetClip();
	}
}
