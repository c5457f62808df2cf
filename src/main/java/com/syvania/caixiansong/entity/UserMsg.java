/*
 * A data holder for one article message: id, title, description, image, body content, an href and
 * the time added. It has getters and setters only.
 */
package com.syvania.caixiansong.entity;

/**
 * 文章消息（my-article 的 list）
 */
public class UserMsg {

    private String article_id;
    private String title;
    private String description;
    private String img;
    /**
     * Both content and href are carried, so an item may hold body text, a target address, or both.
     * Deciding which to open is left to the caller.
     */
    private String content;
    private String href;
    /**
     * The time is stored as received text and is not parsed.
     */
    private String added_time;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }
}
