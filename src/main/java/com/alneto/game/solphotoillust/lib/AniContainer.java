package com.alneto.game.solphotoillust.lib;

/**
 * A key-frame animation loaded by ClbLoader.CreateAniContainer from assets ani/&lt;id&gt;.txt:
 * <pre>
 * &lt;imageId&gt; &lt;blockMask&gt;
 * &lt;ticks&gt; &lt;cut&gt; &lt;block&gt; &lt;dx&gt; &lt;dy&gt; &lt;scalePct&gt; &lt;alpha&gt;    (one line per key frame)
 * </pre>
 * The image is loaded as ClbLoader.CreateImage(imageId, blockMask, 0). Each key frame shows that
 * cut of that block for 'ticks' ticks, centred at (dx, dy) from the painted point, at scalePct
 * percent and alpha 0..255. Blank lines are skipped.
 */
public class AniContainer {
	public int tick;

	myImage img;
	int[][] keys;
	int     total;

	/** Advances tick; > 0 once the last key frame has passed. */
	public static int Update(AniContainer ani) {
		if(ani == null) return 1;
		ani.tick++;
		return ani.tick >= ani.total ? 1 : 0;
	}

	/** The key frame shown at tick, or null past the end. */
	static int[] KeyAt(AniContainer ani, int tick) {
		for(int[] key : ani.keys) {
			tick -= key[0];
			if(tick < 0) return key;
		}
		return null;
	}
}
