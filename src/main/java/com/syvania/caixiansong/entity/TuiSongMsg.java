/*
 * A data holder for one pushed message, with title, content and time. All three are kept as
 * received strings.
 */
package com.syvania.caixiansong.entity;

/**
 * 推送消息（ger-user-msg 的 list）
 */
public class TuiSongMsg {

    private String title;
    private String content;
    /**
     * added_time is plain text and is never parsed, so any date arithmetic or ordering needs a
     * parse first.
     */
    private String added_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }
}
