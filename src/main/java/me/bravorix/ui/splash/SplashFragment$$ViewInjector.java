/*
 * Fills SplashFragment's loading text and progress container fields by looking each id up in
 * source through the finder and casting it to the declared type.
 */
package me.bravorix.ui.splash;

import android.view.View;

import butterknife.Views;

import me.bravorix.R;

public class SplashFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final me.bravorix.ui.splash.SplashFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_loading);
    target.mLoadingTextView = (me.bravorix.widget.TextView) view;
    view = finder.findById(source, R.id.progress);
    target.mProgressView = (android.widget.LinearLayout) view;
  }
}
