/*
 * Hosts the post-writing fragment for the Contact that ContactDetailFragment passes under the
 * "contact" extra. With no extras, the fragment gets a null contact.
 */
package me.bravorix.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.model.Contact;
import me.bravorix.ui.BaseFragmentActivity;

/**
 * 교직원 게시판 글쓰기 Activity
 */
public class WriteContactPostActivity extends BaseFragmentActivity {
	public WriteContactPostActivity() {
	}

	@Override
	public Fragment getFragment() {
		WriteContactPostFragment fragment;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Contact contact = (Contact) extras.get("contact");
			fragment = WriteContactPostFragment.newInstance(contact);
		} else {
			fragment = WriteContactPostFragment.newInstance(null);
		}
		return fragment;
	}
}
