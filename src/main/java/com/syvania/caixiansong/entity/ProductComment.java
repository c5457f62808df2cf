/*
 * A data holder for one product review. The same shape serves both replies named in the class
 * comment. It pairs the product's id, name and logo with the reviewer's id, nickname and avatar,
 * plus the text, score and time, all kept as strings.
 */
package com.syvania.caixiansong.entity;

/**
 * 商品评价（my-comment-list?type=1 的 list，product-detail 的 comment_list）
 */
public class ProductComment {

    private String comment_id;
    private String product_id;
    private String name;
    private String logo;
    private String user_id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * score and added_time are strings exactly as received. Parse them before comparing, averaging
     * or sorting, because string order differs from numeric order: "10" sorts before "9".
     */
    private String score;
    private String added_time;

    /**
     * The accessors only copy references. Every field is null until it is set, so a reply that
     * omits a key leaves that getter returning null.
     */
    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }
}
