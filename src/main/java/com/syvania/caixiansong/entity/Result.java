/*
 * The base reply envelope, holding only the numeric status code and the message. ResultT adds a
 * payload on top of it.
 */
package com.syvania.caixiansong.entity;

/**
 * 接口返回（Retrofit）：code 0 为成功
 */
public class Result {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
