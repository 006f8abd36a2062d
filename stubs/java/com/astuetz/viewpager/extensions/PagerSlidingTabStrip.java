// Stand-in for the PagerSlidingTabStrip library (not served by Maven Central): only the nested
// interface that HomeTabAdapter implements.
package com.astuetz.viewpager.extensions;

public class PagerSlidingTabStrip {

	public interface IconTabProvider {
		int getPageIconResId(int position);
	}
}
