/*
 * Binds the ViewPager with id pager in an inflated PhotoDetailFragment layout to its mPager field
 * by a finder lookup and cast.
 */
package me.bravorix.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Views;

import me.bravorix.R;

// Generated code from Butter Knife. Do not modify!
public class PhotoDetailFragment$$ViewInjector {
  public static void inject(Views.Finder finder, PhotoDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.pager);
    target.mPager = (ViewPager) view;
  }
}
