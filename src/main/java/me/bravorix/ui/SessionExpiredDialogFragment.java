/*
 * Tells the user the session has expired and, on OK, starts over from SplashActivity. The dialog
 * has a single button and is rebuilt from string resources each time onCreateDialog runs.
 */
package me.bravorix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.actionbarsherlock.app.SherlockDialogFragment;

import me.bravorix.R;
import me.bravorix.ui.splash.SplashActivity;

public class SessionExpiredDialogFragment extends SherlockDialogFragment {
    public static SessionExpiredDialogFragment newInstance() {
        return new SessionExpiredDialogFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater.from(getActivity());
        AlertDialog 
        	dialog =  new AlertDialog.Builder(getActivity())
            .setTitle(getActivity().getResources().getString(R.string.dialog_title_session_expired))
            .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int whichButton) {
            		Intent intent = new Intent(getActivity(), SplashActivity.class);
            		// NEW_TASK with CLEAR_TASK clears the task's existing activities, so
            		// SplashActivity becomes the only one and the back button cannot return to the
            		// expired screens.
            		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            		startActivity(intent);
             	}
             })
             .setMessage(R.string.dialog_message_session_expired)
            .create();
        	
        return dialog;
    }
}
