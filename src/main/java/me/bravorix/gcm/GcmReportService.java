/*
 * Runs as an IntentService, so onHandleIntent executes on a background worker thread where
 * blocking calls are allowed. It loads the sender id from resources, obtains a registration token
 * from Google Cloud Messaging, posts the token form-encoded to the notification registration
 * endpoint through the app's Retrofit adapter, and saves the token through GCMHelper only after
 * the server confirms success. SENDER_ID must be set before registerGCM runs, which is why
 * onHandleIntent assigns it first.
 */
package me.bravorix.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import me.bravorix.ApiPaths;
import me.bravorix.R;
import me.bravorix.model.GCMRegisterResult;
import me.bravorix.rest.YamyamRestAdapterFactory;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class GcmReportService extends IntentService {
    String SENDER_ID = "";
    GoogleCloudMessaging gcm;
    GCMHelper gcmHelper = new GCMHelper();

    public GcmReportService() {
        super("GcmReportService");
    }

    /**
     * Reuses the GoogleCloudMessaging instance across calls. An IOException leaves regId as the
     * empty string, which the caller treats as "no token" and skips the upload.
     */
    private String registerGCM() {
        String regId = "";
        try {
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(this);
            }
            regId = gcm.register(SENDER_ID);
        } catch (IOException ignored) {

        }

        return regId;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The sender id is read from resources on every intent and must be set before registerGCM
        // is called.
        SENDER_ID = getResources().getString(R.string.gcm_sender_id);
        String token = registerGCM();
        RestAdapter restAdapter = YamyamRestAdapterFactory.getRestAdapter(this);
        // An empty token means registration failed, so nothing is sent to the server or stored.
        if (!token.isEmpty()) {
            Register register = restAdapter.create(Register.class);
            GCMRegisterResult result = null;
            // A synchronous Retrofit call, so it blocks this worker thread. A RetrofitError is
            // caught and leaves result null, which means the token is not stored.
            try {
                result = register.registerDevice(token);
            } catch (RetrofitError error) {
                error.getResponse();
            }
            // The token is stored locally only when the server replies with success true; a
            // missing or false flag leaves nothing stored.
            if (result != null && result.isSuccess()) {
                gcmHelper.storeRegistrationId(this, token);
            }
        }

    }

    /**
     * Retrofit interface sending the token as the form field "token" in a POST to
     * GCM_REGISTER_PATH.
     */
    interface Register {
        @FormUrlEncoded
        @POST(ApiPaths.GCM_REGISTER_PATH)
        GCMRegisterResult registerDevice(@Field("token") String token);
    }
}
