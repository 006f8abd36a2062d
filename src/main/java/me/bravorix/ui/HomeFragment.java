/*
 * Supplies the home drawer with six entries, pairing each title by index with the fragment created
 * for that position. Each getFragment call builds a new fragment instance.
 */
package me.bravorix.ui;

import me.bravorix.ui.about.AboutFragment;
import me.bravorix.ui.bus.BusFragment;
import me.bravorix.ui.carte.RestaurantListFragment;
import me.bravorix.ui.caterer.CatererFragment;
import me.bravorix.ui.contacts.ContactsFragment;
import me.bravorix.ui.talk.TalkFragment;

public class HomeFragment extends BaseDrawerFragment {
	
	public static HomeFragment newInstance() {
		return new HomeFragment();
	}
	
	@Override
	public DrawerFragmentAdapter getDrawerFragmentAdapter() {
		return new DrawerFragmentAdapter() {
			@Override
			public int getCount() {
				// Must match the length of the titles array and the cases in getFragment, which
				// cover positions 0 to 5.
				return 6;
			}
			
			@Override
			public String[] getTitles() {
				return new String[] {"식단표", "배달음식", "연락처", "버스", "가막못톡", "About"};
			}
			
			@Override
			public BaseFragment getFragment(int position) {
				BaseFragment fragment = null;
				// Positions outside 0 to 5 match no case and return null.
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
				case 5:
					fragment = AboutFragment.newInstance();
					break;
				}
				
				return fragment;
			}
		};
	}

}
