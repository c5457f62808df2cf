/*
 * Records one event in an order's history: its own id, the order it refers to, the event text, the
 * acting user id, a memo and when it was added, each stored and returned as an unchecked string.
 * Nothing here links or orders entries for the same order; grouping them by order_id and sorting
 * them by added_time is left to callers, and because added_time is text, sorting it as text only
 * follows time order if its format allows that.
 */
package com.syvania.caixiansong.entity;

public class OrderHistory {

    private String order_history_id;
    private String order_id;
    private String event;
    private String user_id;
    private String memo;
    private String added_time;

    public void setOrder_history_id(String order_history_id) {
        this.order_history_id = order_history_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getOrder_history_id() {
        return order_history_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getEvent() {
        return event;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMemo() {
        return memo;
    }

    public String getAdded_time() {
        return added_time;
    }
}
