/*
 * Holds reward balances and their withdrawal settings as plain fields with getters and setters,
 * and no logic. The five balances are floats, while the nested WithdrawmoneyConfigEntity keeps
 * limits and days as strings, so comparing the two needs parsing first. The pending-settlement
 * balance is read with getReward_settlementing but written only through setReward_income; there is
 * no setReward_settlementing.
 */
package com.syvania.caixiansong.entity;

public class DispatchReward {
    /**
     * reward_all: "0.08"
     * reward_income: "0.00"
     * reward_outgo: "0.02"
     * reward_checking: "0.00"
     * reward_can: "0.08"
     * withdrawmoney_config: {withdrawmoney: "10.00", withdrawmoney_max: "1000.00", withdrawmoney_min: "1000.00",…}
     * withdrawmoney: "10.00"
     * withdrawmoney_max: "1000.00"
     * withdrawmoney_min: "1000.00"
     * withdrawday: "1,2,3,4,5"
     */

    // 赏金总额
    private float reward_all;
    // 待结算赏金
    private float reward_settlementing;
    // 赏金已支出
    private float reward_outgo;
    // 赏金审核中
    private float reward_checking;
    // 可提现赏金
    private float reward_can;
    /**
     * Null until setWithdrawmoney_config is called, so check it before reading its fields.
     */
    private WithdrawmoneyConfigEntity withdrawmoney_config;

    /**
     * Returns a float, so a value like 0.08 is held approximately. Format it to two decimals for
     * display and avoid exact equality tests.
     */
    public float getReward_all() {
        return reward_all;
    }

    public void setReward_all(float reward_all) {
        this.reward_all = reward_all;
    }

    public float getReward_settlementing() {
        return reward_settlementing;
    }

    /**
     * Writes reward_settlementing, the field that getReward_settlementing returns.
     */
    public void setReward_income(float reward_settlementing) {
        this.reward_settlementing = reward_settlementing;
    }

    public float getReward_outgo() {
        return reward_outgo;
    }

    public void setReward_outgo(float reward_outgo) {
        this.reward_outgo = reward_outgo;
    }

    public float getReward_checking() {
        return reward_checking;
    }

    public void setReward_checking(float reward_checking) {
        this.reward_checking = reward_checking;
    }

    public float getReward_can() {
        return reward_can;
    }

    public void setReward_can(float reward_can) {
        this.reward_can = reward_can;
    }

    public void setWithdrawmoney_config(WithdrawmoneyConfigEntity withdrawmoney_config) {
        this.withdrawmoney_config = withdrawmoney_config;
    }

    public WithdrawmoneyConfigEntity getWithdrawmoney_config() {
        return withdrawmoney_config;
    }

    /**
     * Has the same four string fields as DispatchMoney.WithdrawmoneyConfigEntity but is a separate
     * type, so an instance of one cannot be passed where the other is expected.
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
         * Stores the comma-separated day list as one string, so split it to test a single day.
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
