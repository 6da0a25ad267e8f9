/*
 * Mutable holder for the logged-in user's data, with plain getters and setters that store values
 * unchanged. ApiTest checks that after a login the preferences hold this user's type, is_duty,
 * mobile and uid, the last of these as text.
 */
package com.yd.keshida.model;

/** The logged-in user: id, token, type, permission flags and profile. */
public class UserBean {
    /**
     * uid is an int here, but ApiTest appends an empty string to it before comparing with
     * PrefsUtil.getUserId, because the stored id is text.
     */
    private int uid;
    private String token;
    private int type;
    /**
     * is_query and is_duty are int flags that default to 0; ApiTest expects is_duty to be 1 for
     * the engineer account.
     */
    private int is_query;
    private int is_duty;
    private String mobile;
    private String nickname;
    private String head_pic;
    private String username;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_query() {
        return is_query;
    }

    public void setIs_query(int is_query) {
        this.is_query = is_query;
    }

    public int getIs_duty() {
        return is_duty;
    }

    public void setIs_duty(int is_duty) {
        this.is_duty = is_duty;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
