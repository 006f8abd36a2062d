package me.bravorix.ui.extra;

import me.bravorix.ui.about.AboutFragment;

/**
 * The team page, which the about screen already is.
 */
public class NinespoonsFragment extends AboutFragment {

	/**
	 * Own factory, so the subclass is created rather than AboutFragment.
	 */
	public static NinespoonsFragment newInstance() {
		return new NinespoonsFragment();
	}
}
