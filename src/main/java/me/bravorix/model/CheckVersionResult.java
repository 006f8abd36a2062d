/*
 * Gson-filled reply to the version check, read only through getters. Boolean fields missing from
 * the JSON stay false, so a reply without "has_message" reports no message, and one without
 * "sticky" or "cancelable" reports those as off.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersionResult {
    @SerializedName("action")
    private String action;

    @SerializedName("message")
    private String message;

    @SerializedName("message_id")
    private String message_id;

    @SerializedName("title")
    private String title;

    @SerializedName("has_message")
    private boolean has_message;

    @SerializedName("sticky")
    private boolean sticky;

    @SerializedName("cancelable")
    private boolean cancelable;

    public boolean hasMessage() {
        return has_message;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }
}
