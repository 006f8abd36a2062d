/*
 * Shows an alert dialog with a title, a message and one OK button, and reports the OK tap to an
 * optional listener. newInstance stores the title and message in fields, and onCreateDialog reads
 * them when the dialog is built. Setters called after the dialog is created therefore do not
 * change it.
 */
package me.bravorix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

import me.bravorix.R;

public class CustomDialogFragment extends SherlockDialogFragment {
	private String mTitle;
	private String mMessage;
	private OnOkClickListener mListener;
	
	public static CustomDialogFragment newInstance(String title, String message) {
		CustomDialogFragment f = new CustomDialogFragment();
		f.setTitle(title);
		f.setMessage(message);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The OK button calls the listener only when one is set. The dialog closes after the tap
		// either way, as AlertDialog buttons do.
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(mTitle)
				.setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (mListener != null) {
							mListener.onOkClick();
						}
					}
				}).setMessage(mMessage)
				.create();
		
		return dialog;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setMessage(String message) {
		mMessage = message;
	}
	
	public void setOnOkClickListener(OnOkClickListener listener) {
		mListener = listener;
	}
	
	public interface OnOkClickListener {
		public void onOkClick();
	}
}
