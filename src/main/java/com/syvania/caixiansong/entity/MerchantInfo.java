/*
 * Gathers a merchant's profile in one mutable bean: storefront text and images, address parts, map
 * coordinates, identity documents, turnover, delivery pricing, business hours, and two lists, one
 * of TagsBean entries and one of CommentEntity entries. Each accessor reads or writes its field
 * directly with no validation, so object fields stay null and numeric fields stay 0 until a setter
 * runs. TagsBean and CommentEntity are static nested classes, so they can be created without an
 * enclosing MerchantInfo, and the outer object holds its lists of them by reference.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

public class MerchantInfo {

    private String status;
    private String banner;
    private String logo;
    private String description;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_street;
    private String addr_detail;
    /**
     * Latitude and longitude default to 0.0, which is a real point on the map, so an unset
     * location looks the same as one set to that point; callers who must know whether a location
     * was supplied need to track that separately.
     */
    private double addr_latitude;
    private double addr_longitude;
    /**
     * authent_status, score and is_mark are primitive ints that start at 0, so a 0 read back
     * cannot be told apart from a field that was never set.
     */
    private int authent_status;
    private String real_name;
    private String contact_phone;
    /**
     * Turnover figures are text while delivery amounts are doubles, so arithmetic mixing them
     * needs parsing first, for example Double.parseDouble("12.50") gives 12.5; null or non-numeric
     * text throws instead.
     */
    private String turnover_income;
    private String turnover_outgo;
    /**
     * An int here, unlike the String score kept by MerchantComment.
     */
    private int score;
    private int is_mark;
    private String citizen_id_number;
    private String business_licence;
    private String id_card_hand;
    private String id_card_face;
    /**
     * A String here but an int in MerchantStatus, so copying between the two needs
     * Integer.parseInt one way and String.valueOf the other.
     */
    private String business_status;
    /**
     * The single tag string and the tags list are set independently, and nothing keeps them
     * consistent with each other.
     */
    private String tag;
    private String business_hours_begin;
    private String business_hours_end;
    private String name;
    /**
     * Doubles carry binary rounding: 0.1 + 0.2 evaluates to 0.30000000000000004, so testing a
     * computed order total against deliver_starting_price with exact equality can fail by a tiny
     * margin.
     */
    private double deliver_fee;
    private double deliver_starting_price;
    private String phone;
    private List<TagsBean> tags;
    private String merchant_id;
    private List<CommentEntity> comment;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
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

    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getBusiness_hours_begin() {
        return business_hours_begin;
    }

    public void setBusiness_hours_begin(String business_hours_begin) {
        this.business_hours_begin = business_hours_begin;
    }

    public String getBusiness_hours_end() {
        return business_hours_end;
    }

    public void setBusiness_hours_end(String business_hours_end) {
        this.business_hours_end = business_hours_end;
    }

    public double getDeliver_fee() {
        return deliver_fee;
    }

    public void setDeliver_fee(double deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public double getDeliver_starting_price() {
        return deliver_starting_price;
    }

    public void setDeliver_starting_price(double deliver_starting_price) {
        this.deliver_starting_price = deliver_starting_price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAuthent_status() {
        return authent_status;
    }

    public void setAuthent_status(int authent_status) {
        this.authent_status = authent_status;
    }

    public int getIs_mark() {
        return is_mark;
    }

    public void setIs_mark(int is_mark) {
        this.is_mark = is_mark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }

    public void setAddr_latitude(double addr_latitude) {
        this.addr_latitude = addr_latitude;
    }

    public void setAddr_longitude(double addr_longitude) {
        this.addr_longitude = addr_longitude;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setCitizen_id_number(String citizen_id_number) {
        this.citizen_id_number = citizen_id_number;
    }

    public void setBusiness_licence(String business_licence) {
        this.business_licence = business_licence;
    }

    public void setId_card_hand(String id_card_hand) {
        this.id_card_hand = id_card_hand;
    }

    public void setId_card_face(String id_card_face) {
        this.id_card_face = id_card_face;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public double getAddr_latitude() {
        return addr_latitude;
    }

    public double getAddr_longitude() {
        return addr_longitude;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getCitizen_id_number() {
        return citizen_id_number;
    }

    public String getBusiness_licence() {
        return business_licence;
    }

    public String getId_card_hand() {
        return id_card_hand;
    }

    public String getId_card_face() {
        return id_card_face;
    }

    public String getTag() {
        return tag;
    }

    public void setAddr_province(String addr_province) {
        this.addr_province = addr_province;
    }

    public void setAddr_city(String addr_city) {
        this.addr_city = addr_city;
    }

    public void setAddr_area(String addr_area) {
        this.addr_area = addr_area;
    }

    public void setAddr_street(String addr_street) {
        this.addr_street = addr_street;
    }

    public void setTurnover_income(String turnover_income) {
        this.turnover_income = turnover_income;
    }

    public void setTurnover_outgo(String turnover_outgo) {
        this.turnover_outgo = turnover_outgo;
    }

    /**
     * Stores the caller's list itself rather than a copy, and getTags returns that same reference,
     * so later changes made through either side show up in this object; a null list stays null.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public String getAddr_province() {
        return addr_province;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public String getAddr_street() {
        return addr_street;
    }

    public String getTurnover_income() {
        return turnover_income;
    }

    public String getTurnover_outgo() {
        return turnover_outgo;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Like setTags, keeps the given list by reference, so code iterating getComment must allow for
     * null when no comments were set.
     */
    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    /**
     * One tag entry with id, type and name as text; its logo is typed Object, so it accepts a
     * string, a number, null or anything else, and readers must check the runtime type before
     * casting.
     */
    public static class TagsBean {

        private String tag_id;
        private String type;
        private String name;
        private Object logo;

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public Object getLogo() {
            return logo;
        }
    }

    /**
     * One customer comment entry holding user id, nickname, avatar, time and content as strings;
     * unlike MerchantComment it has no comment id or score field.
     */
    public static class CommentEntity {

        private String user_id;
        private String nickname;
        private String avatar;
        private String added_time;
        private String content;

        public String getAdded_time() {
            return added_time;
        }

        public void setAdded_time(String added_time) {
            this.added_time = added_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }
}
