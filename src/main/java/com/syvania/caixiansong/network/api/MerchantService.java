package com.syvania.caixiansong.network.api;

import com.syvania.caixiansong.entity.Collection;
import com.syvania.caixiansong.entity.MerchantStatus;
import com.syvania.caixiansong.entity.ResultT;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商户相关操作
 */
public interface MerchantService {
    /**
     * 收藏商户
     *
     * @param user_id
     * @param merchant_id
     * @param market_id
     */
    @FormUrlEncoded
    @POST("client-api/my-mark-add")
    Observable<ResultT<Collection>> collection(@Field("user_id") String user_id,
                                            @Field("merchant_id") String merchant_id,
                                            @Field("market_id") String market_id);

    /**
     * 修改商户营业状态
     *
     * @param user_id
     * @param merchant_id
     */
    @FormUrlEncoded
    @POST("client-api/merchant-business-edit")
    Observable<ResultT<MerchantStatus>> modifyStatus(@Field("user_id") String user_id,
                                                                 @Field("merchant_id") String merchant_id);

}
