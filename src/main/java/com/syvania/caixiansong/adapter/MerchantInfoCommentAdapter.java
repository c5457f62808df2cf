/*
 * Shows the comments on a merchant's detail page, one row per MerchantInfo.CommentEntity, with the
 * commenter's avatar, nickname, time and text. It uses ProductCommentAdapter's row holder for the
 * shared item_comment_list layout.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MerchantInfo;

import java.util.List;

/**
 * 名称：商家详情中的评价适配器（评价人头像、昵称、时间、内容）
 */

public class MerchantInfoCommentAdapter extends BaseAdapter {

    /**
     * Kept by reference from the caller; its size is the row count.
     */
    private List<MerchantInfo.CommentEntity> mComments;
    private Context mContext;

    public MerchantInfoCommentAdapter(Context context, List<MerchantInfo.CommentEntity> comments) {
        this.mContext = context;
        this.mComments = comments;
    }

    @Override
    public int getCount() {
        return mComments.size();
    }

    @Override
    public Object getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type has to match the one stored in the tag, because recycled rows are cast
        // back to it.
        ProductCommentAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list, null);
            viewHolder = new ProductCommentAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductCommentAdapter.ViewHolder) convertView.getTag();
        }

        MerchantInfo.CommentEntity comment = mComments.get(position);
        // Avatars come from the app-server host, not the shop host used for logos. The default
        // avatar covers both loading and failure.
        Glide.with(mContext).load("http://app-server.example/" + comment.getAvatar())
                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(viewHolder.mIvCommentLogo);
        // Nickname, time and content are shown as received; a null value shows as empty text.
        viewHolder.mTvCommentName.setText(comment.getNickname());
        viewHolder.mTvCommentDate.setText(comment.getAdded_time());
        viewHolder.mTvCommentContent.setText(comment.getContent());

        return convertView;
    }
}
