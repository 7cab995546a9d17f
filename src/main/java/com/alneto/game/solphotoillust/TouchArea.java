package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbMath;
import com.alneto.game.solphotoillust.lib.Graph;

/**
 * A scroll area of TouchScreen. touchDragMove is the scroll offset shown; a touch that starts in
 * the area copies it to curDrag, and each move shifts both by the finger's movement, held within
 * minmax_width (x: .x minimum, .y maximum) and minmax_height (y). SetTouchDragArea sets only the
 * rectangle, so the offsets and bounds a screen sets before or after it stay.
 */
public class TouchArea {
	public Vec curDrag       = new Vec();
	public Vec touchDragMove = new Vec();
	public Vec minmax_height = new Vec();
	public Vec minmax_width  = new Vec();

	int     id;
	int     x, y, width, height, anc_x, anc_y;
	boolean bDrag;
	int     lastX, lastY;

	public void SetTouchDragArea(int id_, int x_, int y_, int w_, int h_, int anc_x_, int anc_y_, int p1_, int p2_) {
		id     = id_;
		x      = x_;
		y      = y_;
		width  = w_;
		height = h_;
		anc_x  = anc_x_;
		anc_y  = anc_y_;
	}

	/** Stops following the current touch; curDrag keeps its value. */
	public void initVector() {
		bDrag = false;
	}

	boolean CheckArea(int tx, int ty) {
		Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);
		return ClbMath.Collision_rect2point(cons.wrapInt_x, cons.wrapInt_y, cons.wrapInt_x + width, cons.wrapInt_y + height, tx, ty);
	}
	void StartDrag(int tx, int ty) {
		curDrag.x = touchDragMove.x;
		curDrag.y = touchDragMove.y;
		lastX = tx;
		lastY = ty;
		bDrag = true;
	}
	void Drag(int tx, int ty) {
		if(!bDrag) return;
		touchDragMove.x = curDrag.x = Math.max(minmax_width.x, Math.min(minmax_width.y, touchDragMove.x + tx - lastX));
		touchDragMove.y = curDrag.y = Math.max(minmax_height.x, Math.min(minmax_height.y, touchDragMove.y + ty - lastY));
		lastX = tx;
		lastY = ty;
	}

	/**
	 * A thin grey bar along the area's right edge showing the vertical scroll position, moved by
	 * (offX, offY) and size * 6 px wide; drawn when vert and the area has a vertical range. horz
	 * is not used: the barred areas scroll only vertically.
	 */
	public void DrawScrollBar(int offX, int offY, int size, boolean vert, boolean horz) {
		int range = minmax_height.y - minmax_height.x;
		if(!vert || range <= 0 || height <= 0) return;
		Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);
		int len = Math.max(20, height * height / (height + range));
		int pos = (height - len) * (minmax_height.y - touchDragMove.y) / range;
		pos = Math.max(0, Math.min(height - len, pos));
		Graph.SetColor(0xFFA0A0A0);
		Graph.FillRect(cons.wrapInt_x + offX + width - size * 6, cons.wrapInt_y + offY + pos, size * 6, len, 0, 0);
	}
}
