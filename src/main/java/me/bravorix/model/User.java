/*
 * Holds a user record that Gson fills from JSON, mapping the JSON keys onto the fields. Getters
 * expose the values read-only, and toString shows only the nickname.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class User {
	@SerializedName("id")
	private String user_id;

	@SerializedName("email")
	private String email;

	/**
	 * The JSON key "nickname" fills this field, which both getName and toString read.
	 */
	@SerializedName("nickname")
	private String name;

	@SerializedName("phone_number")
	private String phone_number;

	@SerializedName("profile_image")
	private String profile_image;

	public String getEmail() {
		return email;
	}

	public String getUserId() {
		return user_id;
	}

	public String getPhoneNumber() {
		return phone_number;
	}

	public String getProfileImage() {
		return profile_image;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// Prints the nickname in brackets, e.g. "abc" gives "[abc]", and a null name gives
		// "[null]".
		return "[" + this.name + "]";
	}
}
