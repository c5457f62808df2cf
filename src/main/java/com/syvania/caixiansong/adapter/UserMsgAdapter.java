/*
 * Supplies the rows of a list of user messages. Each row loads the message image with Glide, shows
 * the title and description, and reformats the added time without its year. Tapping the row or its
 * description opens either a web view for the message's link or a text screen with the article
 * content when there is no link. Holders are recycled through the row view's tag, and listeners
 * are set again on every bind.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.UserMsg;
import com.syvania.caixiansong.module.common.TextViewActivity;
import com.syvania.caixiansong.module.common.WebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class UserMsgAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserMsg> mUserMsg;
    /**
     * sdf parses the full server timestamp, and sd prints it again as month, day and time without
     * the year. Both instances are shared by all rows and used only from getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);

    public UserMsgAdapter(Context context, List<UserMsg> userMsg) {
        mContext = context;
        mUserMsg = userMsg;
    }

    @Override
    public int getCount() {
        return mUserMsg.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserMsg.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created only for a newly inflated row. Recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_msg_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image address is the server base joined with the message's relative path. Glide
        // loads it asynchronously into the recycled ImageView, and each new into() on that view
        // replaces the earlier load.
        String img = "http://app-server.example/" + mUserMsg.get(position).getImg();
        Glide.with(mContext).load(img).into(holder.mIvMsgType);
        holder.mTvMsgType.setText(mUserMsg.get(position).getTitle());
        holder.mTvMsgContent.setText(mUserMsg.get(position).getDescription());
        String added_time = mUserMsg.get(position).getAdded_time();
        // The date starts empty and stays empty if parsing fails, so an unparsable time shows as
        // blank.
        String msg_date = "";
        try {
            msg_date = sd.format(sdf.parse(added_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mTvMsgDate.setText(msg_date);
        // The row and the description get identical handlers, so any change to the navigation must
        // be made in both.
        holder.mLayoutMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断该条目是否有网址，没有网址的话就跳到TextViewActivity界面
                String href = mUserMsg.get(position).getHref();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A null or empty href opens TextViewActivity with the article id, title and
                // content. Otherwise WebViewActivity opens with the link as url, plus the title.
                if (TextUtils.isEmpty(href)) {
                    intent.setClass(mContext, TextViewActivity.class);
                    bundle.putString("article_id", mUserMsg.get(position).getArticle_id());
                    bundle.putString("title", mUserMsg.get(position).getTitle());
                    bundle.putString("content", mUserMsg.get(position).getContent());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, WebViewActivity.class);
                    bundle.putString("url", href);
                    bundle.putString("title", mUserMsg.get(position).getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // Set separately on the description so that taps on that text navigate the same way as
        // taps on the row.
        holder.mTvMsgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断该条目是否有网址，没有网址的话就跳到TextViewActivity界面
                String href = mUserMsg.get(position).getHref();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(href)) {
                    intent.setClass(mContext, TextViewActivity.class);
                    bundle.putString("article_id", mUserMsg.get(position).getArticle_id());
                    bundle.putString("title", mUserMsg.get(position).getTitle());
                    bundle.putString("content", mUserMsg.get(position).getContent());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, WebViewActivity.class);
                    bundle.putString("url", href);
                    bundle.putString("title", mUserMsg.get(position).getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_msg)
        RelativeLayout mLayoutMsg;
        @BindView(R.id.iv_msg_type)
        ImageView mIvMsgType;
        @BindView(R.id.tv_msg_type)
        TextView mTvMsgType;
        @BindView(R.id.tv_msg_date)
        TextView mTvMsgDate;
        @BindView(R.id.tv_msg_content)
        TextView mTvMsgContent;

        ViewHolder(View view) {
            // The returned Unbinder is not kept, so these bindings are never released explicitly.
            ButterKnife.bind(this, view);
        }
    }
}
