/*
 * Binds product comments into item_comment_list rows showing an image, a title, the time and the
 * content. getTitle and getImageUrl are the two hooks a subclass can override, as CommentPAdapter
 * does to show the product instead of the commenter; the rest of getView is shared. The ViewHolder
 * is package-visible so that other comment adapters can bind the same layout.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.ProductComment;

import java.util.List;

/**
 * 名称：商品评价适配器（商品详情中的评价：评价人头像、昵称、时间、内容）
 */

public class ProductCommentAdapter extends BaseAdapter {

    /**
     * Kept by reference from the caller; its size is the row count.
     */
    private List<ProductComment> mProductComments;
    private Context mContext;

    public ProductCommentAdapter(Context context, List<ProductComment> productComments) {
        this.mContext = context;
        this.mProductComments = productComments;
    }

    @Override
    public int getCount() {
        return mProductComments.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters of the row root in the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductComment comment = mProductComments.get(position);
        // The URL comes from the overridable hook. The default avatar shows while loading and on
        // failure, also for subclasses that show product logos.
        Glide.with(mContext).load(getImageUrl(comment))
                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(viewHolder.mIvCommentLogo);
        // The title also comes from a hook; time and content are read the same way for every
        // subclass.
        viewHolder.mTvCommentName.setText(getTitle(comment));
        viewHolder.mTvCommentDate.setText(comment.getAdded_time());
        viewHolder.mTvCommentContent.setText(comment.getContent());

        return convertView;
    }

    /**
     * 评价人昵称
     */
    protected String getTitle(ProductComment comment) {
        // Default title: the commenter's nickname.
        return comment.getNickname();
    }

    /**
     * 评价人头像
     */
    protected String getImageUrl(ProductComment comment) {
        // Default image: the commenter's avatar path appended to the app-server host.
        return "http://app-server.example/" + comment.getAvatar();
    }

    /**
     * The row of item_comment_list; CommentMAdapter and MerchantInfoCommentAdapter use it too.
     */
    static class ViewHolder {

        ImageView mIvCommentLogo;
        TextView mTvCommentName;
        TextView mTvCommentDate;
        TextView mTvCommentContent;

        ViewHolder(View view) {
            mIvCommentLogo = (ImageView) view.findViewById(R.id.iv_comment_logo);
            mTvCommentName = (TextView) view.findViewById(R.id.tv_comment_name);
            mTvCommentDate = (TextView) view.findViewById(R.id.tv_comment_date);
            mTvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
        }
    }
}
