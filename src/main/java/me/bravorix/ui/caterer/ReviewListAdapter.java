/*
 * Builds one list row per Review, showing the author's photo and name, the date, score, comment
 * count and text. Each row also has an edit area with a delete button that appears only for
 * reviews marked editable. Rows are recycled through a ViewHolder stored as the view's tag, so
 * each bind overwrites every field. The delete button carries its row position as a tag, and one
 * shared listener turns a tap into an OnEditListener.onDeleteClick call with that review.
 */
package me.bravorix.ui.caterer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import me.bravorix.R;
import me.bravorix.model.Review;
import me.bravorix.model.User;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.TextView;

public class ReviewListAdapter extends LoadDataAdapter<Review> {

	private LayoutInflater mInflater;
	
	private Context mContext;
	
	private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
	
	private OnEditListener mListener;
	
	public ImageLoader mImageLoader;
	
	public ReviewListAdapter(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// The context must be a BaseActivity, whose image loader is reused here; any other context
		// makes the cast throw.
		mImageLoader = ((BaseActivity)context).imageLoader;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		ImageView photoView;
		TextView nameView;
		TextView pubdateView;
		RatingBar scoreView;
		TextView commentCountView;
		TextView contentView;
		
		LinearLayout editableView;
		TextView deleteButton;
	}

	/**
	 * Optional; when no listener is set, delete taps are ignored.
	 */
	public void setOnEditListener(OnEditListener listener) {
		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_review_list, parent, false);
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_profile);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.pubdateView = (TextView) convertView.findViewById(R.id.txt_pubdate);
			holder.scoreView = (RatingBar) convertView.findViewById(R.id.rating_score);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.txt_comment_count);
			holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
			
			holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete);
			holder.editableView = (LinearLayout) convertView.findViewById(R.id.editable);
			
			// The holder is kept on the view so a recycled row can skip the lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Review review = getItem(position);
		
		User user = review.getUser();
		// Rows are reused, so the photo and name are cleared before this review's user fills them.
		mImageLoader.displayImage(null, holder.photoView);
		holder.nameView.setText(null);
		if (user != null) {
			if (!TextUtils.isEmpty(user.getProfileImage()))
				mImageLoader.displayImage(user.getProfileImage(), holder.photoView,
						CommonDisplayOptions.getDefaultOption(), animateFirstListener);
			holder.nameView.setText(user.getName());
		}
		holder.pubdateView.setText(TimeFormattingUtils.getMonthDateString(mContext, review.getPubDate()));
		holder.scoreView.setRating(review.getScore());
		holder.commentCountView.setText("" + review.getCommentCount());
		holder.contentView.setText(review.getContent());

		// Visibility is set in both branches because a recycled row may still show the edit area
		// of an earlier review.
		if (review.isEditable()) {
			holder.editableView.setVisibility(View.VISIBLE);
		} else {
			holder.editableView.setVisibility(View.GONE);
		}

		// The position is stored anew on each bind because a recycled button may have belonged to
		// another row; the listener reads it back to find the review.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(onEditableClick);

		return convertView;
	}
	
	/**
	 * Shared by every row; the tapped view's id selects the action, and only the delete button is
	 * handled.
	 */
	View.OnClickListener onEditableClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the Integer set in getView, so the cast depends on getView having run for
			// this button.
			int position = (Integer) v.getTag();
			switch (v.getId()) {
			case R.id.btn_delete:
				if (mListener != null)
					mListener.onDeleteClick(getItem(position));
				break;
			}
		}
	};

	/**
	 * Lets the owning screen act on a delete tap for the review in that row.
	 */
	public interface OnEditListener {
		public void onDeleteClick(Review item);
	}
}
