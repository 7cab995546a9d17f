package com.alneto.game.solphotoillust.solitaire;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProbeTmpTest extends SolitaireTest {
	@Test
	public void probe() {
		long t0 = System.currentTimeMillis();
		startStage(0, 2);
		long t1 = System.currentTimeMillis();
		System.out.println("PROBE start " + (t1 - t0));
		for (int k = 0; k < 4; k++) {
			long a = System.currentTimeMillis();
			frames(50);
			System.out.println("PROBE 50 frames " + (System.currentTimeMillis() - a));
		}
	}
	@Override public void playDealToResult() {}
}
