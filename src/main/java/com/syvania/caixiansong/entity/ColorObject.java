/*
 * Immutable pair of a colour swatch background resource and its colour name; both are set only by
 * the constructor.
 */
package com.syvania.caixiansong.entity;

/**
 * 车辆颜色：色块背景资源及颜色名称
 */
public class ColorObject {

    private int color;
    private String value;

    public ColorObject(int color, String value) {
        this.color = color;
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }
}
