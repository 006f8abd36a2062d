/*
 * Lists the contacts loaded from UniContactListProvider and filters them by name through the
 * action bar search view. On each change of the search text, empty text becomes null. The term
 * goes to setSearchTerm only when it differs from the last one. That call updates the adapter's
 * highlight term and swaps its rows for either the full loaded list or the contacts whose names
 * HangulUtils.matchString accepts. Collapsing the search view clears the term and restores the
 * full list. Tapping a contact opens ContactDetailActivity with that contact in the "contact"
 * extra.
 */
package me.bravorix.ui.contacts;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.R;
import me.bravorix.model.Contact;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.UniContactListProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataListFragment;
import me.bravorix.util.HangulUtils;
import me.bravorix.widget.CustomSearchView;

/**
 * 교직원 전화번호부 - Fragment
 */
public class ContactsFragment extends
		LoadDataListFragment<List<Contact>, Contact> {
	private BaseActivity mActivity;
	private ContactsAdapter mAdapter;
	private String mSearchTerm;

	/**
	 * Auto refresh is turned off, an options menu is requested and the list header is enabled
	 * before the fragment is attached.
	 */
	public static ContactsFragment newInstance() {
		final ContactsFragment f = new ContactsFragment();
		f.enableAutoRefreshMode(false);
		f.setHasOptionsMenu(true);
		f.enableListHeader(true);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = ((BaseActivity) getActivity());
		setHasOptionsMenu(true);
	}

	@Override
	public LoadDataAdapter<Contact> getAdapter() {
		// The adapter is kept so that setSearchTerm can reach it. setSearchTerm therefore requires
		// getAdapter to have run first.
		mAdapter = new ContactsAdapter(mActivity);
		return mAdapter;
	}

	@Override
	public List<Contact> getObjectsList(List<Contact> data) {
		// The loaded data is already the contact list, so it is returned as is.
		return data;
	}

	@Override
	public BaseDataProvider getProvider() {
		return new UniContactListProvider(mActivity);
	}

	/**
	 * Move to detail view
	 */
	@Override
	public void onItemClick(Contact contact) {
		Intent intent = new Intent(mActivity, ContactDetailActivity.class);
		intent.putExtra("contact", contact);
		startActivity(intent);
	}

	public void setSearchTerm(String searchTerm) {
		this.mAdapter.setSearchTerm(searchTerm);
		if (TextUtils.isEmpty(searchTerm)) {
			// An empty or null term restores the full loaded list.
			this.mAdapter.swapObjects(getObjectsList(getData()));
		} else {
			this.mAdapter.swapObjects(getFilteringContacts(searchTerm));
		}
	}
	
	public List<Contact> getFilteringContacts(String searchTerm) {
		// Filtering always starts from the full loaded data rather than from the rows on screen.
		// This way both narrowing and widening a term give the right rows.
		List<Contact> contacts = getData();
		ArrayList<Contact> newContacts = new ArrayList<Contact>();

		for (Contact contact : contacts) {
			if (HangulUtils.matchString(contact.getName(), searchTerm)) {
				newContacts.add(contact);
			}
		}

		return newContacts;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.actionmenu_contact, menu);
		if (menu != null) {
			MenuItem searchItem = menu.findItem(R.id.menu_search);

			if (searchItem != null) {
				SearchManager searchManager = (SearchManager) getActivity()
						.getSystemService(Context.SEARCH_SERVICE);
				CustomSearchView searchView = (CustomSearchView) searchItem.getActionView();
				searchView.setSearchableInfo(searchManager
						.getSearchableInfo(mActivity.getComponentName()));
				searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

							@Override
							public boolean onQueryTextSubmit(String queryText) {
								// Returning true marks the submit as handled, so only text changes
								// drive the filter.
								return true;
							}

							@Override
							public boolean onQueryTextChange(String newText) {
								// Called when the action bar search text has
								// changed. Update the search filter.
								String newFilter = !TextUtils
										.isEmpty(newText) ? newText : null;
								// Don't do anything if the filter hasn't
								// actually changed.
								if (mSearchTerm == null && newFilter == null) {
									return true;
								}
								// An unchanged non-null term is skipped as well, so the list is
								// rebuilt only on a real change.
								if (mSearchTerm != null
										&& mSearchTerm.equals(newFilter)) {
									return true;
								}
								mSearchTerm = newFilter;
								setSearchTerm(mSearchTerm);
								return true;
							}

						});

				searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

					@Override
					public boolean onMenuItemActionExpand(MenuItem menuItem) {
						// Return true to allow expand SearchView
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem menuItem) {
						// Clear the search filter when the search view
						// collapses.
						mSearchTerm = null;
						// Passing null restores the full list and clears the adapter's highlight
						// term.
						setSearchTerm(mSearchTerm);
						return true;
					}

				});
				super.onCreateOptionsMenu(menu, inflater);
			}
		}
	}
}
