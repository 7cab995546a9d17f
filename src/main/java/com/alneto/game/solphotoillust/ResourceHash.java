/*
 * Adapts ClbLoader's view-resource hashing and deletion to ClbHash_Delegate, so a ClbHash hashes
 * and disposes of its entries through ClbLoader.
 */
package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbHash;
import com.alneto.game.solphotoillust.lib.ClbHash_Delegate;
import com.alneto.game.solphotoillust.lib.ClbLoader;

public class ResourceHash implements ClbHash_Delegate {
	public int HASH_FUNC(Object res)                    { return ClbLoader.ViewResHashFunc(res); }
	public void HASH_DELETE(Object object, ClbHash own) { ClbLoader.ViewResHashDelete(object, own); }
}
