/*
 * Binds BaseTabActivity's pager and empty view by finding each by id in the source and casting it
 * into the target's package-visible field.
 */
package me.bravorix.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.EmptyView;

public class BaseTabActivity$$ViewInjector {
  public static void inject(Views.Finder finder, final BaseTabActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.pager);
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.empty);
    target.mEmptyView = (EmptyView) view;
  }
}
