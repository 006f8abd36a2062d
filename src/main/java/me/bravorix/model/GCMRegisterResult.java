/*
 * Gson target for the registration reply. A missing "success" key leaves it false, and
 * GcmReportService then does not store the token.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class GCMRegisterResult {
    @SerializedName("success")
    private boolean success;

    public GCMRegisterResult() {}

    public boolean isSuccess() {
        return success;
    }
}
