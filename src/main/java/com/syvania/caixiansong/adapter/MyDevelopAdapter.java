/*
 * Lists the members the user has developed, each with avatar, nickname, phone and the time added.
 * Row views are looked up once through ButterKnife in the ViewHolder and reused through the row's
 * tag.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Develop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的发展（下级会员）适配器
 */
public class MyDevelopAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; its size is the number of rows.
     */
    private List<Develop> mDevelops;

    public MyDevelopAdapter(Context mContext, List<Develop> mDevelops) {
        this.mContext = mContext;
        this.mDevelops = mDevelops;
    }

    @Override
    public int getCount() {
        return mDevelops.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevelops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_develop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Develop develop = mDevelops.get(position);
        // The avatar path is appended to the api host. Only an error drawable is set, so a failed
        // load shows the default avatar while loading shows no placeholder.
        Glide.with(mContext)
                .load("http://api.example/" + develop.getAvatar())
                .error(R.drawable.img_default_avatar)
                .into(holder.mIvUserLogo);
        // Nickname, phone and time are shown as received; a null value shows as empty text.
        holder.mTvUserName.setText(develop.getNickname());
        holder.mTvUserPhone.setText(develop.getPhone());
        holder.mTvAddedTime.setText(develop.getAdded_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_logo)
        CircleImageView mIvUserLogo;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_phone)
        TextView mTvUserPhone;
        @BindView(R.id.tv_added_time)
        TextView mTvAddedTime;

        ViewHolder(View view) {
            // Fills the @BindView fields through MyDevelopAdapter$ViewHolder_ViewBinding. The
            // returned Unbinder is not kept, so the bindings last as long as the holder does.
            ButterKnife.bind(this, view);
        }
    }
}
