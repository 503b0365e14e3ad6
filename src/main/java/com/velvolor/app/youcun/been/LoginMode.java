/*
 * Pairs a session id string with a UserInfo object. Both start null, and the getters return
 * whatever the setters stored, with no check that the two belong together.
 */
package com.velvolor.app.youcun.been;

public class LoginMode {


    private String sessionID;
    private UserInfo user;

    public String getSessionID() {
        return sessionID;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
