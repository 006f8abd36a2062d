/*
 * Binds the drawer fragment's views by finding the drawer layout, the left drawer list and the
 * content frame by id in the source. Each view is cast and assigned to the target's
 * package-visible field, so a layout view of another type fails here with a ClassCastException.
 */
package me.bravorix.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Views;

import me.bravorix.R;

public class BaseDrawerFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final BaseDrawerFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.drawer_layout);
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findById(source, R.id.left_drawer);
    target.mListView = (ListView) view;
    view = finder.findById(source, R.id.content);
    target.mContentView = (FrameLayout) view;
  }
}
