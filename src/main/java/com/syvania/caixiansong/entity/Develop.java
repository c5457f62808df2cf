/*
 * Data holder for one lower-level member, with a getter and setter per field; every value,
 * including the registration time, is kept as a string.
 */
package com.syvania.caixiansong.entity;

/**
 * 我的发展：一位下级会员
 */
public class Develop {

    private String user_id;      // 会员id
    private String nickname;     // 昵称
    private String avatar;       // 头像
    private String phone;        // 手机号
    /**
     * Kept unparsed, so sorting by it compares text, not dates.
     */
    private String added_time;   // 注册时间

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }
}
