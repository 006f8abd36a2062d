/*
 * Paging block of a list response, filled by Gson from limit, offset, total_count, next and
 * previous; only next has a getter.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class Meta {
    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;

    @SerializedName("total_count")
    private int total_count;

    @SerializedName("next")
    private String next;

    @SerializedName("previous")
    private String previous;

    public String getNext() {
        return next;
    }
}
