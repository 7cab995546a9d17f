package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbCanvas;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Touch state of the current screen: its buttons, its scroll areas and the last touch. The UI
 * thread queues touches with OnTouch; Applet.RefreshCB hands them to ProcessInput once per frame
 * on the game thread.
 */
public class TouchScreen {
	public static TouchButton[] mButton = new TouchButton[64];
	public static int button_count;
	public static TouchArea[] mTouchArea = new TouchArea[4];
	public static int touchArea_count;

	/** Id of the area the current touch started in, -1 for none. */
	public static int touchArea_value = -1;
	/** Index of the button the current touch hit, -1 for none. */
	public static int clk_value = -1;
	/** param_2 of the pressed button. */
	public static int paramStore;
	public static boolean bTouch;
	public static int dragTime;
	public static int pointerX, pointerY;

	private static int dragArea = -1;
	private static final ConcurrentLinkedQueue<int[]> events = new ConcurrentLinkedQueue<int[]>();

	static {
		for(int i = 0; i < mButton.length; i++) mButton[i] = new TouchButton();
		for(int i = 0; i < mTouchArea.length; i++) mTouchArea[i] = new TouchArea();
	}

	/** Drops the buttons and areas; the areas keep their offsets and bounds. */
	public static void initTouch() {
		button_count = 0;
		touchArea_count = 0;
		for(TouchArea a : mTouchArea) a.width = a.height = 0;
	}
	/** Ends the drag in progress. */
	public static void initTouchMove() {
		if(dragArea >= 0) mTouchArea[dragArea].initVector();
		dragArea = -1;
	}
	/** Deactivates the buttons before the screen is left. */
	public static void DeleteClrBtn() {
		for(int i = 0; i < button_count; i++) mButton[i].reset();
		button_count = 0;
	}

	/** From the UI thread, in game coordinates: action 0 down, 1 move, 2 up. */
	public static void OnTouch(int action, int x, int y) {
		events.add(new int[] { action, x, y });
	}

	/** From the UI thread: a device key, as the game's key code. */
	public static void OnKey(int key) {
		events.add(new int[] { 3, key, 0 });
	}

	/** Runs the queued touches and keys against the buttons, the areas and the canvas. */
	public static void ProcessInput(ClbCanvas canvas) {
		for(int[] e = events.poll(); e != null; e = events.poll()) {
			int x = e[1], y = e[2];
			if(e[0] == 3) {
				Applet.keyInput = x;
				paramStore = 0;
			}
			else if(e[0] == 0) {
				pointerX = x;
				pointerY = y;
				bTouch = true;
				touchArea_value = -1;
				dragArea = -1;
				for(int i = 0; i < touchArea_count; i++) {
					if(mTouchArea[i].CheckArea(x, y)) {
						dragArea = i;
						touchArea_value = mTouchArea[i].id;
						mTouchArea[i].StartDrag(x, y);
						break;
					}
				}
				clk_value = -1;
				int hitKey = -1;
				for(int i = 0; i < button_count; i++) {
					hitKey = mButton[i].CheckButton(x, y);
					if(hitKey != -1) {
						clk_value = i;
						break;
					}
				}
				int key = canvas.CheckButton(x, hitKey);
				if(key > 0) {
					Applet.keyInput = key;
					paramStore = clk_value >= 0 ? mButton[clk_value].param_2 : 0;
				}
				canvas.TouchClick(x, y);
			}
			else if(e[0] == 1) {
				pointerX = x;
				pointerY = y;
				if(dragArea >= 0) mTouchArea[dragArea].Drag(x, y);
				canvas.TouchDrag(x, y);
			}
			else {
				bTouch = false;
				initTouchMove();
				canvas.TouchRelease(x, y);
			}
		}
	}
}
