/*
 * Combines a caterer with one page of its reviews by running two other providers one after the
 * other on the calling thread. Each sub-call goes through provide, so if one fails its part is
 * null and the other still loads.
 */
package me.bravorix.provider;

import android.content.Context;

import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Caterer;
import me.bravorix.model.CatererWithReviews;
import me.bravorix.model.Review;

import retrofit.RetrofitError;

public class CatererWithReviewsProvider extends BaseDataProvider<CatererWithReviews> {
    private String mCatererId;
    private int mOffset;
    private Context mContext;

    public CatererWithReviewsProvider(Context context, String catererId, int offset) {
        super(context);
        this.mContext = context;
        this.mCatererId = catererId;
        this.mOffset = offset;
    }

    @Override
    public CatererWithReviews doInBackground() throws RetrofitError {
        CatererProvider catererProvider = new CatererProvider(this.mContext, this.mCatererId);
        // Null if the caterer request failed; a CatererWithReviews is still built.
        Caterer caterer = catererProvider.provide();

        ReviewListProvider reviewListProvider = new ReviewListProvider(this.mContext, this.mCatererId, this.mOffset);
        BaseObject<Review> object = reviewListProvider.provide();
        // Reviews and meta are both null when the review request failed, because both come from
        // the same object.
        List<Review> reviews = null;
        if (object != null) {
            reviews = object.getObjects();
        }

        return new CatererWithReviews(caterer, reviews,
                object != null ? object.getMeta() : null);
    }
}
