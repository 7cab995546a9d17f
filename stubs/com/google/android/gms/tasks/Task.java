package com.google.android.gms.tasks;

/**
 * Stand-in for a Play services task: the stand-ins that return one hand it over already
 * complete, with a result or with the exception that failed it, so each listener runs as soon
 * as it is added.
 */
public class Task<T> {
	private final T result;
	private final Exception exception;

	public Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	/** The result; throws when the task failed. */
	public T getResult() {
		if (exception != null) throw new RuntimeException(exception);
		return result;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
		if (exception == null) listener.onSuccess(result);
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (exception != null) listener.onFailure(exception);
		return this;
	}
}
