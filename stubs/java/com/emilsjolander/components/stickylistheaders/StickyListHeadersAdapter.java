// Stand-in for the StickyListHeaders library's adapter interface (not served by Maven Central):
// the project's own ListHeadersAdapter already declares what a headers adapter gives.
package com.emilsjolander.components.stickylistheaders;

import me.bravorix.widget.ListHeadersAdapter;

public interface StickyListHeadersAdapter extends ListHeadersAdapter {
}
