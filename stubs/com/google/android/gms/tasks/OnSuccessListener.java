package com.google.android.gms.tasks;

/** Stand-in: called with the result of a Task that succeeded. */
public interface OnSuccessListener<T> {
	void onSuccess(T result);
}
