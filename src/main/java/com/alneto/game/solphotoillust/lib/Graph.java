/*
 * Every call draws on gg, which is null until Init or setGraphics runs, so one of them must come
 * first. A box is placed by subtracting w * ancX >> 1 from x and h * ancY >> 1 from y. One shared
 * Paint is reset for each call, clip state is kept between SetClip and ResetClip, and PixelOp
 * picks the colour effect. Text sizing comes from ClbTextData.Font and image lookup from
 * myImage.GetBitmap.
 */
package com.alneto.game.solphotoillust.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alneto.game.solphotoillust.cons;

/**
 * Static drawing hub. Everything draws on gg, which is the frame buffer's canvas (surfaceCanvas)
 * unless a caller points it at an image. Anchors: 0 left/top, 1 centre, 2 right/bottom.
 * Flip: 0 none, 1 horizontal mirror, 2 vertical mirror, 3 both.
 */
public class Graph {
	public static final int lcd_w     = 720;
	public static final int lcd_h     = 1280;
	public static final int lcd_cw    = 360;
	public static final int lcd_ch    = 640;
	/**
	 * Upper bound of Clamp and the divisor that turns a PixelOp value into a 0..1 factor.
	 */
	public static final int ALPHA_MAX = 255;

	public static Canvas gg;
	public static Canvas surfaceCanvas;
	public static Bitmap frameBuffer;
	public static Bitmap backBuffer;

	private static Canvas backCanvas;
	/**
	 * Package-visible so ClbTextData can use it when a text call passes colour -1.
	 */
	static int            color = 0xff000000;
	/**
	 * Holds the canvas that got save(), so ResetClip restores that canvas even if gg has since
	 * been pointed elsewhere.
	 */
	private static Canvas clipCanvas;
	private static int    clipSave;
	/**
	 * Shared by Plain and ImagePaint, which reset it on each call, so a Paint they return holds
	 * only until the next drawing call.
	 */
	private static final Paint paint = new Paint();

	/** Makes the frame buffer and the back buffer and draws on the frame buffer. */
	public static void Init() {
		frameBuffer   = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		backBuffer    = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		backCanvas    = new Canvas(backBuffer);
		// gg is set last, and only to the frame buffer's canvas; the back buffer is reached
		// through BeginBackBuffer.
		surfaceCanvas = gg = new Canvas(frameBuffer);
	}
	public static void setGraphics(Canvas c) {
		gg = c;
	}
	/** Draws into the back buffer until EndDrawImgBuffer. */
	public static void BeginBackBuffer() {
		gg = backCanvas;
	}
	public static void EndDrawImgBuffer() {
		// Returns to surfaceCanvas, not to the canvas gg held before BeginBackBuffer, so a canvas
		// set by setGraphics is dropped here.
		gg = surfaceCanvas;
	}
	public static void CopyImageFrameBuffer(int x, int y, int ancX, int ancY, int flag) {
		if(backBuffer == null) return;
		// The anchor is applied to the full screen size: x 360 with ancX 1 puts the left edge at
		// 0.
		gg.drawBitmap(backBuffer, x - (lcd_w * ancX >> 1), y - (lcd_h * ancY >> 1), null);
	}

	public static void SetColor(int argb) {
		color = argb;
	}
	private static Paint Plain(int argb, Paint.Style style) {
		paint.reset();
		paint.setColor(argb);
		paint.setStyle(style);
		return paint;
	}

	public static void FillRect(int x, int y, int w, int h, int ancX, int ancY) {
		// The multiply happens before the shift: w 101 with ancX 1 moves x left by 50, and with
		// ancX 2 by 101.
		x -= w * ancX >> 1;
		y -= h * ancY >> 1;
		gg.drawRect(x, y, x + w, y + h, Plain(color, Paint.Style.FILL));
	}
	/** Fills with op.color at op.value alpha (kind 1, 3) or adds op.color scaled by op.value (kind 4). */
	public static void FillRect_Ex(int x, int y, int w, int h, int ancX, int ancY, int unk, PixelOp op) {
		if(op == null || op.kind == 0) {
			FillRect(x, y, w, h, ancX, ancY);
			return;
		}
		x -= w * ancX >> 1;
		y -= h * ancY >> 1;
		int c = (int) op.color;
		Paint p;
		if(op.kind == 4) {
			// The red and green shifts still carry higher bits, but Add masks each to one byte;
			// channel 200 at value 128 gives 200 * 128 / 255 = 100, added to the pixels below.
			p = Plain(0xff000000 | Add(c >> 16, op.value) << 16 | Add(c >> 8, op.value) << 8 | Add(c, op.value), Paint.Style.FILL);
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		}
		else {
			p = Plain(c, Paint.Style.FILL);
			// Every kind except 0 and 4 fills op.color with its alpha replaced by the clamped
			// value.
			p.setAlpha(Clamp(op.value));
		}
		gg.drawRect(x, y, x + w, y + h, p);
	}
	private static int Add(int channel, int value) {
		return Clamp((channel & 0xff) * value / ALPHA_MAX);
	}
	private static int Clamp(int v) {
		return v < 0 ? 0 : (v > ALPHA_MAX ? ALPHA_MAX : v);
	}

