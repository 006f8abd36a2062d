/*
 * Shows an alert with a title, a body text and an OK button, plus a cancel button when built as
 * cancelable. newInstance stores these settings through the setters before the dialog is built. OK
 * passes the stored action string to the listener and cancel calls onCancel. Both mark a button as
 * pressed, so a dismissal with no button press is reported as onClose with the cancelable flag
 * instead.
 */
package me.bravorix.ui.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.SherlockDialogFragment;

import me.bravorix.R;
import me.bravorix.widget.TextView;

public class CheckVersionDialogFragment extends SherlockDialogFragment {
	private SplashActivity mActivity;
	private String mAction;
	private String mTitle;
	private boolean mButtonPressed;
	private String mBody;
	private boolean mCancelable;
	private TextView mBodyText;
	
	public static CheckVersionDialogFragment newInstance(String title, String body, String action, boolean cancelable) {
		CheckVersionDialogFragment f = new CheckVersionDialogFragment();
		f.setTitle(title);
		f.setAction(action);
		// setCancelable is overridden below to record the flag only, so here it decides whether a
		// cancel button appears.
		f.setCancelable(cancelable);
		f.setBody(body);
		
		return f;
	}

	public interface DialogClickListener {
		public void onOk(String action);
		public void onCancel();
		public void onClose(boolean cancelable);
	}

	public DialogClickListener mListener;

	public void setDialogClickListener(DialogClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mButtonPressed = false;
		// The host must be a SplashActivity; it is the context for inflating the body view and
		// building the alert.
		mActivity = (SplashActivity) getActivity();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The button handlers set mButtonPressed before the alert dismisses itself, so onClose
		// fires only for dismissals without a button press.
		if (!mButtonPressed && mListener != null) {
			mListener.onClose(mCancelable);
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View customView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_checkversion_dialog, null);
		mBodyText = (TextView) customView.findViewById(R.id.body);
		mBodyText.setText(mBody);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
				.setTitle(mTitle);

		if (mCancelable) {
			builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					if (mListener != null) {
						mListener.onCancel();
					}
					mButtonPressed = true;
				}
			});
		}
		builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				if (mListener != null) {
					mListener.onOk(mAction);
				}
				mButtonPressed = true;
			}
		}).setView(customView);
		
		return builder.create();
	}

	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setBody(String body) {
		mBody = body;
	}

	
	public void setAction(String action) {
		mAction = action;
	}
	
	@Override
	public void setCancelable(boolean cancelable) {
		mCancelable = cancelable;
	}
}
