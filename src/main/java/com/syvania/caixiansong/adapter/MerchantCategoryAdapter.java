/*
 * Single-choice category list used when a merchant adds a product. It adds nothing to TagAdapter
 * and passes the tags and the selected position straight through.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;

import com.syvania.caixiansong.entity.Tag;

import java.util.List;

/**
 * 名称：商家添加产品的分类单选列表适配器（同TagAdapter）
 */

public class MerchantCategoryAdapter extends TagAdapter {

    public MerchantCategoryAdapter(Context context, List<Tag> tags, int selectedPosition) {
        super(context, tags, selectedPosition);
    }
}
