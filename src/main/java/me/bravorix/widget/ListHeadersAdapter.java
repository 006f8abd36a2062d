package me.bravorix.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * List adapter that also supplies a header id and header view per position.
 */
public interface ListHeadersAdapter extends ListAdapter {

	  /**
	   * @param position  현재 position
	   * @return  해당 position 에 대한 header id 를 리턴한다.
	   */
	  long getHeaderId(int position);

	  /**
	   * 지정한 position 에 대한 header view 를 가져온다.
	   * 
	   * @param position Position of the header view to return.
	   * @param convertView Previous header view
	   * @param parent The header's parent.
	   * @return A header view.
	   */
	  View getHeaderView(int position, View convertView, ViewGroup parent);
	  
	}