	public static void DrawRect(int x, int y, int w, int h, int ancX, int ancY) {
		x -= w * ancX >> 1;
		y -= h * ancY >> 1;
		gg.drawRect(x, y, x + w, y + h, Plain(color, Paint.Style.STROKE));
	}
	public static void DrawLine(int x1, int y1, int x2, int y2) {
		gg.drawLine(x1, y1, x2, y2, Plain(color, Paint.Style.STROKE));
	}
	/** Rounded box in fillColor with a lineWidth edge in lineColor. */
	public static void DrawFillRoundRect(int x, int y, int w, int h, int ancX, int ancY, int lineWidth, long fillColor, long lineColor) {
		x -= w * ancX >> 1;
		y -= h * ancY >> 1;
		RectF r = new RectF(x, y, x + w, y + h);
		// The radius is fixed at 12 px; the edge is stroked after the fill and is centred on the
		// rect, so half of lineWidth lies outside the box.
		gg.drawRoundRect(r, 12, 12, Plain((int) fillColor, Paint.Style.FILL));
		Paint p = Plain((int) lineColor, Paint.Style.STROKE);
		p.setStrokeWidth(lineWidth);
		gg.drawRoundRect(r, 12, 12, p);
	}

	public static void SetClip(int x, int y, int w, int h) {
		// Only one clip save is outstanding at a time; a second SetClip first undoes the first.
		ResetClip();
		clipCanvas = gg;
		clipSave   = gg.save();
		gg.clipRect(x, y, x + w, y + h);
	}
	public static void SetClip(int x, int y, int w, int h, int ancX, int ancY) {
		SetClip(x - (w * ancX >> 1), y - (h * ancY >> 1), w, h);
	}
	public static void ResetClip() {
		if(clipCanvas == null) return;
		// restoreToCount also pops any save made on that canvas after SetClip.
		clipCanvas.restoreToCount(clipSave);
		clipCanvas = null;
	}
	/** Leaves the top-left corner of the anchored box in cons.wrapInt_x / wrapInt_y. */
	public static void MoveAnchor(int x, int y, int w, int h, int ancX, int ancY) {
		cons.wrapInt_x = x - (w * ancX >> 1);
		cons.wrapInt_y = y - (h * ancY >> 1);
	}

	/** One line in the current colour and font. */
	public static void DRAWSTRING(int x, int y, int ancX, int ancY, String s) {
		DrawText(s, x, y, ancX, ancY, color, ClbTextData.useFontIndex, 0, 0);
	}
	/** One line of text anchored by its measured box; the outline is stroked first when outlineWidth > 0. */
	public static void DrawText(String s, int x, int y, int ancX, int ancY, long argb, int fontIndex, int outlineWidth, long outlineArgb) {
		if(s == null) return;
		Paint p = ClbTextData.Font(fontIndex);
		Paint.FontMetrics fm = p.getFontMetrics();
		float left = x - p.measureText(s) * ancX / 2;
		// Ascent is negative, so ancY 0 puts the text top at y; with ascent -26 and descent 7,
		// ancY 1 gives a baseline at y - 16.5 + 26 = y + 9.5.
		float base = y - (fm.descent - fm.ascent) * ancY / 2 - fm.ascent;
		if(outlineWidth > 0) {
			p.setStyle(Paint.Style.STROKE);
			// The stroke is centred on the glyph edge and the fill drawn next covers its inner
			// half, so doubling leaves about outlineWidth px visible.
			p.setStrokeWidth(outlineWidth * 2);
			p.setColor((int) outlineArgb);
			gg.drawText(s, left, base, p);
		}
		p.setStyle(Paint.Style.FILL);
		p.setColor((int) argb);
		gg.drawText(s, left, base, p);
	}

