package com.syvania.caixiansong.adapter;

import android.content.Context;

import com.syvania.caixiansong.entity.City;

import java.util.List;

/**
 * 名称：按字母分组的城市列表适配器
 * The cities (already sorted by letter) become CarAdapter entries of letter + name.
 */

public class ContractAdapter extends CarAdapter {

    public ContractAdapter(Context context, List<City> cities) {
        super(context, toEntries(cities));
    }

    private static String[] toEntries(List<City> cities) {
        String[] entries = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            entries[i] = cities.get(i).getFirstLetter() + cities.get(i).getName();
        }
        return entries;
    }
}
