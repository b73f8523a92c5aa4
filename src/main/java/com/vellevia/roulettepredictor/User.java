/*
 * Holds one user's profile, gathered from its own fields and from Facebook and Google profiles,
 * with a static current user set by createFromUser. The two merge methods copy each non-null field
 * of another User over this one and add the other user's profile map to this one's, creating the
 * map on first use.
 */
package com.vellevia.roulettepredictor;

import java.util.HashMap;
import java.util.Map;

public class User {

	private static User me;
	String uid;
	String username;
	String password;
	String email;
	String gender;
	String facebookId;
	Map<String, String> description;
	String tersmAgreed;
	Status status;
	String name;
	String picture;

	enum Status {
		NEW, REGISTRATED, LOGGED, EXPIRED, ONLINE, OFFLINE
	}

	String locale;
	String googleId;
	Map<String, String> googleProfile;
	Map<String, String> facebookProfile;
	String phoneNumber;

	/**
	 * The user must not be null, because the toString call dereferences it after it becomes the
	 * current user.
	 */
	public static void createFromUser(User user) {
		me = user;
		me.toString();
	}

	@Override
	public String toString() {
		return "[User:" + getName() + "]";
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on uid alone and is false whenever either uid is null.
		return o instanceof User && uid != null && ((User) o).uid != null && ((User) o).uid.equals(uid);
	}

	public String getName() {
		// Falls back from name to username to email, and finally to the uid in brackets; e.g. with
		// only uid 42 set the result is "[42]".
		return name != null ? name : username != null ? username : email != null ? email : "[" + uid + "]";
	}

	public String getFacebookPicture() {
		return "http://graph.facebook.com/" + facebookId + "/picture";
	}

	public void mergeFacebookUser(User user) {
		if (this.facebookProfile == null) {
			this.facebookProfile = new HashMap<>();
		}
		// HashMap.putAll throws NullPointerException on a null map, so the other user needs a
		// facebookProfile.
		facebookProfile.putAll(user.facebookProfile);
		if (user.facebookId != null) {
			this.facebookId = user.facebookId;
		}
		if (user.email != null) {
			this.email = user.email;
		}
		if (user.name != null) {
			this.name = user.name;
		}
		if (user.gender != null) {
			this.gender = user.gender;
		}
		if (user.locale != null) {
			this.locale = user.locale;
		}
		// Here the picture is derived from the Facebook id, while the Google merge copies the
		// other user's picture as given.
		if (user.facebookId != null) {
			this.picture = "http://graph.facebook.com/" + user.facebookId + "/picture";
		}
	}

	public void mergeGoogleUser(User user) {
		if (this.googleProfile == null) {
			this.googleProfile = new HashMap<>();
		}
		googleProfile.putAll(user.googleProfile);
		if (user.googleId != null) {
			this.googleId = user.googleId;
		}
		if (user.email != null) {
			this.email = user.email;
		}
		if (user.name != null) {
			this.name = user.name;
		}
		if (user.gender != null) {
			this.gender = user.gender;
		}
		if (user.locale != null) {
			this.locale = user.locale;
		}
		if (user.picture != null) {
			this.picture = user.picture;
		}
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUid() {
		return uid;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getEmail() {
		return email;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
