/*
 * Describes the drawer's entries: how many there are, their titles, and the fragment to show at a
 * given position.
 */
package me.bravorix.ui;

public interface DrawerFragmentAdapter {
	public int getCount();
	public String[] getTitles();
	public BaseFragment getFragment(int position);
}
