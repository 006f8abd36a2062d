/*
 * Lets the user write a text post about one contact and send it. The contact comes in through
 * newInstance and is kept across recreation in the saved state. It supplies the quoted title above
 * the editor and the id sent with the post. The send view in the action bar calls
 * writeContactPost, which rejects empty text and otherwise runs a WriteContactPostTask; success
 * closes the host activity, and onPause cancels a task still running.
 */
package me.bravorix.ui.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import me.bravorix.R;
import me.bravorix.model.Contact;
import me.bravorix.task.OnResultListener;
import me.bravorix.task.WriteContactPostTask;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.BaseFragment;
import me.bravorix.widget.ButtonActionView;
import me.bravorix.widget.EditText;
import me.bravorix.widget.TextView;

public class WriteContactPostFragment extends BaseFragment {

	private BaseActivity mActivity;

	private Contact mContact;

	@InjectView(R.id.txt_contact_title) TextView mContactTitleView;
	@InjectView(R.id.edit_content) EditText mContentView;

	private WriteContactPostTask writeContactPostTask;
	private static final String STATE_CONTACT = "STATE_CONTACT";
	
	/**
	 * The contact is held in a field and kept in the saved state, so a fragment that the system
	 * recreates gets it back.
	 */
	public static WriteContactPostFragment newInstance(Contact contact) {
		WriteContactPostFragment f = new WriteContactPostFragment();
		f.setContact(contact);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseActivity; it is the context for toasts, resources, the task and
		// finishing.
		mActivity = (BaseActivity) getActivity();
		// Restores only when a saved bundle exists; a first creation keeps the contact given to
		// newInstance.
		if (savedInstanceState != null) {
			mContact = savedInstanceState.getParcelable(STATE_CONTACT);
		}

		// Without this, onCreateOptionsMenu is not called and the send button never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(STATE_CONTACT, mContact);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_write_contact_post, null);
		Views.inject(this, v);
		
		// mContact must be set by now. Name N and position P give the text "N P", with the double
		// quotes included.
		String title = "\"" + mContact.getName() + " " + mContact.getPosition() + "\"";
		mContactTitleView.setText(title);
		
		return v;
	}
	
	public void setContact(Contact contact) {
		mContact = contact;
	}

	@Override
	public void onPause() {
		if (writeContactPostTask != null) {
			// Stops a send still in progress when the fragment leaves the foreground.
			writeContactPostTask.cancel(true);
		}
		super.onPause();
	}

	public void writeContactPost() {
		String content = mContentView.getText().toString();

		// Empty text never starts a task; the hint string is shown as a toast instead.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.hint_write_review), Toast.LENGTH_SHORT).show();
		} else {
			// Each tap with text builds a new task and overwrites this field, so onPause cancels
			// only the latest one.
			writeContactPostTask = new WriteContactPostTask(mActivity, mContact.getContactId(), content);
			writeContactPostTask.setOnResultListener(new OnResultListener() {

				@Override
				public void onSuccess() {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_complete),
							Toast.LENGTH_SHORT).show();
					// Finishing the host closes the writing screen only after success; on failure
					// the screen and its text stay for another try.
					mActivity.finish();
				}

				@Override
				public void onFailure(String message) {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_failed),
							Toast.LENGTH_SHORT).show();
				}
			});
			writeContactPostTask.execute();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.actionmenu_write_review, menu);

		MenuItem sendItem = menu.findItem(R.id.write_menu);
		// The menu item's action view is replaced by a button labelled with the complete string,
		// which calls writeContactPost when selected.
		ButtonActionView view = new ButtonActionView(mActivity, null, mActivity.getResources().getString(R.string.complete));
		view.setOnSelectedListener(new ButtonActionView.OnSelectedListener() {

			@Override
			public void onSelected(View v) {
				writeContactPost();
			}
		});
		sendItem.setActionView(view);
	}
}
