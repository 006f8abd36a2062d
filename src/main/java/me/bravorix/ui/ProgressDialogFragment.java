/*
 * showLoadingProgress adds the dialog under a tag and returns it, and a caller dismisses it later
 * either by that fragment or by the same tag. The message travels in the arguments, so
 * onCreateDialog finds it again after recreation.
 */
package me.bravorix.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockDialogFragment;

/**
 * Indeterminate progress dialog. Tasks may end after the activity saved its state, so showing and
 * dismissing both allow state loss.
 */
public class ProgressDialogFragment extends SherlockDialogFragment {

    public static Fragment showLoadingProgress(FragmentManager manager, String message, String tag) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        f.setArguments(args);
        // Added without a container, so as a dialog fragment it appears only as its dialog.
        manager.beginTransaction().add(f, tag).commitAllowingStateLoss();
        return f;
    }

    public static void dismissLoadingProgress(FragmentManager manager, Fragment fragment) {
        // Removing the fragment also dismisses its dialog.
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void dismissLoadingProgress(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // Nothing is shown under this tag.
        if (fragment != null) {
            dismissLoadingProgress(manager, fragment);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // There is no progress value; the dialog spins until it is removed.
        dialog.setIndeterminate(true);
        dialog.setMessage(getArguments().getString("message"));
        return dialog;
    }
}
