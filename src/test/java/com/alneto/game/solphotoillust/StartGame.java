package com.alneto.game.solphotoillust;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;

import com.alneto.game.solphotoillust.lib.Graph;

/**
 * Not a test: the README's start command. It launches the game's Activity, runs frames, taps
 * the points given in -Dtaps ("x,y;x,y", game coordinates, -Dgap frames apart) and saves the
 * frame buffer as PNGs: -Dpng (default target/screen.png) at the end and -N.png after each tap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame extends GameTestBase {
	@Test
	public void run() throws Exception {
		String png = System.getProperty("png", "target/screen.png");
		int gap = Integer.getInteger("gap", 30);
		start();
		frames(Integer.getInteger("frames", 60));
		String taps = System.getProperty("taps", "");
		int n = 0;
		for (String t : taps.split(";")) {
			if (t.trim().isEmpty()) continue;
			String[] xy = t.trim().split(",");
			tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
			frames(gap);
			save(png.replace(".png", "-" + (++n) + ".png"));
		}
		save(png);
		System.out.println("screen " + Applet.getActiveCanvasId() + " saved to " + png);
	}

	static void save(String path) throws Exception {
		File f = new File(path).getAbsoluteFile();
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Graph.frameBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
