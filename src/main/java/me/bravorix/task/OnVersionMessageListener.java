/*
 * Receives a version check's outcome: a server alert, or the end signal.
 */
package me.bravorix.task;

public interface OnVersionMessageListener {
	public void onCheckEnd();
	public void onAlertMessage(String title, String message, 
			String message_id, String url, boolean cancelable, boolean sticky);
}
