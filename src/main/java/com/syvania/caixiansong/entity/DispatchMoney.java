/*
 * Holds a courier's delivery earnings and withdrawal settings as plain fields with matching
 * getters and setters, and no logic of its own. The five amounts are doubles, but the nested
 * WithdrawmoneyConfigEntity keeps its limits and withdrawal days as strings, so a caller must
 * parse the config values before comparing them with the balances. The field names follow the keys
 * of the sample JSON in the class comment, including the nested withdrawmoney_config object.
 */
package com.syvania.caixiansong.entity;

public class DispatchMoney {
    /**
     {
         "delivery_money_all": "4.00",
            "delivery_money_out": "4.00",
            "delivery_money_new": "0.00",
            "withdraw_money_new": "50.0",
            "withdraw_money_can": "197.2",
            "withdrawmoney_config": {
                "withdrawmoney": "10.00",
                "withdrawmoney_max": "1000.00",
                "withdrawmoney_min": "1000.00",
                "withdrawday": "1,2,3,4,5"
            }
     }
     */
    // 配送员单量金额收入总金额
    private double delivery_money_all;
    // 新订单收入金额
    private double delivery_money_new;
    // 配送员单量配送费
    private double delivery_money_out;
    // 提现中订单金额
    private double withdraw_money_new;
    // 可提现金额
    private double withdraw_money_can;
    /**
     * Nested withdrawal rules. This stays null until setWithdrawmoney_config is called, so
     * getWithdrawmoney_config can return null and callers should check it before reading its
     * fields.
     */
    private WithdrawmoneyConfigEntity withdrawmoney_config;

    public double getDelivery_money_all() {
        return delivery_money_all;
    }

    public void setDelivery_money_all(double delivery_money_all) {
        this.delivery_money_all = delivery_money_all;
    }

    public double getDelivery_money_new() {
        return delivery_money_new;
    }

    public void setDelivery_money_new(double delivery_money_new) {
        this.delivery_money_new = delivery_money_new;
    }

    public double getDelivery_money_out() {
        return delivery_money_out;
    }

    public void setDelivery_money_out(double delivery_money_out) {
        this.delivery_money_out = delivery_money_out;
    }

    public double getWithdraw_money_new() {
        return withdraw_money_new;
    }

    public void setWithdraw_money_new(double withdraw_money_new) {
        this.withdraw_money_new = withdraw_money_new;
    }

    /**
     * Returns the stored amount unchanged. Nothing here checks it against withdrawmoney_min or
     * withdrawmoney_max, so any limit check belongs to the caller.
     */
    public double getWithdraw_money_can() {
        return withdraw_money_can;
    }

    public void setWithdraw_money_can(double withdraw_money_can) {
        this.withdraw_money_can = withdraw_money_can;
    }

    public void setWithdrawmoney_config(WithdrawmoneyConfigEntity withdrawmoney_config) {
        this.withdrawmoney_config = withdrawmoney_config;
    }

    public WithdrawmoneyConfigEntity getWithdrawmoney_config() {
        return withdrawmoney_config;
    }

    /**
     * Static nested class, so it can be created without a DispatchMoney instance. All four values
     * are strings kept exactly as set, with no validation or parsing.
     */
    public static class WithdrawmoneyConfigEntity {
        /**
         * withdrawmoney : 10.00
         * withdrawmoney_max : 1000.00
         * withdrawmoney_min : 1000.00
         * withdrawday : 1,2,3,4,5
         */

        // 每次提现需要支付的提现额
        private String withdrawmoney;
        // 提现最大额度
        private String withdrawmoney_max;
        // 提现最小额度
        private String withdrawmoney_min;
        // 提现日期
        private String withdrawday;

        public void setWithdrawmoney_min(String withdrawmoney_min) {
            this.withdrawmoney_min = withdrawmoney_min;
        }

        public void setWithdrawmoney_max(String withdrawmoney_max) {
            this.withdrawmoney_max = withdrawmoney_max;
        }

        public void setWithdrawmoney(String withdrawmoney) {
            this.withdrawmoney = withdrawmoney;
        }

        /**
         * Stores the day list as one unsplit string; for example, the sample text 1,2,3,4,5 stays
         * a single value. A caller that needs individual days must split it on commas.
         */
        public void setWithdrawday(String withdrawday) {
            this.withdrawday = withdrawday;
        }

        public String getWithdrawmoney_min() {
            return withdrawmoney_min;
        }

        public String getWithdrawmoney_max() {
            return withdrawmoney_max;
        }

        public String getWithdrawmoney() {
            return withdrawmoney;
        }

        public String getWithdrawday() {
            return withdrawday;
        }
    }
}
