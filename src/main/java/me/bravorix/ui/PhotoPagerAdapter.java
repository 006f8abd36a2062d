/*
 * swapObjects replaces the list and tells the pager to rebuild. Each page is a new ImageView that
 * the loader fills asynchronously, and it is removed when the pager drops the page. The context
 * must be a BaseActivity because the loader is taken from it.
 */
package me.bravorix.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

import me.bravorix.model.Photo;
import me.bravorix.util.imageloader.AnimationFirstDisplayListener;
import me.bravorix.util.imageloader.CommonDisplayOptions;

/**
 * Pager adapter that shows one photo per page with the activity's image loader.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<Photo> mPhotos;
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Shared by all pages; it fades each image in the first time its URL is shown.
     */
    private ImageLoadingListener animateFirstListener = new AnimationFirstDisplayListener();

    public PhotoPagerAdapter(Context context) {
        mContext = context;
        // Any context that is not a BaseActivity fails here with a ClassCastException.
        mImageLoader = ((BaseActivity) context).imageLoader;
    }

    public void swapObjects(List<Photo> photos) {
        mPhotos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first swapObjects the list is null, which counts as zero pages.
        return mPhotos != null ? mPhotos.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not recycled; destroyItem removes each one when its page leaves.
        ImageView imageView = new ImageView(mContext);
        mImageLoader.displayImage(mPhotos.get(position).getImageUrl(), imageView, CommonDisplayOptions.getDefaultOption(), animateFirstListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the test.
        return view == object;
    }
}
