/*
 * Base for the data sources. The constructor builds a REST adapter from the context, and provide
 * runs the subclass's doInBackground, returning null instead of letting a RetrofitError escape.
 */
package me.bravorix.provider;

import android.content.Context;

import com.google.gson.Gson;

import me.bravorix.rest.YamyamRestAdapterFactory;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public abstract class BaseDataProvider<T> {
    public RestAdapter restAdapter;
    private Gson gson;

    public BaseDataProvider(Context context) {
        this.restAdapter = YamyamRestAdapterFactory.getRestAdapter(context);
    }

    /**
     * Callers must treat null as a failed network call; other runtime exceptions still propagate.
     */
    public T provide() {
        T result = null;
        try {
            result = doInBackground();
        } catch(RetrofitError e){

        }
        return result;
    }

    public abstract T doInBackground();
}
