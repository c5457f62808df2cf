/*
 * Holds a city name with its first letter and orders cities by that letter alone, with "#" placed
 * after every other letter.
 */
package com.syvania.caixiansong.entity;

/**
 * 城市：名称及拼音首字母（A-Z，其他为 #），按首字母排序，# 排在最后
 */
public class City implements Comparable<City> {

    private String name;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public int compareTo(City another) {
        // Equal letters compare as 0 whatever the names, so a sort only groups cities by letter;
        // "#" against "B" returns 1, putting "#" after "B".
        if (firstLetter.equals(another.getFirstLetter())) {
            return 0;
        }
        if ("#".equals(firstLetter)) {
            return 1;
        }
        if ("#".equals(another.getFirstLetter())) {
            return -1;
        }
        return firstLetter.compareTo(another.getFirstLetter());
    }
}
