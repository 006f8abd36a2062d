/*
 * Binds the join form's four text fields and its next button to JoinFragment's fields, looking
 * each id up in the source through the finder and casting it to the field type.
 */
package me.bravorix.ui.splash;

import android.view.View;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.Button;
import me.bravorix.widget.EditText;

public class JoinFragment$$ViewInjector {
	public static void inject(Views.Finder finder, JoinFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.edit_email);
		target.mEmailEdit = (EditText)view;
		view = finder.findById(source, R.id.edit_nickname);
		target.mNicknameEdit = (EditText)view;
		view = finder.findById(source, R.id.edit_password);
		target.mPasswordEdit = (EditText)view;
		view = finder.findById(source, R.id.edit_password_ok);
		target.mPasswordOkEdit = (EditText)view;
		view = finder.findById(source, R.id.btn_next);
		target.mNextButton = (Button)view;
	}
}
