/*
 * Fetches a single caterer by id with a REST call.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.Caterer;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

public class CatererProvider extends BaseDataProvider<Caterer> {
    private String mCatererId;

    public CatererProvider(Context context, String catererId) {
        super(context);
        this.mCatererId = catererId;
    }

    @Override
    public Caterer doInBackground() throws RetrofitError {
        // Retrofit builds a proxy for the interface. The call blocks until the response is parsed
        // into a Caterer and throws RetrofitError on failure, which provide turns into null.
        CatererApi api = restAdapter.create(CatererApi.class);

        return api.createCatererObject(mCatererId);
    }

    interface CatererApi {
        /**
         * The id replaces {catererId}, e.g. "7" requests /api/v1/delivery/7/.
         */
        @GET("/api/v1/delivery/{catererId}/")
        public Caterer createCatererObject(@Path("catererId") String catererId);
    }
}
