/*
 * A generic reply envelope that adds a typed content payload to the inherited code and message.
 */
package com.syvania.caixiansong.entity;

/**
 * 带数据的接口返回（Retrofit）：code、msg 及 content
 */
public class ResultT<T> extends Result {

    private T content;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
