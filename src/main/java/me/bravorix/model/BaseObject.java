/*
 * Generic envelope of a paged list response. Gson maps the "objects" array to the typed list and
 * "meta" to its paging data, and the list constructor builds one by hand.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseObject<T> {
    @SerializedName("meta")
    private Meta meta;

    @SerializedName("objects")
    private List<T> objects;

    public BaseObject() {
    }

    public BaseObject(List<T> objects) {
        this.objects = objects;
    }

    public List<T> getObjects() {
        return objects;
    }

    public void setObjects(List<T> objects) {
        this.objects = objects;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
