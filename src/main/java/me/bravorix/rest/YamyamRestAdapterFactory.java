package me.bravorix.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.bravorix.ApiPaths;
import me.bravorix.Constants;
import me.bravorix.ui.SessionExpiredDialogFragment;
import me.bravorix.util.UserManager;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

/**
 * Builds the RestAdapter for the app's server. The server is ApiPaths.SERVER unless the system
 * property "me.bravorix.server" names another. Every request carries the user's Authorization
 * header, read when the request is made; a 401 answer shows SessionExpiredDialogFragment on the
 * calling activity.
 */
public class YamyamRestAdapterFactory {
    private static final String SESSION_EXPIRED_TAG = "session_expired";

    public static RestAdapter getRestAdapter(final Context context) {
        // The pattern has no zone, so dates are read in the device's default time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        return new RestAdapter.Builder()
                .setServer(getServer())
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Read per request, so a new login applies without rebuilding the adapter.
                        request.addHeader("Authorization",
                                UserManager.getAuthorizationHeaderValue(context));
                    }
                })
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Network failures carry no response. Without a FragmentActivity context,
                        // no dialog is shown.
                        if (cause.getResponse() != null
                                && cause.getResponse().getStatus() == Constants.SESSION_EXPIRED_ERROR
                                && context instanceof FragmentActivity) {
                            showSessionExpiredDialog((FragmentActivity) context);
                        }
                        // Returned unchanged, so the caller still gets the failure after the
                        // dialog.
                        return cause;
                    }
                })
                .build();
    }

    public static String getServer() {
        return System.getProperty("me.bravorix.server", ApiPaths.SERVER);
    }

    private static void showSessionExpiredDialog(final FragmentActivity activity) {
        // handleError can run on a worker thread, so the fragment transaction is posted to the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The call may answer after the activity saved its state, so state loss is allowed.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(SessionExpiredDialogFragment.newInstance(), SESSION_EXPIRED_TAG)
                        .commitAllowingStateLoss();
            }
        });
    }
}
