/*
 * Rectangular touch area. SetButton stores its geometry and return code and activates it;
 * CheckButton maps a touch to mRet or -1; Draw outlines it in red; reset deactivates it but leaves
 * the other fields as they are.
 */
package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbMath;
import com.alneto.game.solphotoillust.lib.Graph;

public class TouchButton {
    public int     mRet;
    public byte    mActive;
    public byte    mCheck;

    public int     x;
    public int     y;
    public int     width;
    public int     height;

    public int     anc_x;
    public int     anc_y;

    public int     param_1;
    public int     param_2;

    public TouchButton() { init(); }
    /**
     * Leaves param_1 and param_2 unchanged, while copy copies them too.
     */
    public void init() {
        mRet    = 0;
        mActive = 0;
        mCheck  = 0;

        x       = 0;
        y       = 0;
        width   = 0;
        height  = 0;

        anc_x   = 0;
        anc_y   = 0;
    }
    /**
     * Copies every field, so the copy is active exactly when the source is.
     */
    public void copy(TouchButton other) {
        mRet    = other.mRet;
        mActive = other.mActive;
        mCheck  = other.mCheck;

        x       = other.x;
        y       = other.y;
        width   = other.width;
        height  = other.height;

        anc_x   = other.anc_x;
        anc_y   = other.anc_y;

        param_1 = other.param_1;
        param_2 = other.param_2;
    }

    public void reset() {
        mActive = 0;
    }

    public void SetButton(int ret, int x_, int y_, int w_, int h_, int anc_x_, int anc_y_, int p1_, int p2_) {
        mRet    = ret;
        x       = x_;
        y       = y_;
        width   = w_;
        height  = h_;
        param_1 = p1_;
        param_2 = p2_;
        anc_x   = anc_x_;
        anc_y   = anc_y_;

        mActive = 1;
        mCheck  = 0;
    }

    /**
     * Returns -1 when the button is inactive or the point misses. The hit test uses the anchored
     * rectangle from (left, top) to (left + width, top + height).
     */
    public int  CheckButton(int tx, int ty) {
        if (mActive == 0) { return -1; }
        // MoveAnchor leaves the anchored top-left corner in cons.wrapInt_x / cons.wrapInt_y.
        Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);

        int left = cons.wrapInt_x;
        int top = cons.wrapInt_y;

        if (ClbMath.Collision_rect2point(left, top, left + width, top + height, tx, ty)) {
            return mRet;
        }

        return -1;
    }

    public void Draw() {
        if (mActive == 0) { return; }

        Graph.SetColor(0xff0000);
        Graph.DrawRect(x, y, width, height, anc_x, anc_y);
    }
}
