/*
 * Shows comments in a list, reusing inflated rows through a ViewHolder kept in each row's tag.
 * Each row gets the author's photo and name, the publication date formatted by
 * TimeFormattingUtils, the text, and an edit area shown only for editable comments. A delete tap
 * carries the row position in the button's tag. The shared click listener turns that position back
 * into the comment and hands it to the OnEditListener, if one is set.
 */
package me.bravorix.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import me.bravorix.R;
import me.bravorix.model.Comment;
import me.bravorix.model.User;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.TextView;

public class CommentListAdapter extends LoadDataAdapter<Comment> {
	public ImageLoader mImageLoader;
	
	private OnEditListener mListener;
	
	private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
	private Context mContext;
	private LayoutInflater mInflater;
	public CommentListAdapter(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// The context must be a BaseActivity; the image loader is shared with that activity rather
		// than created here.
		mImageLoader = ((BaseActivity) context).imageLoader;
	}
	
	public void setOnEditListener(OnEditListener listener) {
		mListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so a new one is inflated. Its child
		// views are looked up once and stored in the tag, so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.item_comment_list, parent, false);
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_profile);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.pubdateView = (TextView) convertView.findViewById(R.id.txt_pubdate);
			holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete);
			holder.editableView = (LinearLayout) convertView.findViewById(R.id.editable);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Comment comment = getItem(position);
		User user = comment.getUser();
		// Rows are reused, so the photo and name are cleared before this comment's user fills them.
		mImageLoader.displayImage(null, holder.photoView);
		holder.nameView.setText(null);
		// A comment without a user keeps the cleared photo and an empty name. A user with an empty
		// profile image path keeps the cleared photo but still gets a name.
		if (user != null) {
			if (!TextUtils.isEmpty(user.getProfileImage())) {
				mImageLoader.displayImage(user.getProfileImage(), holder.photoView, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
			}
			holder.nameView.setText(user.getName());
		}
		
		holder.pubdateView.setText(TimeFormattingUtils.getMonthDateString(mContext, comment.getPubDate()));
		holder.contentView.setText(comment.getContent());
		
		// Visibility is set in both branches because a reused row may still show the edit area of
		// an earlier comment.
		if (comment.isEditable()) {
			holder.editableView.setVisibility(View.VISIBLE);
		} else {
			holder.editableView.setVisibility(View.GONE);
		}
		
		// The position goes in the tag because one listener serves every row. For example, the
		// delete button of row 3 carries 3, and the click resolves getItem(3).
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(onEditableClick);
		
		return convertView;
	}
	
	/**
	 * Shared by all rows. Only the delete button's id is handled, and clicks do nothing while no
	 * OnEditListener is set.
	 */
	View.OnClickListener onEditableClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			switch (v.getId()) {
			case R.id.btn_delete:
				if (mListener != null) {
					mListener.onDeleteClick(getItem(position));
				}
				break;
			}
		}
	};

	private class ViewHolder {
		ImageView photoView;
		TextView nameView;
		TextView pubdateView;
		TextView contentView;
		TextView deleteButton;
		LinearLayout editableView;
	}
	
	/**
	 * Receives the comment whose delete button was tapped.
	 */
	public interface OnEditListener {
		public void onDeleteClick(Comment comment);
	}
}
