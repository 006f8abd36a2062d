/*
 * Gson target for the contact directory payload: contacts under the JSON key "objects", their
 * groups, and an int version number that is 0 if the key is absent.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactVersion {
    @SerializedName("objects")
    private List<Contact> contacts;

    @SerializedName("groups")
    private List<Group> groups;

    @SerializedName("version")
    private int version;

    public ContactVersion() {
    }

    public List<Group> getGroups() {
        return groups;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public int getVersion() {
        return version;
    }
}
