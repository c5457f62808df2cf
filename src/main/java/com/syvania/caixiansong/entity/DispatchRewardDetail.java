package com.syvania.caixiansong.entity;

/**
 * One line of reward detail. Per the sample, trade_no is filled for income rows and status for
 * payout rows, so the other field stays null.
 */
public class DispatchRewardDetail {
    /**
     * money : 0.02
     * added_time : 2018-03-01 05:00
     * memo : 王者荣耀
     * item_id : # 用于 支出详情
     * status : # 用于 支出详情 提现状态
     * trade_no : # 用于 收入详情 订单编号
     * "money":"0.02",
     * "added_time":"2018-03-01 05:00",
     * "memo":"王者荣耀",
     * "item_id":"杀杀杀ID",
     * "status":"已打款"
     */

    private float money; // 金额
    private String added_time; // 发布时间
    private String memo; // 备注
    /**
     * Free text such as "已打款" rather than a code, so compare it by string.
     */
    private String status; // 状态 已打款
    private String trade_no; // 订单编号


    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getAdded_time() {
        return added_time;
    }

    public String getMemo() {
        return memo;
    }

    public String getStatus() {
        return status;
    }
}
