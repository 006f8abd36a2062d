/*
 * Footer view adapter that also holds one loaded data object for subclasses to read while binding.
 */
package me.bravorix.ui;

public abstract class LoadDataFooterViewAdapter<D> extends ListFooterViewAdapter {

	private D data;
	
	public void swapObject(D data) {
		this.data = data;
	}
	
	public D getData() {
		return data;
	}
	
}
