package com.alneto.game.solphotoillust.lib;

import android.graphics.Bitmap;

/**
 * Base type of the loaded images (see ImgData). Sizes are those of cut 0 of a block, 0 when
 * the block is missing.
 */
public class myImage {
	public static int getWidth_Image(myImage img, int block) {
		Bitmap bmp = GetBitmap(img, 0, block);
		return bmp == null ? 0 : bmp.getWidth();
	}
	public static int getHeight_Image(myImage img, int block) {
		Bitmap bmp = GetBitmap(img, 0, block);
		return bmp == null ? 0 : bmp.getHeight();
	}

	/** Cut 'cut' of block 'block', or null when the image, block or cut is missing. */
	static Bitmap GetBitmap(myImage img, int cut, int block) {
		if(!(img instanceof ImgData) || block < 0 || cut < 0) return null;
		ImgData data = (ImgData) img;
		if(cut == 0) return data.imgs != null && block < data.imgs.length ? data.imgs[block] : null;
		if(data.cuts == null || block >= data.cuts.length || data.cuts[block] == null
				|| cut >= data.cuts[block].length) return null;
		return data.cuts[block][cut];
	}
}
