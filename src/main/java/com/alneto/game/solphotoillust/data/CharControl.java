package com.alneto.game.solphotoillust.data;

/**
 * Runs the illust character on screen (CharacterManager_Illust.charControl): its zoom, its timed
 * faces and its motion and outfit changes.
 */
public class CharControl {
	/** Zoom in percent, the scale the screens draw the character with. */
	public int magnify = 100;
	/** The character the timed faces go to. */
	int charIdx;

	public void Init(int charIdx, int magnify) {
		this.charIdx = charIdx;
		this.magnify = magnify;
	}

	/** One frame of the character: a timed face counts down, then the motion's face returns. */
	public void Update(int charIdx) {
		this.charIdx = charIdx;
		GameChar c = CharacterManager_Illust.womans[charIdx];
		if (c.faceTick > 0) c.faceTick--;
	}

	/** Shows face for durationTicks frames. */
	public void ChangeCharFace(int face, int durationTicks, boolean b) {
		GameChar c = CharacterManager_Illust.womans[charIdx];
		c.face = face;
		c.faceTick = durationTicks;
	}

	public void ChangeCharMotionCloth(int charIdx, int motion, int clothStep, boolean b, int i) {
		GameChar c = CharacterManager_Illust.womans[charIdx];
		c.motion = motion;
		c.cloth = clothStep;
	}
}
