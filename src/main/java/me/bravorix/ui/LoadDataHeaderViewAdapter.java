/*
 * Header view adapter that also holds the latest data object swapped in by its owner.
 */
package me.bravorix.ui;

public abstract class LoadDataHeaderViewAdapter<D> extends
		ListHeaderViewAdapter {
	private D data;

	public void swapObject(D data) {
		this.data = data;
	}

	public D getData() {
		return this.data;
	}
}
