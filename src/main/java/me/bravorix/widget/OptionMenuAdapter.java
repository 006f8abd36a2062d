/*
 * Lays OptionMenu items out as a grid of four square cells per list row, so list positions count
 * rows, not menus. getView maps each row and cell to a menu index, fills that cell and tags it
 * with the index. The shared click listener reads the tag back and reports the index to an
 * OnItemClickListener.
 */
package me.bravorix.widget;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.R;
import me.bravorix.model.OptionMenu;

public class OptionMenuAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<OptionMenu> mMenus;
	private OnItemClickListener mListener;

	public OptionMenuAdapter(Context context, List<OptionMenu> menus) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    mMenus = menus;
  }
  
  @Override
  public int getCount() {
    int rowCount = 0;
    if (mMenus != null) {
      int menuCount = mMenus.size();
      // Rows round up: 10 menus give 10 / 4 = 2 rows plus 1 for the remainder, so 3 rows. 8 menus
      // give exactly 2, and a null list gives 0.
      rowCount = (menuCount / 4) + (menuCount % 4 != 0 ? 1 : 0);
    }
  	return rowCount;
  }

  @Override
  public OptionMenu getItem(int position) {
    // Returns null past the last menu, which lets getView and the click listener skip the empty
    // cells of the last row.
    return mMenus != null && position < mMenus.size() ? mMenus.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    // A new row is built once with four cells and keeps them in its tag, so recycled rows reuse
    // the same cells.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_optionmenu_list_row, parent, false);
    	viewHolder = new ViewHolder();
    	viewHolder.squareViews = new ArrayList<LinearLayout>();
    	
      for (int i = 0; i < 4; i++) {
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.item_optionmenu_list, null);
        viewHolder.squareViews.add(view);
        ((LinearLayout)convertView).addView(view);
      }
      
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }   
 
    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    int width = display.getWidth();
    display.getHeight();
    // Each cell is a square a quarter of the screen width wide; for example, 1080 pixels gives 270
    // by 270.
    width = width / 4;

    for(int i=0; i < viewHolder.squareViews.size(); i++) {
      LinearLayout view = viewHolder.squareViews.get(i);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
      view.setLayoutParams(layoutParams);

      // Row 2, cell 1 maps to menu 2 * 4 + 1 = 9.
      int index = position * 4 + i;
      OptionMenu menu = getItem(index);
      if (menu != null) {
      	// Cell views are looked up once and cached in the cell's tag, which the click listener
      	// also reads.
      	RowViewHolder rowViewHolder = (RowViewHolder) view.getTag();
      	if (rowViewHolder == null) {
      		rowViewHolder = new RowViewHolder();
      		rowViewHolder.iconView = (ImageView) view.findViewById(R.id.img_icon);
      		rowViewHolder.titleView = (TextView) view.findViewById(R.id.txt_title);
      		
      		view.setTag(rowViewHolder);
      	}
      	
      	rowViewHolder.iconView.setImageResource(menu.getImageResourceId());
      	rowViewHolder.titleView.setText(menu.getTitle());
      	rowViewHolder.position = index;
      	view.setOnClickListener(onItemClick);
      }
    }
    
    return convertView;
  }
  
  View.OnClickListener onItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RowViewHolder holder = (RowViewHolder) v.getTag();
			int position = holder.position;
			// A click is passed on only when a listener is set and the stored index still names a
			// menu.
			if (mListener != null && getItem(position) != null) {
		    mListener.onItemClick(position);				
			}
		}
	};
	
	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}

  class ViewHolder {
  	ArrayList<LinearLayout> squareViews;
  }
  
  class RowViewHolder {
  	ImageView iconView;
  	TextView titleView;
  	int position;
  }
  
  public interface OnItemClickListener {
  	void onItemClick(int position);
  }
}
