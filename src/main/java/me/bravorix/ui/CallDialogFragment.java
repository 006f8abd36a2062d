/*
 * Builds the dialog from the arguments newInstance stores, so the name and number survive the
 * fragment being recreated. The call button only fills in the dialer, and the user still places
 * the call there.
 */
package me.bravorix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

import me.bravorix.R;

/**
 * Shows a name and number; "call" opens the dialer with the number.
 */
public class CallDialogFragment extends SherlockDialogFragment {
    public static CallDialogFragment newInstance(String name, String number) {
        CallDialogFragment f = new CallDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("number", number);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the click listener below can read it.
        final String number = getArguments().getString("number");
        AlertDialog
        	dialog = new AlertDialog.Builder(getActivity())
            .setTitle(getArguments().getString("name"))
            .setMessage(number)
            .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int whichButton) {
            		// The number is appended as is: 1234 becomes the uri tel:1234.
            		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            		startActivity(intent);
            	}
            })
            .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int whichButton) {
            		// Cancel closes the dialog with nothing dialled.
            		dismiss();
            	}
            })
            .create();

        return dialog;
    }
}
