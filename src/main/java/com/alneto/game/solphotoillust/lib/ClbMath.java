package com.alneto.game.solphotoillust.lib;

public class ClbMath {
	/** True when (px, py) lies in the rectangle from corner (x1, y1) up to, not including, (x2, y2). */
	public static boolean Collision_rect2point(int x1, int y1, int x2, int y2, int px, int py) {
		return px >= x1 && px < x2 && py >= y1 && py < y2;
	}
}
