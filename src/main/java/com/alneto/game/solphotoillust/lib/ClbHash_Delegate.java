package com.alneto.game.solphotoillust.lib;

/**
 * Key function and release hook of a ClbHash's entries.
 */
public interface ClbHash_Delegate {
	int  HASH_FUNC(Object res);
	void HASH_DELETE(Object object, ClbHash own);
}
