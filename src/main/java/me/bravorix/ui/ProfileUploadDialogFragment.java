/*
 * Asks the user whether to upload a profile image now or later. Choosing now starts
 * UploadProfileImageActivity, and choosing later dismisses the dialog. The dialog is rebuilt from
 * string resources each time onCreateDialog runs, and no arguments or saved state are read.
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
import me.bravorix.ui.extra.UploadProfileImageActivity;

public class ProfileUploadDialogFragment extends SherlockDialogFragment {
    public static ProfileUploadDialogFragment newInstance() {
        return new ProfileUploadDialogFragment();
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
            .setTitle(getActivity().getResources().getString(R.string.dialog_title_profile_upload))
            .setPositiveButton(R.string.dialog_text_now, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int whichButton) {
            		// The dialog is not dismissed here because AlertDialog buttons close it after
            		// the click.
            		Intent intent = new Intent(getActivity(), UploadProfileImageActivity.class);
            		startActivity(intent);
             	}
             })
             .setNegativeButton(R.string.dialog_text_later, new DialogInterface.OnClickListener() {
            	 public void onClick(DialogInterface dialog, int whichButton) {
            		 // dismiss removes the dialog fragment itself, not only its dialog.
            		 dismiss();
            	 }
             })
             .setMessage(R.string.dialog_message_profile_upload)
            .create();
        	
        return dialog;
    }
}
