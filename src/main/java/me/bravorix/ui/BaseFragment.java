/*
 * Gives fragments the same progress-dialog helpers as BaseActivity by delegating to
 * ProgressDialogFragment with the host activity's support fragment manager. Each helper calls
 * getActivity(), so it works only while the fragment is attached.
 */
package me.bravorix.ui;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragment;

public class BaseFragment extends SherlockFragment {

  public Fragment showProgressDialog(String message, String tag) {
    return ProgressDialogFragment.showLoadingProgress(getActivity().getSupportFragmentManager(), message, tag);
  }

  public void dismissLoadingProgress(String tag) {
    ProgressDialogFragment.dismissLoadingProgress(getActivity().getSupportFragmentManager(), tag);
  }

  public void dismissLoadingProgress(Fragment fragment) {
    ProgressDialogFragment.dismissLoadingProgress(getActivity().getSupportFragmentManager(), fragment);
  }

}
