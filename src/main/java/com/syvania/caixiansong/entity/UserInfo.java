/*
 * Plain data holder for one user's profile: id, avatar, nickname, a deliveryman status flag, a
 * default address id and a nested configuration. Each field is read and written only through its
 * getter and setter, with no validation. The configuration nests a second object that holds four
 * withdrawal settings, all kept as strings. toString prints every top-level field for logging.
 */
package com.syvania.caixiansong.entity;

public class UserInfo {
    private String    user_id;
    /**
     * Typed as Object, so any value can be stored here; callers must check the runtime type before
     * casting it.
     */
    private Object    avatar;
    private String    nickname;
    /**
     * Primitive int, so it reads 0 until set; an unset status cannot be told apart from a stored
     * 0.
     */
    private int       deliveryman_status;
    private String    default_address_id;
    /**
     * Null until setConfig is called; getConfig returns this same reference, so changes made
     * through it show up here too.
     */
    private ConfigEntity config;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDeliveryman_status() {
        return deliveryman_status;
    }

    public void setDeliveryman_status(int deliveryman_status) {
        this.deliveryman_status = deliveryman_status;
    }

    public String getDefault_address_id() {
        return default_address_id;
    }

    public void setDefault_address_id(String default_address_id) {
        this.default_address_id = default_address_id;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    @Override
    public String toString() {
        // The concatenation calls config's own toString; ConfigEntity does not override it, so
        // this part prints the default class-and-hash form, or null when no config is set.
        return "UserInfo{" +
                "user_id='" + user_id + '\'' +
                ", avatar=" + avatar +
                ", nickname='" + nickname + '\'' +
                ", deliveryman_status=" + deliveryman_status +
                ", default_address_id='" + default_address_id + '\'' +
                ", config=" + config +
                '}';
    }

    /**
     * Contact phone plus withdrawal settings; both fields stay null until their setters run.
     */
    public static class ConfigEntity {
        private String contract_tel;
        private WithdrawmoneyConfigEntity withdrawmoney_config;

        public void setContract_tel(String contract_tel) {
            this.contract_tel = contract_tel;
        }

        public void setWithdrawmoney_config(WithdrawmoneyConfigEntity withdrawmoney_config) {
            this.withdrawmoney_config = withdrawmoney_config;
        }

        public String getContract_tel() {
            return contract_tel;
        }

        public WithdrawmoneyConfigEntity getWithdrawmoney_config() {
            return withdrawmoney_config;
        }

        /**
         * Minimum, maximum, amount and day are all strings, so any numeric comparison needs the
         * caller to parse them first and to handle a null or non-numeric value there.
         */
        public static class WithdrawmoneyConfigEntity {
            private String withdrawmoney_min;
            private String withdrawmoney_max;
            private String withdrawmoney;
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
}
