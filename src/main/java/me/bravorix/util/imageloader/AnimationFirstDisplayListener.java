package me.bravorix.util.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashSet;
import java.util.Set;

/**
 * Fades an image in only the first time its uri is shown; later loads appear at once.
 */
public class AnimationFirstDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Static, so it is shared by every listener and kept for the life of the process.
	 */
	private static final Set<String> displayedImages = new HashSet<String>();

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed load records nothing, so the next success still fades in over 500 ms.
		if (loadedImage != null && displayedImages.add(imageUri)) {
			FadeInBitmapDisplayer.animate((ImageView) view, 500);
		}
	}
}
