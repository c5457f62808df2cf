/*
 * A plain data holder for one platform product entry: its id, picture, name, short text and an
 * added flag. It has only getters and setters and no checks.
 */
package com.syvania.caixiansong.entity;

/**
 * 平台商品（platform-product-list 的 product_list）
 */
public class PlatformProduct {

    /**
     * The field names keep the reply's snake_case keys, as the option/options note in
     * ProductDetail shows, so each field lines up with its JSON key by name. A renamed field would
     * stay null or 0.
     */
    private String product_id;
    private String logo;
    private String name;
    private String brief_description;
    /**
     * 0 未添加
     */
    private int is_select;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief_description() {
        return brief_description;
    }

    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }

    /**
     * is_select is 0 until it is set, which is the same value its comment gives for not added. A
     * missing key therefore reads as not added.
     */
    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
