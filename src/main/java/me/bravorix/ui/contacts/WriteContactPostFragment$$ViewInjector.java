/*
 * Binds the post editor and the contact title view to WriteContactPostFragment's fields: each id
 * is looked up in the source through the finder and cast to the field's widget type.
 */
package me.bravorix.ui.contacts;

import android.view.View;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.EditText;
import me.bravorix.widget.TextView;

public class WriteContactPostFragment$$ViewInjector {
	public static void inject(Views.Finder finder, WriteContactPostFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.edit_content);
		target.mContentView = (EditText)view;
		view = finder.findById(source, R.id.txt_contact_title);
		target.mContactTitleView = (TextView)view;
	}
}
