/*
 * Binds the list and empty views of an inflated LoadDataHeaderListFragment layout to the
 * fragment's fields. It looks each one up by id through the finder and casts it to the field's
 * type.
 */
package me.bravorix.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.EmptyView;

// Generated code from Butter Knife. Do not modify!
public class LoadDataHeaderListFragment$$ViewInjector {
  public static void inject(Views.Finder finder, LoadDataHeaderListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    target.mListView = (ListView) view;
    view = finder.findById(source, R.id.empty);
    target.mEmptyView = (EmptyView) view;
  }
}
