package com.alneto.game.solphotoillust.lib;

import java.util.HashMap;

/**
 * Resource table by int key. Delete releases an entry through the delegate's HASH_DELETE; an
 * entry replaced by Insert is only dropped, since another holder may still draw it.
 */
public class ClbHash {
	private final HashMap<Integer, Object> table;
	private ClbHash_Delegate delegate;

	public ClbHash(int count) {
		table = new HashMap<Integer, Object>(Math.max(count, 1));
	}
	public void SetHashFunc(ClbHash_Delegate d) {
		delegate = d;
	}
	public void Insert(int key, Object value) {
		table.put(key, value);
	}
	public Object Get(int key) {
		return table.get(key);
	}
	/** Releases the entry under the key, then removes it. */
	public void Delete(int key) {
		Object old = table.get(key);
		if(old == null) return;
		if(delegate != null) delegate.HASH_DELETE(old, this);
		table.remove(key);
	}
}
