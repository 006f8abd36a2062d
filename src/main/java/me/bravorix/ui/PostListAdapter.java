/*
 * Fills the rows of a post list from one inflated layout per reused row, with the row's views
 * cached in a ViewHolder tag. Each row shows the author's photo and name, the date, the comment
 * count and the tagged content, plus an editable area shown only for editable posts. The delete
 * button stores its row position as a tag, so one shared click listener can find the post and pass
 * it to the OnEditListener.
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
import me.bravorix.model.Post;
import me.bravorix.model.User;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.ConvertTagTextView;
import me.bravorix.widget.TextView;

public class PostListAdapter extends LoadDataAdapter<Post> {
	public ImageLoader mImageLoader;
    private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
    
    private LayoutInflater mInflater;
    private OnEditListener mListener;
    private Context mContext;
    
    public PostListAdapter(Context c) {
    	super(c);
    	
        mContext = c;
        mInflater = LayoutInflater.from(c);
    	// The context must be a BaseActivity, because the image loader is taken from it; any other
    	// context fails this cast.
    	mImageLoader = ((BaseActivity)c).imageLoader;
    }
    
    public void setOnEditListener(OnEditListener listener) {
        mListener = listener;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // A null convertView means a new row: the layout is inflated and its views are looked up
        // once. Reused rows read those views back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_post_list, parent, false);
            holder.photoView = (ImageView)convertView.findViewById(R.id.img_profile);
            holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);
            holder.pubdateView = (TextView)convertView.findViewById(R.id.txt_pubdate);
            holder.commentCountView = (TextView)convertView.findViewById(R.id.txt_comment_count);
            holder.contentView = (ConvertTagTextView)convertView.findViewById(R.id.txt_content);
            holder.deleteButton = (TextView)convertView.findViewById(R.id.btn_delete);
            holder.editableView = (LinearLayout)convertView.findViewById(R.id.editable);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		Post post = getItem(position);
		User user = post.getUser();

		// Rows are reused, so the photo and name are cleared before this post's user fills them.
		mImageLoader.displayImage(null, holder.photoView);
		holder.nameView.setText(null);
		if(user != null) {
			if(!TextUtils.isEmpty(user.getProfileImage()))
				mImageLoader.displayImage(user.getProfileImage(), holder.photoView, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
	
			holder.nameView.setText(user.getName());
		}

		// Text fields are overwritten on every bind, so a reused row keeps nothing from its
		// previous post.
		holder.pubdateView.setText(TimeFormattingUtils.getMonthDateString(mContext, post.getPubDate()));
		holder.commentCountView.setText(post.getCommentCount() + "");
		holder.contentView.setText(post.getContent());
		
        // The editable area is set on every bind so a reused row does not keep the previous post's
        // visibility.
        if(post.isEditable())
        	holder.editableView.setVisibility(View.VISIBLE);
        else
        	holder.editableView.setVisibility(View.GONE);
        
        // The position is stored as an Integer tag that onEditableClick unboxes. It is reset on
        // each bind because the row may now show a different post.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(onEditableClick);
        // The delete button shows only where a listener takes its clicks.
        holder.deleteButton.setVisibility(mListener != null ? View.VISIBLE : View.GONE);
		
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when a row is inflated.
	 */
	private class ViewHolder {
        ImageView photoView;
        TextView nameView;
        TextView pubdateView;
        TextView commentCountView;
        ConvertTagTextView contentView;
        LinearLayout editableView;
        TextView deleteButton;
    }
	
	/**
	 * One listener is shared by all rows. The clicked view's id picks the action; only the delete
	 * button has one, and any other id does nothing.
	 */
	View.OnClickListener onEditableClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tag set in getView, so it works only for views given an Integer tag there.
            int position = (Integer) v.getTag();

            switch(v.getId()) {
                case R.id.btn_delete:
                    if (mListener != null)
                        mListener.onDeleteClick(getItem(position));
                    break;
                default:
            }

        }
    };
	
	/**
	 * Receives the post behind a pressed delete button.
	 */
	public interface OnEditListener {
        public void onDeleteClick(Post post);
    }
}
