/*
 * Declares two Retrofit form-POST calls for accounts: login and registration. Each call sends its
 * arguments as URL-encoded fields and emits the server's reply as an RxJava Observable of ResultT
 * wrapping UserInfo. Nothing is sent until that Observable is subscribed. Login sends the device
 * token under the form field token.
 */
package com.syvania.caixiansong.network.api;

import com.syvania.caixiansong.entity.ResultT;
import com.syvania.caixiansong.entity.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserInfoService {

    /**
     * 用户登陆
     *
     * @param phone
     * @param password
     * @param type 用来区分是用户还是骑手
     * @param deviceToken
     */
    @FormUrlEncoded
    @POST("client-api/user-login")
    Observable<ResultT<UserInfo>> userLogin(@Field("phone") String phone,
                     @Field("password") String password, @Field("type") String type,
                     @Field("token") String deviceToken);

    /**
     * 用户注册
     *
     * @param phone
     * @param password
     * @param captcha 验证码
     */
    @FormUrlEncoded
    @POST("client-api/user-reg")
    Observable<ResultT<UserInfo>> userReg(@Field("phone") String phone,
                                   @Field("password") String password,
                                   @Field("captcha") String captcha);
}
