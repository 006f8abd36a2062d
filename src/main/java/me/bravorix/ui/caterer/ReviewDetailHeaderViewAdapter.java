/*
 * Supplies the four header rows shown above a review's comments: the author line with photo, name,
 * date and score, the review text, the comment count, and a button that loads more comments.
 * newHeaderView inflates each row by position, and bindHeaderView fills it from the
 * PostWithComments data, whose post is cast to Review. Tapping the button swaps it for a progress
 * bar and restarts the loader. onCreateLoader then builds a BaseLoader on the subclass's provider,
 * and onLoadFinished restores the button and hands the page to the subclass's swapData before
 * rebinding. Subclasses supply the provider, the handling of each new page and whether a further
 * page exists.
 */
package me.bravorix.ui.caterer;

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
import me.bravorix.model.PostWithComments;
import me.bravorix.model.Review;
import me.bravorix.model.User;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.BaseLoader;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataHeaderViewAdapter;
import me.bravorix.util.TimeFormattingUtils;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;
import me.bravorix.widget.Button;
import me.bravorix.widget.ConvertTagTextView;
import me.bravorix.widget.TextView;

public abstract class ReviewDetailHeaderViewAdapter extends LoadDataHeaderViewAdapter<PostWithComments> implements
		LoaderManager.LoaderCallbacks<BaseObject<Comment>> {
	
	private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();
	
	private BaseActivity mContext;
	
	/**
	 * Set on each bind of header 3 and read by its click listener and by onLoadFinished; it is
	 * null until that row is first bound, which is why both check it.
	 */
	private Button moreButton;
	
	private ProgressBar progressView;
	
	public ImageLoader mImageLoader;
	
	/**
	 * Identifies the comment loader; restartLoader with this id replaces any earlier load, and
	 * onLoadFinished ignores results from loaders with other ids.
	 */
	public static final int LOADER_ID = 1234;
	
	public ReviewDetailHeaderViewAdapter(BaseActivity context) {
		super();
		mContext = context;
		mImageLoader = context.imageLoader;
	}

	@Override
	public int getHeadersCount() {
		// Must match the positions handled in newHeaderView and bindHeaderView; a position past 3
		// yields a null view.
		return 4;
	}
	
	@Override
	public View newHeaderView(Context context, LayoutInflater inflater, int position) {
		View view = null;
		
		switch (position) {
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
		default:
			break;
		}
		
		return view;
	}

	@Override
	public void bindHeaderView(View convertView, int position) {
		switch (position) {
		case 0:
			// Nothing is filled until data with a post is set; the post is assumed to be a Review,
			// and any other type makes the cast throw.
			if (getData() != null && getData().getPost() != null) {
				ImageView photoView = (ImageView) convertView.findViewById(R.id.img_profile);
				TextView nameView = (TextView) convertView.findViewById(R.id.txt_name);
				TextView pubdateView = (TextView) convertView.findViewById(R.id.txt_pubdate);
				RatingBar scoreView = (RatingBar) convertView.findViewById(R.id.rating_score);
				
				User user = ((Review) getData().getPost()).getUser();
				if (user != null) {
					if (!TextUtils.isEmpty(user.getProfileImage()))
						mImageLoader.displayImage(user.getProfileImage(), photoView,
								CommonDisplayOptions.getDefaultOption(), animateFirstListener);
					nameView.setText(user.getName());
				}
				pubdateView.setText(TimeFormattingUtils.getMonthDateString(mContext, ((Review) getData().getPost())
						.getPubDate()));
				scoreView.setRating(((Review) getData().getPost()).getScore());
			}
			break;
		case 1:
			if (getData() != null && getData().getPost() != null) {
				ConvertTagTextView contentView = (ConvertTagTextView) convertView.findViewById(R.id.txt_content);
				String content = ((Review) getData().getPost()).getContent();
				
				if (!TextUtils.isEmpty(content) && contentView != null)
					contentView.setText(content);
			}
			break;
		case 2:
			if (getData() != null && getData().getPost() != null) {
				TextView commentCountView = (TextView) convertView.findViewById(R.id.txt_comment_count);
				if (commentCountView != null) {
					int count = ((Review) getData().getPost()).getCommentCount();
					// Concatenation with an empty string turns the int into its text, so 12 shows
					// as "12".
					commentCountView.setText("" + count);
				}
			}
			break;
		case 3:
			if (getData() != null && getData().getPost() != null) {
				moreButton = (Button) convertView.findViewById(R.id.btn_more);
				progressView = (ProgressBar) convertView.findViewById(R.id.more_loading);
				// A new listener replaces the old one on each bind, and it reads the fields rather
				// than locals, so it acts on the views from the latest bind.
				moreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (progressView != null)
							progressView.setVisibility(View.VISIBLE);

						if (moreButton != null)
							moreButton.setVisibility(View.GONE);

						// load the next page of comments
						mContext.getSupportLoaderManager().restartLoader(LOADER_ID, null,
								ReviewDetailHeaderViewAdapter.this);
					}
				});
				
				// Visibility follows the subclass's answer on each bind, so the button is hidden
				// once no further page exists.
				if (isNextExists()) {
					moreButton.setVisibility(View.VISIBLE);
				} else {
					moreButton.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
    public Loader<BaseObject<Comment>> onCreateLoader(int id, Bundle args) {
		// Each restart gets a fresh loader backed by the subclass's provider; the args bundle is
		// not used.
		BaseLoader<BaseObject<Comment>> loader = new BaseLoader<BaseObject<Comment>>(mContext);
	    loader.setProvider(getProvider());
	    return loader;
    }
	
	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFinished(Loader<BaseObject<Comment>> loader, BaseObject<Comment> data) {
		// The progress bar is hidden and the button shown again for any finished load; the page
		// itself is only used when the id matches.
		if (progressView != null)
			progressView.setVisibility(View.GONE);
		
		if (moreButton != null)
			moreButton.setVisibility(View.VISIBLE);
		
		if (LOADER_ID == loader.getId()) {
			// The subclass takes the new page first, then bindHeaderView() is called so the
			// headers reflect it.
			swapData(data);
			bindHeaderView();
		}
	}
	
	@Override
    public void onLoaderReset(Loader<BaseObject<Comment>> loader) {
    }

	/**
	 * Decides whether the more button is shown when header 3 is bound.
	 */
	public abstract boolean isNextExists();
	
	/**
	 * Receives each finished page of comments from the loader.
	 */
	public abstract void swapData(BaseObject<Comment> data);
	
	/**
	 * Data source for each new loader created in onCreateLoader.
	 */
	public abstract BaseDataProvider getProvider();
}
