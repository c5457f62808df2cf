/*
 * Form for creating or editing a delivery address. initParams picks the mode: edit mode brings an
 * id and a serialized UserAddress, and new mode starts with an empty id and status 1. initViews
 * chooses the title from address_id and, when editing, fills the form through setValue. The map
 * icon opens MapAreaActivity for result, and onActivityResult copies the chosen province, city,
 * area, street and coordinates into fields. onCheckClick flips status between 0 and 1. onSaveClick
 * checks the location and detail, then sends every value, including address_id, in one
 * updateAddress call on an RxJava chain that finishes the screen on success.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.ResultT;
import com.syvania.caixiansong.entity.UserAddress;
import com.syvania.caixiansong.network.RetrofitHelper;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditAddressActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.et_address_phone)
    EditText mEtAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_choose_map)
    ImageView mIvChooseMap;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.et_address_memo)
    EditText mEtAddressMemo;
    @BindView(R.id.iv_address_checked)
    ImageView mIvAddressChecked;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Location parts start empty, so a save is refused until the map picker or edit prefill
     * supplies a province.
     */
    private String addr_province = "";
    private String addr_city = "";
    private String addr_area = "";
    private String addr_street = "";
    /**
     * Coordinates stay 0 until filled from the picker or an existing address.
     */
    private double addr_latitude;
    private double addr_longitude;
    /**
     * Empty means a new address; it drives the title, whether the form is prefilled, and is sent
     * with the save.
     */
    private String address_id;
    /**
     * 1 shows the checkbox checked and 0 unchecked; the value is sent as-is with the save.
     */
    private int status;
    /**
     * Set only in edit mode, from the serialized extra.
     */
    private UserAddress mAddress;

    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        //1 新增地址 2编辑地址
        int type = params.getInt("type", 1);
        // Only type 2 means edit; any other value, including a missing key (default 1), is treated
        // as new.
        if (type == 2) {
            // If type is 2 but the id extra is absent, address_id is "" and initViews treats the
            // screen as new, titled "新增地址".
            address_id = params.getString("intent_address_id", "");
            mAddress = (UserAddress) params.getSerializable("intent_address");
            // With no address object, status keeps its int default of 0.
            if (mAddress != null) {
                status = mAddress.getStatus();
            }
        } else {
            address_id = "";
            status = 1;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // The mode is taken from address_id, not from type.
        if (TextUtils.isEmpty(address_id)) {
            mTvHeaderTitle.setText("新增地址");
        } else {
            mTvHeaderTitle.setText("编辑地址");
            getDetail();
        }
        mEtAddressName.setSelection(mEtAddressName.getText().length());//将光标移至文字末尾
    }

    private void getDetail() {
        // Prefill comes from the bundle's UserAddress; no network call is made.
        setValue(mAddress);
    }

    private void setValue(UserAddress mAddress) {
        mEtAddressName.setText(mAddress.getName());
        mEtAddressPhone.setText(mAddress.getPhone());
        // The address line shows only the street part of the location.
        mTvAddress.setText(mAddress.getAddr_street());
        mEtAddressDetail.setText(mAddress.getAddr_detail());
        mEtAddressMemo.setText(mAddress.getMemo());
        if (status == 1) {
            mIvAddressChecked.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            mIvAddressChecked.setImageResource(R.drawable.ic_checkbox_unchecked);
        }
        // Copying the stored location lets a save without reopening the map resend the existing
        // location.
        addr_province = mAddress.getAddr_province();
        addr_city = mAddress.getAddr_city();
        addr_area = mAddress.getAddr_area();
        addr_street = mAddress.getAddr_street();
        addr_latitude = mAddress.getAddr_latitude();
        addr_longitude = mAddress.getAddr_longitude();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_choose_map)
    void onMapClick() {
        Intent intent = new Intent(mContext, MapAreaActivity.class);
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or different result leaves the previous location untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            addr_province = data.getStringExtra("addr_province");
            addr_city = data.getStringExtra("addr_city");
            addr_area = data.getStringExtra("addr_area");
            addr_street = data.getStringExtra("addr_street");
            // Missing coordinates fall back to 0.
            addr_latitude = data.getDoubleExtra("addr_latitude", 0);
            addr_longitude = data.getDoubleExtra("addr_longitude", 0);
            mTvAddress.setText(addr_street);
        }
    }

    @OnClick(R.id.iv_address_checked)
    void onCheckClick() {
        // Any status other than 0 counts as checked and flips to 0; for example, a stored status
        // of 2 becomes 0.
        if (status == 0) {
            mIvAddressChecked.setImageResource(R.drawable.ic_checkbox_checked);
            status = 1;
        } else {
            mIvAddressChecked.setImageResource(R.drawable.ic_checkbox_unchecked);
            status = 0;
        }
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        String user_id = (String) SPUtil.get(this, "sp_user_id", "");
        String name = mEtAddressName.getText().toString();
        String phone = mEtAddressPhone.getText().toString();
        String address_detail;
        String address_memo = mEtAddressMemo.getText().toString();
        // A non-empty province is used as the marker that a map location was chosen; name and
        // phone are not checked and may be sent empty.
        if (TextUtils.isEmpty(addr_province)) {
            ToastUtil.showShort(mContext, "请先选择地图地址");
            return;
        }
        address_detail = mEtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(address_detail)) {
            ToastUtil.showShort(mContext, "详细地址不能为空");
            return;
        }
        RetrofitHelper.getAddressApi()
                .updateAddress(user_id, name, phone, addr_province,
                        addr_city, addr_area, addr_street, address_detail,
                        addr_latitude, addr_longitude, status, address_id, address_memo)
                .compose(this.bindToLifecycle())
                .flatMap(new Func1<ResultT<UserAddress>, Observable<UserAddress>>() {
                    @Override
                    public Observable<UserAddress> call(ResultT<UserAddress> addressResultT) {
                        // Any non-zero code is turned into an error, so a server rejection shows
                        // the same toast as a network failure.
                        if (addressResultT.getCode() == 0) {
                            return Observable.just(addressResultT.getContent());
                        } else {
                            throw new RuntimeException();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserAddress>() {
                               @Override
                               public void call(UserAddress address) {
                                   ToastUtil.showShort(getApplicationContext(), "保存成功");
                                   // Closing the screen on success returns the user to whoever
                                   // started it, with no result set.
                                   finish();
                               }
                           }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(getApplicationContext(), "网络错误");
                    }
                });
    }
}
