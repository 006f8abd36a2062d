/*
 * Builds the contact detail screen's fragment from the "contact" Parcelable in the launching
 * intent's extras. With no extras, the fragment is created with a null contact.
 */
package me.bravorix.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.model.Contact;
import me.bravorix.ui.BaseFragmentActivity;

/**
 * 교직원 게시판 Activity
 */
public class ContactDetailActivity extends BaseFragmentActivity {
	@Override
	public Fragment getFragment() {
		Fragment fragment;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Contact contact = extras.getParcelable("contact");
			fragment = ContactDetailFragment.newInstance(contact);
		} else {
			fragment = ContactDetailFragment.newInstance(null);
		}
		return fragment;
	}
}
