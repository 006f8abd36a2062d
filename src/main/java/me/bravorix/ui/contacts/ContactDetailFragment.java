/*
 * Shows one contact's profile and action rows above a paged list of that contact's posts. The
 * first page is loaded from offset 0. The footer's "more" adapter then requests each next page at
 * an offset equal to the number of posts already held, appends that page and pushes the merged
 * result back through swapData. Clicks on header rows 1 to 3 open a call dialog, an email chooser
 * or the post-writing screen. Clicking a post opens its detail screen with the post and contact
 * ids.
 */
package me.bravorix.ui.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Contact;
import me.bravorix.model.Post;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.ContactPostsProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.CallDialogFragment;
import me.bravorix.ui.ListHeadersViewAdapterWrapper;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataFooterViewAdapter;
import me.bravorix.ui.LoadDataHeaderViewAdapter;
import me.bravorix.ui.LoadDataListFragment;
import me.bravorix.ui.MoreFooterViewAdapter;
import me.bravorix.ui.PostListAdapter;

/**
 * 교직원 상세 정보와 게시글 목록 프래그먼트
 */
public class ContactDetailFragment extends
		LoadDataListFragment<BaseObject<Post>, Post> {
	private BaseActivity mActivity;
	private Contact mContact;

	/**
	 * The flags are set on the new instance before it is attached, so they are in place when the
	 * base list fragment builds its views. The contact may be null.
	 */
	public static ContactDetailFragment newInstance(Contact contact) {
		final ContactDetailFragment f = new ContactDetailFragment();
		f.enableEmptyView(false);
		f.enableRefreshMode(true);
		f.setContact(contact);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a BaseActivity. The adapter, the providers and the
		// header and footer adapters built below all use this reference as their context.
		mActivity = ((BaseActivity) getActivity());
	}

	@Override
	public LoadDataAdapter<Post> getAdapter() {
		return new PostListAdapter(mActivity);
	}

	@Override
	public List<Post> getObjectsList(BaseObject<Post> data) {
		// Unwraps the page's object list; a null page gives a null list.
		return data != null ? data.getObjects() : null;
	}

	@Override
	public BaseDataProvider getProvider() {
		return new ContactPostsProvider(mActivity, mContact.getContactId(), 0);
	}

	@Override
	public LoadDataHeaderViewAdapter<BaseObject<Post>> getListHeaderViewAdapter() {
		ListHeadersViewAdapterWrapper adapter = new ContactPostsHeaderViewAdapter(
				mActivity, mContact);
		adapter.setOnHeaderViewClickListener(new ListHeadersViewAdapterWrapper.OnHeaderViewClickListener() {

			@Override
			public void onLeftClick(int position) {

			}

			@Override
			public void onRightClick(int position) {
				// These positions match the rows of ContactPostsHeaderViewAdapter: 1 is the phone
				// row, 2 the email row and 3 the write-post row. The call and email actions use
				// only the first number or address, and do nothing when the contact has none.
				switch (position) {
				case 1:
					// Call button click event.
					if (mContact.getNumbers().length > 0) {
						CallDialogFragment fragment = CallDialogFragment
								.newInstance(mContact.getName(),
										mContact.getNumbers()[0]);
						fragment.show(mActivity.getSupportFragmentManager(),
								"callDialog");
					}
					break;
				case 2:
					// Email button click event.
					if (mContact.getEmails().length > 0) {
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
								.fromParts("mailto", mContact.getEmails()[0], null));
						intent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
						startActivity(Intent.createChooser(intent, "Send email..."));
					}
					break;
				case 3:
					// Write post on professor's bulletin board.
					Intent writePostIntent = new Intent(mActivity,
							WriteContactPostActivity.class);
					writePostIntent.putExtra("contact", mContact);
					startActivity(writePostIntent);
					break;
				default:
					break;
				}
			}

		});
		return adapter;
	}

	@Override
	public LoadDataFooterViewAdapter<BaseObject<Post>> getListFooterViewAdapter() {
		MoreFooterViewAdapter<BaseObject<Post>> adapter = new MoreFooterViewAdapter<BaseObject<Post>>(
				mActivity) {
			@Override
			public boolean isNextExists() {
				// Another page exists only while the last response's meta carries a non-empty next
				// value.
				return getData() != null
						&& !TextUtils.isEmpty(getData().getMeta().getNext());
			}

			@Override
			public BaseDataProvider getProvider() {
				// The offset is the count of posts already loaded, so with 20 posts held the next
				// request starts at 20.
				return new ContactPostsProvider(
						mActivity, mContact.getContactId(), getData()
								.getObjects().size());
			}

			@Override
			public void swapData(BaseObject<Post> data) {
				BaseObject<Post> newData = getData();
				// The old posts come first and the new page is appended after them. The meta is
				// replaced so that the next isNextExists check reads the newest page's next value.
				List<Post> oldPosts = newData.getObjects();
				ArrayList<Post> newPosts = new ArrayList<Post>();

				newPosts.addAll(oldPosts);
				newPosts.addAll(data.getObjects());

				newData.setObjects(newPosts);
				newData.setMeta(data.getMeta());

				ContactDetailFragment.this.swapData(newData);
			}
		};
		return adapter;
	}

	public void setContact(Contact contact) {
		this.mContact = contact;
	}

	/**
	 * Move to contact post detail(댓글)
	 */
	@Override
	public void onItemClick(Post object) {
		Intent intent = new Intent(mActivity, ContactPostDetailActivity.class);
		// ContactPostDetailActivity reads both ids back under these keys and converts them with
		// toString.
		intent.putExtra("postId", object.getId());
		intent.putExtra("contactId", mContact.getContactId());
		startActivity(intent);
	}
}
