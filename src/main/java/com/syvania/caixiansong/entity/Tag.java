/*
 * A data holder for one product category: its id, name, logo and an integer type. It has getters
 * and setters only.
 */
package com.syvania.caixiansong.entity;

/**
 * 商品分类（product_tag_list / tag_list）
 */
public class Tag {

    private String tag_id;
    private String name;
    private String logo;
    /**
     * No values for type are documented here. It reads 0 when the key is absent.
     */
    private int type;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
