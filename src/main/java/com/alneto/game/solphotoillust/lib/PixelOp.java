package com.alneto.game.solphotoillust.lib;

/**
 * Draw effect of Graph's image and fill calls. kind 0 none, 1 alpha (value 0..ALPHA_MAX),
 * 3 silhouette in color at value alpha, 4 additive brighten toward color by value,
 * 6 greyscale. color is ARGB.
 */
public class PixelOp {
	public int  kind;
	public int  value;
	public long color;

	public static void set(PixelOp op, int kind, int value, long color) {
		op.kind  = kind;
		op.value = value;
		op.color = color;
	}
}
