/*
 * Pages one fragment per element of a list, leaving each subclass to build that fragment from its
 * element through getTabContentFragment. The page count follows the list size, and swapObjects
 * replaces the content and tells the pager to refresh.
 */
package me.bravorix.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseTabAdapter<T> extends FragmentPagerAdapter {
	private List<T> mObjects;
	
	public BaseTabAdapter(FragmentManager fm, List<T> objects) {
		super(fm);
		mObjects = objects;
	}

	@Override
	public Fragment getItem(int position) {
		return getTabContentFragment(mObjects.get(position));
	}
	
	public abstract BaseFragment getTabContentFragment(T object);

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}
	
	/**
	 * When both lists exist, the held list is cleared and refilled in place, so the list first
	 * given to the constructor changes too. When either list is null, the reference is replaced,
	 * and a null list gives zero pages.
	 */
	public void swapObjects(List<T> objects) {
		if (mObjects != null && objects != null) {
			mObjects.clear();
			mObjects.addAll(objects);
		} else {
			mObjects = objects;
		}
		notifyDataSetChanged();
	}

}
