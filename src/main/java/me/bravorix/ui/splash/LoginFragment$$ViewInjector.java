/*
 * Looks up each view of the login layout by id through the finder and casts it into the matching
 * field of the LoginFragment target, so all six annotated fields are filled in one pass.
 */
package me.bravorix.ui.splash;

import android.view.View;

import butterknife.Views;

import me.bravorix.R;

public class LoginFragment$$ViewInjector {
  /**
   * Source is the object the finder searches, such as the inflated root that LoginFragment passes
   * to Views.inject; a view of a different type under one of these ids makes its cast throw
   * ClassCastException.
   */
  public static void inject(Views.Finder finder, final me.bravorix.ui.splash.LoginFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.container);
    target.mContainerView = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.btn_join);
    target.mJoinButton = (me.bravorix.widget.Button) view;
    view = finder.findById(source, R.id.btn_login);
    target.mLoginButton = (me.bravorix.widget.Button) view;
    view = finder.findById(source, R.id.btn_lost);
    target.mLostButton = (me.bravorix.widget.Button) view;
    view = finder.findById(source, R.id.edit_id);
    target.mIdEdit = (me.bravorix.widget.EditText) view;
    view = finder.findById(source, R.id.edit_password);
    target.mPasswordEdit = (me.bravorix.widget.EditText) view;
  }
}
