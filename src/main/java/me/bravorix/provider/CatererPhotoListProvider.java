/*
 * Supplies a photo list for a caterer screen without any network or database call. doInBackground
 * builds four Photo entries with ids "0" to "3" and fixed image addresses, then wraps them in a
 * BaseObject.
 */
package me.bravorix.provider;

import android.content.Context;

import java.util.ArrayList;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Photo;

import retrofit.RetrofitError;

public class CatererPhotoListProvider extends BaseDataProvider<BaseObject<Photo>> {
    private String mCatererId;


    public CatererPhotoListProvider(Context context, String catererId) {
        super(context);
        this.mCatererId = catererId;
    }

    @Override
    public BaseObject<Photo> doInBackground() throws RetrofitError {

        // The insertion order, 0 through 3, is the order in which the photos are returned.
        ArrayList<Photo> photos = new ArrayList<Photo>();
        Photo p0 = new Photo("0", "http://photos.example/caterer/sample_0.jpg");
        photos.add(p0);

        Photo p1 = new Photo("1", "http://img.etoday.co.kr/pto_db/2013/08/20130802101918_330733_500_333.jpg");
        photos.add(p1);

        Photo p2 = new Photo("2", "http://photos.example/caterer/sample_2.jpg");
        photos.add(p2);

        Photo p3 = new Photo("3", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRtYL0ekqCKU7mKwHvTrATwc02nqs-uxCbs3-i5-EP7IvoNOr6a");
        photos.add(p3);
        return new BaseObject<Photo>(photos);
    }
}
