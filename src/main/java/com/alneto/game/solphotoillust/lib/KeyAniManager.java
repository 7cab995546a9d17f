package com.alneto.game.solphotoillust.lib;

/**
 * Paints the key frame of an AniContainer for a tick. scaleX / scaleY are percent and scale the
 * frame offsets too. Returns > 0, drawing nothing, when the animation is null or past its end.
 */
public class KeyAniManager {
	private static final PixelOp callerOp = new PixelOp();
	private static final PixelOp frameOp  = new PixelOp();

	public static int Paint_OP_Container_Ani(AniContainer ani, int tick, int x, int y, int a4, int scaleX, int scaleY, int a7, int a8, int opKind, int opValue, long opColor) {
		PixelOp.set(callerOp, opKind, opValue, opColor);
		return Paint_OP_Container_Ani(ani, tick, x, y, a4, scaleX, scaleY, a7, a8, callerOp);
	}
	public static int Paint_OP_Container_Ani(AniContainer ani, int tick, int x, int y, int a4, int scaleX, int scaleY, int a7, int a8, PixelOp op) {
		if(ani == null) return 1;
		int[] key = AniContainer.KeyAt(ani, tick);
		if(key == null) return 1;
		// The frame's alpha is applied unless the caller's op is another effect.
		if(key[6] < Graph.ALPHA_MAX && (op == null || op.kind == 0 || op.kind == 1)) {
			PixelOp.set(frameOp, 1, op != null && op.kind == 1 ? op.value * key[6] / Graph.ALPHA_MAX : key[6], 0xff000000L);
			op = frameOp;
		}
		Graph.DrawImageScale(ani.img, x + key[3] * scaleX / 100, y + key[4] * scaleY / 100, key[1], key[2], 0,
				scaleX * key[5] / 100, scaleY * key[5] / 100, 1, 1, 0, 0, op);
		return 0;
	}
}
