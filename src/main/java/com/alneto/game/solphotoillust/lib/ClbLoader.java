package com.alneto.game.solphotoillust.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alneto.game.solphotoillust.ResourceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Loads resources from the app's assets: images from img/&lt;id&gt;/&lt;block&gt;_&lt;cut&gt;.png, text
 * files by path, registered speech lines from speech/reg/&lt;file&gt;.txt and animations from
 * ani/&lt;id&gt;.txt (see AniContainer).
 */
public class ClbLoader {
	/** Set at start; its assets are read. */
	public static Context context;
	/** Kept as a flag only: every loaded bitmap is mutable, so callers may draw into it. */
	public static boolean bImmutableImage;

	private static final HashMap<Integer, String[]> regFiles = new HashMap<Integer, String[]>();

	public static myImage CreateImage(int id) {
		return CreateImage(id, 0, 0);
	}
	/** Mask 0 loads every block present, else bit b loads block b. Never null; missing files leave no bitmaps. */
	public static myImage CreateImage(int id, int blockMask, int flag) {
		ImgData img = LoadImage(id, blockMask);
		if(ResourceManager.imgResHashTable != null) ResourceManager.imgResHashTable.Insert(id, img);
		return img;
	}
	private static ImgData LoadImage(int id, int blockMask) {
		ImgData img = new ImgData();
		img.id = id;
		Bitmap[][] cuts = new Bitmap[0][];
		String dir = "img/" + id;
		String[] names;
		try {
			names = context.getAssets().list(dir);
		} catch(IOException e) {
			names = new String[0];
		}
		for(String name : names) {
			int sep = name.indexOf('_'), end = name.lastIndexOf(".png");
			int block, cut;
			try {
				block = Integer.parseInt(name.substring(0, sep));
				cut   = Integer.parseInt(name.substring(sep + 1, end));
			} catch(RuntimeException e) {
				continue;
			}
			if(block < 0 || cut < 0 || (blockMask != 0 && (block >= 32 || (blockMask >> block & 1) == 0))) continue;
			if(block >= cuts.length) cuts = Arrays.copyOf(cuts, block + 1);
			if(cuts[block] == null) cuts[block] = new Bitmap[cut + 1];
			else if(cut >= cuts[block].length) cuts[block] = Arrays.copyOf(cuts[block], cut + 1);
			cuts[block][cut] = LoadBitmap(dir + "/" + name);
		}
		img.cuts   = cuts;
		img.imgs   = new Bitmap[Math.max(1, cuts.length)];
		img.imgCnt = cuts.length;
		for(int b = 0; b < cuts.length; b++) img.imgs[b] = cuts[b] == null ? null : cuts[b][0];
		if(img.imgs[0] != null) {
			img.width  = img.imgs[0].getWidth();
			img.height = img.imgs[0].getHeight();
		}
		return img;
	}
	private static Bitmap LoadBitmap(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inMutable = true;
		try(InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in, null, opts);
		} catch(IOException e) {
			return null;
		}
	}

	public static int ViewResHashFunc(Object res) {
		return ((ImgData) res).id;
	}
	/** Drops the bitmaps; nothing is recycled since a holder may still draw the image. */
	public static void ViewResHashDelete(Object res, ClbHash own) {
		((ImgData) res).imgs = null;
		((ImgData) res).cuts = null;
	}

	/** Every line of an asset text file (UTF-8), or null when it is missing. */
	public static String[] getFileStringsByLine(String fullPath) {
		ArrayList<String> lines = new ArrayList<String>();
		try(BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(fullPath), StandardCharsets.UTF_8))) {
			for(String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
		} catch(IOException e) {
			return null;
		}
		return lines.toArray(new String[0]);
	}
	/** Line 'line' of speech/reg/&lt;fileIdx&gt;.txt, null when missing. Files are read once. */
	public static String LoadStringLine_RegFile(int fileIdx, int line) {
		if(!regFiles.containsKey(fileIdx)) regFiles.put(fileIdx, getFileStringsByLine("speech/reg/" + fileIdx + ".txt"));
		String[] lines = regFiles.get(fileIdx);
		return lines == null || line < 0 || line >= lines.length ? null : lines[line];
	}

	/** The animation of ani/&lt;id&gt;.txt, null when the file is missing. */
	public static AniContainer CreateAniContainer(int id) {
		String[] lines = getFileStringsByLine("ani/" + id + ".txt");
		if(lines == null || lines.length == 0) return null;
		AniContainer ani = new AniContainer();
		ArrayList<int[]> keys = new ArrayList<int[]>();
		for(String line : lines) {
			if(line.trim().length() == 0) continue;
			String[] parts = line.trim().split("\\s+");
			int[] v = new int[parts.length];
			for(int i = 0; i < v.length; i++) v[i] = Integer.parseInt(parts[i]);
			if(ani.img == null) ani.img = LoadImage(v[0], v[1]);
			else {
				keys.add(v);
				ani.total += v[0];
			}
		}
		ani.keys = keys.toArray(new int[0][]);
		return ani;
	}
}
