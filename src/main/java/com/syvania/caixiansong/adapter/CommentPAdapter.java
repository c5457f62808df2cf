/*
 * Reuses ProductCommentAdapter's row binding for the user's own product comments. It overrides
 * only the title and image, so each row shows the product's name and its logo from the shop host
 * instead of the commenter's nickname and avatar.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;

import com.syvania.caixiansong.entity.ProductComment;

import java.util.List;

/**
 * 名称：我的商品评价适配器（同ProductCommentAdapter，每行显示被评价的商品）
 */

public class CommentPAdapter extends ProductCommentAdapter {

    public CommentPAdapter(Context context, List<ProductComment> productComments) {
        super(context, productComments);
    }

    @Override
    protected String getTitle(ProductComment comment) {
        return comment.getName();
    }

    @Override
    protected String getImageUrl(ProductComment comment) {
        return "http://shop.example/" + comment.getLogo();
    }
}
