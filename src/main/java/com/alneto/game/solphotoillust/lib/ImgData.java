package com.alneto.game.solphotoillust.lib;

import android.graphics.Bitmap;

/**
 * An image resource: imgs[block] is cut 0 of each block, cuts[block][cut] every cut of it
 * (cuts[b][0] == imgs[b]). A hand-built image may set imgs alone.
 */
public class ImgData extends myImage {
	public int        id;
	public int        img_kind;
	public int        width;
	public int        height;
	public int        imgCnt;
	public int        res_kind;
	public Bitmap[]   imgs;
	public Bitmap[][] cuts;
}
