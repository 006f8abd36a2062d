/*
 * Callback for success or failure, shared by delete and join tasks.
 */
package me.bravorix.task;

public interface OnResultListener {
	public void onSuccess();
	public void onFailure(String message);
}
