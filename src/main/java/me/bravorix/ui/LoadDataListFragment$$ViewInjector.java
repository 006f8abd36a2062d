/*
 * Binds the list, empty view, helper button and comment editor of an inflated LoadDataListFragment
 * layout to its fields by id, casting each one. The fragment calls the button and editor on every
 * view it creates, so each layout it inflates needs all four ids.
 */
package me.bravorix.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.Button;
import me.bravorix.widget.CommentEditView;
import me.bravorix.widget.EmptyView;

// Generated code from Butter Knife. Do not modify!
public class LoadDataListFragment$$ViewInjector {
  public static void inject(Views.Finder finder, LoadDataListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list);
    target.mListView = (ListView) view;
    view = finder.findById(source, R.id.empty);
    target.mEmptyView = (EmptyView) view;
    view = finder.findById(source, R.id.btn_helper);
    target.mHelperButton = (Button) view;
    view = finder.findById(source, R.id.comment_edit);
    target.mCommentEditView = (CommentEditView) view;
  }
}
