package com.syvania.caixiansong.network.api;

import com.syvania.caixiansong.entity.Result;
import com.syvania.caixiansong.entity.ResultT;
import com.syvania.caixiansong.entity.UserAddress;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 个人中心 - 我的地址管理
 */
public interface AddressService {

    /**
     * 更新地址
     *
     * @param user_id 用户ID
     * @param name 用户名称
     * @param phone 手机号码
     * @param addr_province 省
     * @param addr_city 市
     * @param addr_area 区
     * @param addr_street 详细地址
     * @param addr_detail 门牌号
     * @param addr_latitude 纬度
     * @param addr_longitude 经度
     * @param status 0-非默认地址, 1-默认地址
     * @param user_address_id 选填 更新的时候传该ID
     * @param memo 备注
     */
    @FormUrlEncoded
    @POST("client-api/my-address-save")
    Observable<ResultT<UserAddress>> updateAddress(@Field("user_id") String user_id,
                                                   @Field("name") String name,
                                                  @Field("phone") String phone,
                                                   @Field("addr_province") String addr_province,
                                                   @Field("addr_city") String addr_city,
                                                   @Field("addr_area") String addr_area,
                                                   @Field("addr_street") String addr_street,
                                                   @Field("addr_detail") String addr_detail,
                                                   @Field("addr_latitude") double addr_latitude,
                                                   @Field("addr_longitude") double addr_longitude,
                                                   @Field("status") int status,
                                                   @Field("user_address_id") String user_address_id,
                                                   @Field("memo") String memo);

    /**
     * 删除地址
     *
     * @param user_id 用户id
     * @param address_id 地址ID
     */
    @FormUrlEncoded
    @POST("client-api/my-address-remove")
    Observable<Result> delAddress(@Field("user_id") String user_id,
                                                   @Field("address_id") String address_id);

    /**
     * 设置默认地址
     *
     * @param user_id 用户id
     * @param address_id 地址ID
     */
    @FormUrlEncoded
    @POST("client-api/my-address-default")
    Observable<Result> defaultAddress(@Field("user_id") String user_id,
                                   @Field("address_id") String address_id);
}
