/*
 * Hosts the post detail fragment, built from the "postId" and "contactId" extras, each converted
 * with toString. With no extras, both ids are null.
 */
package me.bravorix.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

/**
 * 교직원 게시판 글과 댓글을 보여주는 Activity
 */
public class ContactPostDetailActivity extends BaseFragmentActivity {
	public ContactPostDetailActivity() {
	}

	@Override
	public Fragment getFragment() {
		ContactPostDetailFragment fragment;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String postId = extras.get("postId").toString();
			String contactId = extras.get("contactId").toString();
			fragment = ContactPostDetailFragment.newInstance(postId, contactId);
		}
		else {
			fragment = ContactPostDetailFragment.newInstance(null, null);
		}		
		return fragment;
	}
}
