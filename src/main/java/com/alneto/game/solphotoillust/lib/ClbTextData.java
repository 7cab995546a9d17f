package com.alneto.game.solphotoillust.lib;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Static text engine. WordWrapingPage wraps a text into the current slot, DrawCurPageText draws
 * that slot's first page. Font i is sysFontHeight[i] px tall.
 */
public class ClbTextData {
	public static int[] sysFontHeight = { 18, 20, 24, 28, 34, 40, 48 };
	public static int   useFontIndex  = 3;

	private static final int      SLOT_MAX  = 3;
	private static int            textIndex;
	private static final String[][] slotLines = new String[SLOT_MAX][];
	private static final int[]    slotPageLines = new int[SLOT_MAX];
	private static final Paint    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** The one text paint, set to font index 'font'. */
	static Paint Font(int font) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(sysFontHeight[font]);
		return paint;
	}

	public static void SetTextIndex(int slot) {
		textIndex = slot;
	}
	public static void SetFont(int font) {
		useFontIndex = font;
	}
	public static int GetStringWidth(String s) {
		return (int) Font(useFontIndex).measureText(s);
	}

	/** Wraps s to width px; a page holds as many lines of lineGap px (0: font height) as fit height. */
	public static void WordWrapingPage(String s, int width, int height, int lineGap, int mode) {
		int gap = lineGap > 0 ? lineGap : sysFontHeight[useFontIndex];
		slotLines[textIndex]     = Wrap(s, width);
		slotPageLines[textIndex] = Math.max(1, height / gap);
	}
	public static int GetParsingTextTotalLine() {
		return slotLines[textIndex] == null ? 0 : slotLines[textIndex].length;
	}
	/** Each line is anchored at (x, y + i*lineGap); color -1 takes the colour of Graph.SetColor. */
	public static void DrawCurPageText(int x, int y, int ancX, int ancY, int lineGap, int color) {
		String[] lines = slotLines[textIndex];
		if(lines == null) return;
		int gap = lineGap > 0 ? lineGap : sysFontHeight[useFontIndex];
		int argb = color == -1 ? Graph.color : color;
		for(int i = 0; i < lines.length && i < slotPageLines[textIndex]; i++)
			Graph.DrawText(lines[i], x, y + i * gap, ancX, ancY, argb, useFontIndex, 0, 0);
	}
	/**
	 * Wraps s between x and rightX and draws at most maxLines lines from y down, lineGap px apart
	 * (0: font height); outlineColor with alpha 0 draws no outline.
	 */
	public static void DrawMultiLineString(String s, int x, int y, int rightX, int maxLines, int a5, int color, int lineGap, int outlineColor) {
		String[] lines = Wrap(s, rightX - x);
		int gap = lineGap > 0 ? lineGap : sysFontHeight[useFontIndex];
		int outline = (outlineColor >>> 24) != 0 ? 1 : 0;
		for(int i = 0; i < lines.length && i < maxLines; i++)
			Graph.DrawText(lines[i], x, y + i * gap, 0, 0, color, useFontIndex, outline, outlineColor);
	}

	/** Breaks at '\n' (or the two characters \n), between words, and inside words wider than width. */
	private static String[] Wrap(String s, int width) {
		ArrayList<String> out = new ArrayList<String>();
		if(s == null) return new String[0];
		Paint p = Font(useFontIndex);
		for(String para : s.replace("\\n", "\n").split("\n", -1)) {
			String line = "";
			for(String word : para.split(" ")) {
				String next = line.length() == 0 ? word : line + " " + word;
				if(line.length() == 0 || p.measureText(next) <= width) line = next;
				else {
					out.add(line);
					line = word;
				}
				while(line.length() > 1 && p.measureText(line) > width) {
					int n = 1;
					while(n < line.length() - 1 && p.measureText(line.substring(0, n + 1)) <= width) n++;
					out.add(line.substring(0, n));
					line = line.substring(n);
				}
			}
			out.add(line);
		}
		return out.toArray(new String[0]);
	}
}
