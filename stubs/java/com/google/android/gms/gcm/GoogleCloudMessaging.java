// Stand-in for Google Cloud Messaging (a device push service, not rebuilt): register() makes a
// registration id of its own for the sender, as the real service would hand one out.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        return "gcm-" + senderIds[0] + "-" + UUID.randomUUID();
    }
}
