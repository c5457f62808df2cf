/*
 * Shows the user's comments on merchants, one row per MerchantComment, with the merchant's logo,
 * name, time and text. It borrows ProductCommentAdapter.ViewHolder because both adapters use
 * item_comment_list.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MerchantComment;

import java.util.List;

/**
 * 名称：我的商家评价适配器（商家logo、名称、时间、内容）
 */

public class CommentMAdapter extends BaseAdapter {

    private List<MerchantComment> mMerchantComments;
    private Context mContext;

    public CommentMAdapter(Context context, List<MerchantComment> merchantComments) {
        this.mContext = context;
        this.mMerchantComments = merchantComments;
    }

    @Override
    public int getCount() {
        return mMerchantComments.size();
    }

    @Override
    public Object getItem(int position) {
        return mMerchantComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type must match what is stored in the tag, because recycled rows are cast
        // back to it.
        ProductCommentAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list, null);
            viewHolder = new ProductCommentAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductCommentAdapter.ViewHolder) convertView.getTag();
        }

        MerchantComment comment = mMerchantComments.get(position);
        // Merchant logo from the shop host. The default avatar shows while the image loads and
        // when the load fails.
        Glide.with(mContext).load("http://shop.example/" + comment.getLogo())
                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(viewHolder.mIvCommentLogo);
        // Name, time and content are shown as received; TextView shows a null value as empty text.
        viewHolder.mTvCommentName.setText(comment.getName());
        viewHolder.mTvCommentDate.setText(comment.getAdded_time());
        viewHolder.mTvCommentContent.setText(comment.getContent());

        return convertView;
    }
}
