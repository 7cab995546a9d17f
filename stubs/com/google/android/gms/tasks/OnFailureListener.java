package com.google.android.gms.tasks;

/** Stand-in: called with the exception of a Task that failed. */
public interface OnFailureListener {
	void onFailure(Exception e);
}
