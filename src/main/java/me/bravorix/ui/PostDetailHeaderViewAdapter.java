/*
 * Builds four fixed header rows above a post's comments: author with date, content, comment count,
 * and a load-more row. Pressing the more button shows a spinner and restarts a loader on the
 * activity's loader manager. This class is that loader's callback, so it builds the loader from
 * the subclass's provider, and when the load ends it hands the page to the subclass's swapData and
 * rebinds the headers. Subclasses decide whether more pages exist and how a page merges into the
 * data.
 */
package me.bravorix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import me.bravorix.R;
import me.bravorix.model.BaseObject;
import me.bravorix.model.Comment;
import me.bravorix.model.Post;
import me.bravorix.model.PostWithComments;
import me.bravorix.model.User;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BaseLoader;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.Button;
import me.bravorix.widget.ConvertTagTextView;
import me.bravorix.widget.TextView;

public abstract class PostDetailHeaderViewAdapter extends LoadDataHeaderViewAdapter<PostWithComments> 
	implements LoaderManager.LoaderCallbacks<BaseObject<Comment>> {
	/**
	 * Fixed id of the comment-page loader. restartLoader reuses it, so each press replaces the
	 * previous load, and onLoadFinished acts only on results from a loader with this id.
	 */
	public static final int LOADER_ID = 1234;
	
	public ImageLoader mImageLoader;
    private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
	
    /**
     * Set when the load-more row is bound and read by the click handler and onLoadFinished, so
     * both may be null before row 3 is first bound.
     */
    private ProgressBar progressView;
	private Button moreButton;
	private BaseActivity mContext;
	
	public PostDetailHeaderViewAdapter(BaseActivity context) {
		mContext = context;
		// Images are shown with the activity's image loader.
		mImageLoader = context.imageLoader;
	}

	@Override
	public int getHeadersCount() {
		// Must match the cases in newHeaderView and bindHeaderView, which handle positions 0 to 3.
		return 4;
	}

	@Override
	public View newHeaderView(Context context, LayoutInflater inflater, int position) {
		View view = null;
		// Any position outside 0 to 3 returns a null view.
		switch(position) {
		case 0:
			view = inflater.inflate(R.layout.item_row_review_title, null);
			break;
		case 1:
			view = inflater.inflate(R.layout.item_row_review_content, null);
			break;
		case 2:
			view = inflater.inflate(R.layout.item_row_comment_count, null);
			break;
		case 3:
			view = inflater.inflate(R.layout.item_header_more, null);
			break;
		}
		
		return view;
	}

	@Override
	public void bindHeaderView(View convertView, int position) {
		switch (position) {
		case 0:
			ImageView photoView = (ImageView)convertView.findViewById(R.id.img_profile);
			TextView nameView = (TextView)convertView.findViewById(R.id.txt_name);
			TextView pubdateView = (TextView)convertView.findViewById(R.id.txt_pubdate);
			RatingBar scoreView = (RatingBar)convertView.findViewById(R.id.rating_score);

			// Each row stays unfilled until the data and its post are loaded.
			if(getData() != null && getData().getPost() != null) {
				Post post = getData().getPost();
				User user = post.getUser();
		
				if(user != null) {
					// The photo is requested only for a non-empty image URL, so a user without one
					// leaves the view's existing image in place.
					if(!TextUtils.isEmpty(user.getProfileImage()))
						mImageLoader.displayImage(user.getProfileImage(), photoView, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
		
					nameView.setText(user.getName());
				}
		
				pubdateView.setText(TimeFormattingUtils.getMonthDateString(mContext, post.getPubDate()));
				// The rating bar is hidden in this row.
				scoreView.setVisibility(View.GONE);
			}
			
			break;
		case 1:
			if(getData() != null && getData().getPost() != null) {
				Post post = getData().getPost();
				ConvertTagTextView contentView = (ConvertTagTextView)convertView.findViewById(R.id.txt_content);
				contentView.setText(post.getContent());
			}
			break;
		case 2:
			if(getData() != null && getData().getPost() != null) {
				Post post = getData().getPost();
				TextView commentCountView = (TextView)convertView.findViewById(R.id.txt_comment_count);
				// Appending an empty string turns the count into text.
				commentCountView.setText(post.getCommentCount() + "");
			}
			break;
		case 3:
			if(getData() != null && getData().getPost() != null) {
				moreButton = (Button)convertView.findViewById(R.id.btn_more);
		    	progressView = (ProgressBar)convertView.findViewById(R.id.more_loading);
		    	
		    	// A new listener is set on every bind. It swaps the button for the spinner until
		    	// onLoadFinished swaps them back.
		    	moreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(progressView != null)
							progressView.setVisibility(View.VISIBLE);
						
						if(moreButton != null)
							moreButton.setVisibility(View.GONE);
						
						mContext.getSupportLoaderManager().restartLoader(LOADER_ID, null, PostDetailHeaderViewAdapter.this);
					}
		    	});
		    	
				// Visibility follows isNextExists, so the button disappears once no next page is
				// reported.
				if(isNextExists())
					moreButton.setVisibility(View.VISIBLE);
				else
					moreButton.setVisibility(View.GONE);
			}
			break;
		}
	}
	
 	@Override
	public Loader<BaseObject<Comment>> onCreateLoader(int id, Bundle args) {
		BaseLoader<BaseObject<Comment>> loader = new BaseLoader<BaseObject<Comment>>(mContext);
		// The provider is taken at the moment the loader is created, so its offset reflects the
		// comments held then.
		loader.setProvider(getProvider());
		
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<BaseObject<Comment>> loader, BaseObject<Comment> data) {
		// The spinner and button are reset before the id check, so they are restored even for a
		// result from another loader.
		if(progressView != null)
			progressView.setVisibility(View.GONE);
			
		if(moreButton != null)
			moreButton.setVisibility(View.VISIBLE);
		
		if(LOADER_ID == loader.getId()) {
			swapData(data);
			bindHeaderView();
		}
	}

	@Override
	public void onLoaderReset(Loader<BaseObject<Comment>> loader) {
		
	}
	
	/**
	 * getProvider supplies the next-page source, isNextExists drives the more button, and swapData
	 * merges a loaded page into the data.
	 */
	public abstract BaseDataProvider getProvider();
	
	public abstract boolean isNextExists();
	
	public abstract void swapData(BaseObject<Comment> data);
}