	public static void DrawImage(myImage img, int x, int y, int cut, int block, int unk, int ancX, int ancY, int flip, PixelOp op) {
		DrawImageScale(img, x, y, cut, block, unk, 100, 100, ancX, ancY, flip, 0, op);
	}
	/** DrawImage at scaleX / scaleY percent. */
	public static void DrawImageScale(myImage img, int x, int y, int cut, int block, int unk, int scaleX, int scaleY, int ancX, int ancY, int flip, int unk2, PixelOp op) {
		Bitmap bmp = myImage.GetBitmap(img, cut, block);
		if(bmp == null) return;
		Draw(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), x, y, scaleX, scaleY, ancX, ancY, flip, op);
	}
	/** Draws the partW x partH piece at (srcX, srcY) of the image. */
	public static void DrawImagePart(myImage img, int x, int y, int partW, int partH, int srcX, int srcY, int cut, int block, int unk, int ancX, int ancY, int flip, PixelOp op) {
		Bitmap bmp = myImage.GetBitmap(img, cut, block);
		if(bmp == null) return;
		Rect src = new Rect(srcX, srcY, srcX + partW, srcY + partH);
		// intersect trims src to the bitmap and returns false when they do not overlap; the
		// trimmed size then sets the drawn size.
		if(!src.intersect(0, 0, bmp.getWidth(), bmp.getHeight())) return;
		Draw(bmp, src, x, y, 100, 100, ancX, ancY, flip, op);
	}
	private static void Draw(Bitmap bmp, Rect src, int x, int y, int scaleX, int scaleY, int ancX, int ancY, int flip, PixelOp op) {
		int w = src.width() * scaleX / 100;
		// Percent in integer steps: 98 px at 50 gives 49, and a size that reaches 0 draws nothing.
		int h = src.height() * scaleY / 100;
		if(w <= 0 || h <= 0) return;
		x -= w * ancX >> 1;
		y -= h * ancY >> 1;
		if(flip != 0) {
			gg.save();
			// Scaling by -1 about the box centre mirrors the image in place; save and restore keep
			// the flip from reaching later draws.
			gg.scale((flip & 1) != 0 ? -1 : 1, (flip & 2) != 0 ? -1 : 1, x + w / 2f, y + h / 2f);
		}
		gg.drawBitmap(bmp, src, new RectF(x, y, x + w, y + h), ImagePaint(op));
		if(flip != 0) gg.restore();
	}
	private static Paint ImagePaint(PixelOp op) {
		paint.reset();
		paint.setFilterBitmap(true);
		if(op == null) return paint;
		int c = (int) op.color;
		switch(op.kind) {
		case 1:
			paint.setAlpha(Clamp(op.value));
			break;
		case 3:
			// SRC_IN with an opaque colour keeps the image's alpha but replaces every pixel's
			// colour, giving a flat silhouette.
			paint.setColorFilter(new PorterDuffColorFilter(c | 0xff000000, PorterDuff.Mode.SRC_IN));
			paint.setAlpha(Clamp(op.value));
			break;
		case 4:
			float f = op.value / (float) ALPHA_MAX;
			// Adds each channel of op.color times value / 255 to the matching pixel channel; alpha
			// is left as is.
			paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
					1, 0, 0, 0, (c >> 16 & 0xff) * f,
					0, 1, 0, 0, (c >> 8 & 0xff) * f,
					0, 0, 1, 0, (c & 0xff) * f,
					0, 0, 0, 1, 0 })));
			break;
		case 6:
			ColorMatrix grey = new ColorMatrix();
			grey.setSaturation(0);
			paint.setColorFilter(new ColorMatrixColorFilter(grey));
			// Kinds not listed, 0 among them, draw the image unchanged apart from bitmap
			// filtering.
			break;
		}
		return paint;
	}

	/** Digits are cuts 0..9 of the block, cut 10 the thousands separator drawn when comma is true. */
	public static void DrawNum(myImage img, int x, int y, int block, int value, int ancX, int ancY, int gap, boolean comma) {
		DrawNum_Ex(img, x, y, block, value, ancX, ancY, 100, 100, gap, comma, 0, null);
	}
	public static void DrawNum_Ex(myImage img, int x, int y, int block, int value, int ancX, int ancY, int scaleX, int scaleY, int gap, boolean comma, int unk, PixelOp op) {
		String digits = String.valueOf(Math.abs(value));
		// Twice the digit count leaves room for every separator, since there are at most one fewer
		// than the digits.
		int[] cuts = new int[digits.length() * 2];
		int n = 0;
		for(int i = 0; i < digits.length(); i++) {
			// A separator goes where the digits still to come are a multiple of three: 1234567
			// becomes cuts 1,10,2,3,4,10,5,6,7.
			if(comma && i > 0 && (digits.length() - i) % 3 == 0) cuts[n++] = 10;
			cuts[n++] = digits.charAt(i) - '0';
		}
		int width = 0;
		for(int i = 0; i < n; i++) width += GlyphWidth(img, cuts[i], block, scaleX) + gap;
		// The width sum has a trailing gap, taken off here; the anchor is applied once, and the
		// glyphs are then drawn left-anchored.
		x -= (width - gap) * ancX >> 1;
		for(int i = 0; i < n; i++) {
			DrawImageScale(img, x, y, cuts[i], block, 0, scaleX, scaleY, 0, ancY, 0, 0, op);
			x += GlyphWidth(img, cuts[i], block, scaleX) + gap;
		}
	}
	private static int GlyphWidth(myImage img, int cut, int block, int scaleX) {
		Bitmap bmp = myImage.GetBitmap(img, cut, block);
		// A missing glyph counts as 0 wide, though the caller still adds its gap.
		return bmp == null ? 0 : bmp.getWidth() * scaleX / 100;
	}
}
