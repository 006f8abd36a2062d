/*
 * Adapter that lays photos out three to a row, each list item holding three square image cells.
 * getCount turns the photo count into a row count. getView fills the cells of row r with photos
 * 3r, 3r+1 and 3r+2 through the activity's image loader and tags each filled cell with its photo
 * index. A click reads that tag and reports the photo index to the OnPhotoClickListener when one
 * is set.
 */
package me.bravorix.ui;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import me.bravorix.R;
import me.bravorix.model.Photo;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.SquareView;

public class PhotoListAdapter extends LoadDataAdapter<Photo> {

    private LayoutInflater mInflater;
    public ImageLoader mImageLoader;
    private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
    private OnPhotoClickListener mListener;
    private Context mContext;

    public PhotoListAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, since its imageLoader field is reused here.
        mImageLoader = ((BaseActivity)context).imageLoader;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public int getCount() {
    	if(objects != null) {
	    	int size = objects.size();
	    	// Rounds up so a partial last row still shows: 7 photos give 2 + 1 = 3 rows, and 6
	    	// give exactly 2.
	    	return size/3 + (size % 3 != 0 ? 1 : 0);
    	}
    	return 0;
    }

    @SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Caches the three cells in the row view's tag on first inflation, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_list, parent,false);
            holder = new ViewHolder();
            holder.photo_image1 = (SquareView) convertView.findViewById(R.id.photo_image1);
            holder.photo_image2 = (SquareView) convertView.findViewById(R.id.photo_image2);
            holder.photo_image3 = (SquareView) convertView.findViewById(R.id.photo_image3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each cell is a square one third of the display width, so a 1080 px display gives 360 by
        // 360 cells. The size is recomputed on every call.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		width = width / 3;

		holder.photo_image1.setLayoutParams(new LinearLayout.LayoutParams(
				width, width));
		holder.photo_image2.setLayoutParams(new LinearLayout.LayoutParams(
				width, width));
		holder.photo_image3.setLayoutParams(new LinearLayout.LayoutParams(
				width, width));

		// The first cell needs no else branch, because for any row below getCount index 3r lies in
		// the list. With 7 photos, the last row is 2 and starts at photo 6.
		if(getItem(position * 3) != null) {
	        mImageLoader.displayImage(getItem(position * 3).getImageUrl(), holder.photo_image1, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
	        holder.photo_image1.setTag(position * 3);
	        holder.photo_image1.setOnClickListener(onItemClick);
		}

		// Cells without a photo are cleared and take no clicks, since a recycled row may still hold
		// an image and a click listener from its previous use.
		if(getItem(position * 3 + 1) != null) {
	        mImageLoader.displayImage(getItem(position * 3 + 1).getImageUrl(), holder.photo_image2, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
	        holder.photo_image2.setTag(position * 3 + 1);
	        holder.photo_image2.setOnClickListener(onItemClick);
		} else {
	        mImageLoader.displayImage(null, holder.photo_image2);
	        holder.photo_image2.setOnClickListener(null);
		}

		if(getItem(position * 3 + 2) != null) {
	        mImageLoader.displayImage(getItem(position * 3 + 2).getImageUrl(), holder.photo_image3, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
	        holder.photo_image3.setTag(position * 3 + 2);
	        holder.photo_image3.setOnClickListener(onItemClick);
		} else {
	        mImageLoader.displayImage(null, holder.photo_image3);
	        holder.photo_image3.setOnClickListener(null);
		}

        return convertView;
    }

    OnClickListener onItemClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag holds the photo's index in the whole list, not the row number, so the
			// listener can look the photo up directly.
			int position = (Integer)v.getTag();
            if (mListener != null) {
            	mListener.onPhotoClick(position);
            }
			
		}
	};


    /**
     * Holds the three image cells of one row, stored as the row view's tag.
     */
    class ViewHolder {
        public SquareView photo_image1;
        public SquareView photo_image2;
        public SquareView photo_image3;
    }

    public interface OnPhotoClickListener {
        public void onPhotoClick(int position);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mListener = listener;
    }

}
