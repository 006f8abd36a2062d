package me.bravorix.provider;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Caterer;

import retrofit.RetrofitError;
import retrofit.http.GET;

/**
 * Loads delivery caterers from the server and puts the favorites at the front of the list.
 */
public class CatererListProvider extends BaseDataProvider<BaseObject<Caterer>> {

    private Context mContext;

    public CatererListProvider(Context context) {
        super(context);

        mContext = context;
    }

    @Override
    public BaseObject<Caterer> doInBackground() throws RetrofitError {
        CatererListApi api = restAdapter.create(CatererListApi.class);

        ArrayList<Caterer> favoriteCaterers = new ArrayList<Caterer>();

        BaseObject<Caterer> object = api.createCatererObjects();
        List<Caterer> caterers = object.getObjects(); // 음식점 리스트

        // Each caterer is flagged from the local favorites store, which runs one query per call,
        // so two queries per caterer.
        for (Caterer caterer : caterers) {
            caterer.setFavorite(isFavorite(caterer.getId()));

            if (isFavorite(caterer.getId())) {
                favoriteCaterers.add(caterer);
            }
        }

        // favoriteCaterers 와 caterers를 합쳐서 새로운 ArrayList 를 만든다.
        ArrayList<Caterer> resultCaterers = new ArrayList<Caterer>();
        // Favorites come first, then the other caterers in their order; each caterer appears
        // once, so 3 caterers with 1 favorite give 3 entries.
        resultCaterers.addAll(favoriteCaterers);
        caterers.removeAll(favoriteCaterers);
        resultCaterers.addAll(caterers);

        // 새로 만든 ArrayList 를 BaseObject 에 할당
        object.setObjects(resultCaterers);

        return object;
    }

    /**
     * True when the local favorites store has at least one row for this id.
     */
    public boolean isFavorite(String catererId) {
        Cursor cursor = YamyamContentProviderClient.getFavorite(catererId, mContext);
        boolean favorite = cursor.getCount() > 0;
        cursor.close();
        return favorite;
    }

    interface CatererListApi {
        @GET("/api/v1/delivery/")
        BaseObject<Caterer> createCatererObjects();
    }

}
