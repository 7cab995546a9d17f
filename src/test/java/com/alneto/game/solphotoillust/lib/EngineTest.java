/*
 * Runs the engine rules without a game around them. Touch tests feed one raw event to TouchScreen
 * and process it at once against a stub canvas that counts TouchClick calls. TouchScreen and
 * Applet keep static state, so each touch test starts with initTouch. Packing tests round-trip
 * values through ClbUtil with Applet.cipherKey, and the wrapping test measures lines in
 * ClbTextData.
 */
package com.alneto.game.solphotoillust.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchArea;
import com.alneto.game.solphotoillust.TouchScreen;

/** The rules the screens rest on: button keys, drag bounds, value packing and text wrapping. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Counts each TouchClick that ProcessInput delivers; the stub always accepts it.
	 */
	int clicks;
	final ClbCanvas canvas = new ClbCanvas() {
		@Override public boolean TouchClick(int x, int y) { clicks++; return true; }
		@Override public boolean inputProcess() { return true; }
		@Override public void update() { }
		@Override public void paint(CanvasData canvasData) { }
		@Override public boolean screenChange(int nextId, int loadType, int transParam) { return true; }
	};

	void touch(int action, int x, int y) {
		TouchScreen.OnTouch(action, x, y);
		TouchScreen.ProcessInput(canvas);
	}

	@Test
	public void tapOnButtonGivesItsKeyAndParamOnly() {
		TouchScreen.initTouch();
		Applet.keyInput = 0;
		// The button takes key 16 and, as its last argument, param 7. The tap at (130,110) reports
		// both, and the tap at (20,20) gives no key and leaves clk_value at -1.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 100, 100, 80, 40, 1, 1, 0, 7);
		touch(0, 20, 20);
		touch(2, 20, 20);
		assertEquals(0, Applet.keyInput);
		assertEquals(-1, TouchScreen.clk_value);
		touch(0, 130, 110);
		touch(2, 130, 110);
		assertEquals(16, Applet.keyInput);
		assertEquals(7, TouchScreen.paramStore);
		assertTrue(Applet.KeyPressCheck(16));
		Applet.KeyPressReset();
		assertTrue(!Applet.KeyPressCheck(16));
		// Both taps reach TouchClick, the one off the button included.
		assertEquals(2, clicks);
	}

	@Test
	public void dragAreaClampsToItsBounds() {
		TouchScreen.initTouch();
		TouchArea area = TouchScreen.mTouchArea[0];
		area.SetTouchDragArea(3, 0, 100, 720, 600, 0, 0, 0, 0);
		TouchScreen.touchArea_count = 1;
		// Sets the drag range in y to -300..0. Pressing at y=600 and moving to y=100 is a drag of
		// -500, which clamps to -300.
		area.minmax_height.x = -300;
		area.minmax_height.y = 0;
		area.curDrag.init();
		area.touchDragMove.init();
		touch(0, 360, 600);
		assertEquals(3, TouchScreen.touchArea_value);
		touch(1, 360, 100);
		assertEquals(-300, area.curDrag.y);
		// Moving down to y=900 pushes past the upper bound, so the drag settles at 0 on release.
		touch(1, 360, 900);
		touch(2, 360, 900);
		assertEquals(0, area.touchDragMove.y);
	}

	@Test
	public void valuePackingRoundTrips() {
		byte[] key = Applet.cipherKey;
		// The values include 0, -1 and Integer.MIN_VALUE, so the sign bit and all 32 bits must
		// survive packing.
		for (int v : new int[] { 0, 1, -1, 239, 123456789, Integer.MIN_VALUE }) {
			assertEquals(v, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, v)));
		}
		assertEquals((byte) -7, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, (byte) -7)));
		byte[] arr = new byte[4];
		// Fills all 4 entries with 5, then sets entry 2 to 9 while entry 1 keeps 5.
		ClbUtil.PackCipherArrayMemset(key, arr, 5, 0, 4);
		ClbUtil.SetPackCipherByArrayIndex(key, arr, 2, (byte) 9);
		assertEquals(5, ClbUtil.GetUnpackCipherByArrayIndex(key, arr, 1));
		assertEquals(9, ClbUtil.GetUnpackCipherByArrayIndex(key, arr, 2));
	}

	@Test
	public void textWrapsIntoLinesThatFit() {
		ClbTextData.SetTextIndex(1);
		ClbTextData.SetFont(3);
		String text = "The quick brown fox jumps over the lazy dog again and again";
		ClbTextData.WordWrapingPage(text, 2000, 200, 0, 1);
		assertEquals(1, ClbTextData.GetParsingTextTotalLine());
		ClbTextData.WordWrapingPage(text, 200, 200, 0, 1);
		int lines = ClbTextData.GetParsingTextTotalLine();
		// With width 200 the text needs at least its total width divided by 200 lines, using
		// integer division.
		assertTrue(lines >= ClbTextData.GetStringWidth(text) / 200);
		// The newline forces a second line even though width 2000 would fit both words.
		ClbTextData.WordWrapingPage("one\ntwo", 2000, 200, 0, 1);
		assertEquals(2, ClbTextData.GetParsingTextTotalLine());
		// Puts back text index 0 because ClbTextData keeps it in static state across tests.
		ClbTextData.SetTextIndex(0);
	}
}
