/*
 * Holds one static ClbHash for image resources; init_viewRes replaces it and attaches a
 * ResourceHash delegate.
 */
package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbHash;

public final class ResourceManager {
	public static ClbHash      imgResHashTable;
	public static void init_viewRes(int count_) {
		imgResHashTable = new ClbHash(count_);
		imgResHashTable.SetHashFunc(new ResourceHash());
	}
}
