/*
 * Serves the five home tabs to a ViewPager with a sliding tab strip, giving a title, an icon and a
 * fragment for each position, all matched by index. Pages that the fragment manager creates or
 * restores are recorded by position, so callers can reach the live fragment through
 * getItemFragment.
 */
package me.bravorix.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import me.bravorix.R;
import me.bravorix.ui.bus.BusFragment;
import me.bravorix.ui.carte.RestaurantListFragment;
import me.bravorix.ui.caterer.CatererFragment;
import me.bravorix.ui.contacts.ContactsFragment;
import me.bravorix.ui.talk.TalkFragment;

public class HomeTabAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
	/**
	 * The page count comes from this array, so the switch cases in getItem and getPageIconResId
	 * must cover every index from 0 to 4.
	 */
	private final String[] TITLES = {"식단표", "배달음식", "연락처", "버스", "가막못톡"};
	
	/**
	 * Entries are only added or overwritten here, never removed.
	 */
	private SparseArray<Fragment> mItemFragments = new SparseArray<Fragment>();
	
	public HomeTabAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
	
	@Override
	public int getCount() {
		return TITLES.length;
	}
	
	/**
	 * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
	 * position. A position outside 0 to 4 returns null.
	 */
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = RestaurantListFragment.newInstance();
			break;
		case 1:
			fragment = CatererFragment.newInstance();
			break;
		case 2:
			fragment = ContactsFragment.newInstance();
			break;
		case 3:
			fragment = BusFragment.newInstance();
			break;
		case 4:
			fragment = TalkFragment.newInstance();
			break;	
		}
		
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Fragments are kept by page position, whatever order the pages are created in, and also
		// when the fragment manager restores a page without getItem, as after a rotation.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		mItemFragments.put(position, fragment);
		return fragment;
	}
	
	/**
	 * Gives null if no fragment has been created yet for that position.
	 */
	public Fragment getItemFragment(int position) {
		return mItemFragments.get(position);
	}

	@Override
	public int getPageIconResId(int position) {
		// Any position outside 0 to 4 returns -1.
		int resId = -1;
		switch (position) {
        case 0:
        	resId = R.drawable.ic_carte;
            break;
        case 1:
        	resId = R.drawable.ic_chicken;
            break;
        case 2:
        	resId = R.drawable.ic_contact;
            break;
        case 3:
        	resId = R.drawable.ic_bus;
            break;
        case 4:
        	resId = R.drawable.ic_talk;
            break;
        }
        return resId;
	}

}
