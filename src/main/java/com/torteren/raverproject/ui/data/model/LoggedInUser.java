package com.torteren.raverproject.ui.data.model;

/** A user whose SMS code the server accepted. */
public class LoggedInUser {
    private final String userId;
    private final String phone;
    private final boolean newUser;

    public LoggedInUser(String userId, String phone, boolean newUser) {
        this.userId = userId;
        this.phone = phone;
        this.newUser = newUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    /** True when this phone had no user before, so the profile still has to be filled in. */
    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        return "LoggedInUser[" + userId + ", " + phone + "]";
    }
}
