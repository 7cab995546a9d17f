package com.google.android.gms.tasks;

/** Stand-in: called when a Task completes, with or without success. */
public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
