/*
 * Holds the backend endpoint addresses and creates Retrofit service proxies that share one
 * OkHttpClient. That client is built in the static initializer, so first use of the class needs
 * the CaiXianSongApp instance to exist. Each getter builds a Retrofit on the address from
 * CaiXianSongApp.backendUrl, with RxJava call adapters and Gson conversion. Every request passes a
 * logging interceptor, then one that rewrites the body media type and sets the User-Agent header.
 */
package com.syvania.caixiansong.network;

import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.network.api.AddressService;
import com.syvania.caixiansong.network.api.MerchantService;
import com.syvania.caixiansong.network.api.UserInfoService;
import com.syvania.caixiansong.utils.common.Utils;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 后台请求地址
 */
public class RetrofitHelper {
    //基本地址
    public static final String API_BASE_URL = "http://api.example/";
    //上传地址
    public static final String UPLOAD_URL = API_BASE_URL + "upload/";

    //判断用户是否注册过
    public static final String IS_APPLY=API_BASE_URL + "client-api/is-apply";
    //城市分站列表
    public static final String OUT_MERCHANT_LIST = API_BASE_URL + "client-api/out-merchant-list";
    //商户列表
    public static final String MERCHANT_LIST = API_BASE_URL + "client-api/merchant-list";
    //商户信息
    public static final String MERCHANT_INFO = API_BASE_URL + "client-api/merchant-info";
    //商户产品列表
    public static final String MERCHANT_PRODUCT_LIST = API_BASE_URL + "client-api/merchant-product-list";
    //平台商品详情
    public static final String PLATFORM_PRODUCT_DETAIL = API_BASE_URL + "client-api/platform-product-detail";
    //重量级列表
    public static final String MERCHANT_WEIGHT_LIST = API_BASE_URL + "client-api/merchant-weight-list";
    //商户产品列表
    public static final String PRODUCT_LIST = API_BASE_URL + "client-api/product-list";
    //购物车列表
    public static final String CART_LIST = API_BASE_URL + "client-api/cart-list";
    //商品详情
    public static final String PRODUCT_DETAIL = API_BASE_URL + "client-api/product-detail";
    //快递信息
    public static final String EXPRESS_ORDER_DETAIL = API_BASE_URL + "client-api/express-order-detail";
    //平台商品（快递）配送列表
    public static final String PLATFORM_PRODUCT_LIST = API_BASE_URL + "client-api/platform-product-list";
    //优惠券
    public static final String COUPON_ALL_LIST = API_BASE_URL + "client-api/coupon-all-list";
    //微信付款接口
    public static final String WXPAY_PREPAY = API_BASE_URL + "client-api/wxpay-prepay";
    //支付宝支付接口
    public static final String ALIPAY_PREPAY = API_BASE_URL + "client-api/alipay-prepay";

    //充值
    public static final String ALIPAY_PREPAY2 = API_BASE_URL + "client-api/alipay-prepay2";
    //充值
    public static final String RECHARGE = API_BASE_URL + "client-api/recharge";
    //提醒支付结算
    public static final String ORDER_SETTLEMENT = API_BASE_URL + "client-api/order-settlement";
    //我的订单列表
    public static final String MY_ORDER_LIST = API_BASE_URL + "client-api/my-order-list";
    //我的快递订单
    public static final String MY_EXPRESS_ORDER_LIST = API_BASE_URL + "client-api/my-express-order-list";
    //我的订单数量列表
    public static final String MY_ORDER_COUNT = API_BASE_URL + "client-api/my-order-quantity";
    //我的发货订单详情
    public static final String MY_ORDER_DETAIL = API_BASE_URL + "client-api/my-order-detail";
    //我的历史订单
    public static final String MY_ORDER_HISTORY = API_BASE_URL + "client-api/order-history";
    //售后
    public static final String MY_AFTER_SALES = API_BASE_URL + "client-api/my-after-sales";
    //获取邀请二维码的地址
    public static final String QR_CODE_URL = API_BASE_URL + "client/register?reference=";
    //我的地址列表
    public static final String MY_ADDRESS_LIST = API_BASE_URL + "client-api/my-address-list";
    //余额
    public static final String MY_ACCOUNT = API_BASE_URL + "client-api/my-account";
    //豆
    public static final String MY_MARK = API_BASE_URL + "client-api/my-mark";
    //金额流水
    public static final String MY_MONEY_JOURNAL = API_BASE_URL + "client-api/my-money-journal";
    //我的优惠券
    public static final String MY_COUPON = API_BASE_URL + "client-api/my-coupon";
    //我的商户列表
    public static final String MY_MERCHANT_LSIT = API_BASE_URL + "client-api/my-merchant-list";
    //评论列表
    public static final String MY_COMMENT_LIST = API_BASE_URL + "client-api/my-comment-list";
    //获取协议文章
    public static final String MY_ARTICLE = API_BASE_URL + "client-api/my-article";
    //获取下级会员
    public static final String MY_LOWER_LIST = API_BASE_URL + "client-api/my-lower-list";
    //商家金额列表
    public static final String MERCHANT_MONEY_LIST = API_BASE_URL + "client-api/merchant-money-list";
    //商家订单列表
    public static final String MERCHANT_ORDER_LIST = API_BASE_URL + "client-api/merchant-order-list";
    //商家金额
    public static final String MERCHANT_MONEY = API_BASE_URL + "client-api/merchant-money";
    //商家中心
    public static final String MERCHANT_CENTER = API_BASE_URL + "client-api/merchant-center";
    //配送中心
    public static final String DISPATCH_CENTER = API_BASE_URL + "client-api/deliveryman-center";
    //付费奖励
    public static final String DELIVERYMAN_REWARD = API_BASE_URL + "client-api/deliverymen-reward";
    //付费奖励记录
    public static final String DELIVERYMAN_REWARD_LOG = API_BASE_URL + "client-api/deliverymen-reward-log";
    //配送工资（段金额）
    public static final String DELIVERYMAN_MONEY_LIST = API_BASE_URL + "client-api/deliveryman-money-list";
    /**
     * Like every constant here, it is joined to API_BASE_URL at class load and not passed through
     * backendUrl. Callers using these strings directly, such as the push detail request, therefore
     * get the address exactly as written.
     */
    public static final String DISTANCE_TO_MONEY = API_BASE_URL + "client-api/distance-to-money";
    //配送工资
    public static final String DELIVERYMAN_MONEY = API_BASE_URL + "client-api/deliveryman-money";
    //我的配送订单
    public static final String DISPATCH_ORDER_LIST = API_BASE_URL + "client-api/deliveryman-order-list";
    //配送快递信息记录
    public static final String DELIVERYMAN_ORDER_LIST = API_BASE_URL + "client-api/deliveryman-express-order-list";
    //配送速递订单详情
    public static final String DELIVERYMAN_ORDER_DETAIL = API_BASE_URL + "client-api/deliveryman-order-info";
    //快递投诉订单详情
    public static final String DELIVERY_EXPRESS_ORDER_DETAIL = API_BASE_URL + "client-api/delivery-express-order-detail";
    //配送员定位
    public static final String DELIVERYMAN_POSITION = API_BASE_URL + "client-api/deliveryman-position";
    //附近的配送员
    public static final String NEARBY_DELIVERY_LIST = API_BASE_URL + "client-api/nearby-delivery-list";
    //版本更新
    public static final String UPDATE = API_BASE_URL + "client-api/version-renew";
    //获取用户信息
    public static final String GET_USER_MSG = API_BASE_URL + "client-api/ger-user-msg";
    //消息详情
    public static final String MSG_DETAIL = API_BASE_URL + "client-api/msg-detail";
    //充值协议
    public static final String AGREEMENT = API_BASE_URL + "client-api/agreement";

    /**
     * Shared by all three service getters and assigned only in initOkHttpClient.
     */
    private static OkHttpClient mOkHttpClient;

    static {
        // Runs once, when the class is first used, before any getter can read mOkHttpClient.
        initOkHttpClient();
    }

    //用户信息请求类
    public static UserInfoService getUserInfoApi() {

        // A new Retrofit is built on every call, so the base address is read from backendUrl each
        // time. The cache, connection pool and interceptors stay shared through mOkHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CaiXianSongApp.backendUrl(API_BASE_URL))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//使用Gson来处理请求返回的数据
                .build();
        // retrofit.create returns a proxy that turns each interface method call into an HTTP
        // request on the shared client.
        return retrofit.create(UserInfoService.class);
    }

    //商家相关信息
    public static MerchantService getMerchantApi() {

        // Same setup as getUserInfoApi; only the service interface differs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CaiXianSongApp.backendUrl(API_BASE_URL))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//使用Gson来处理请求返回的数据
                .build();
        return retrofit.create(MerchantService.class);
    }

    //个人相关信息
    public static AddressService getAddressApi() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CaiXianSongApp.backendUrl(API_BASE_URL))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//使用Gson来处理请求返回的数据
                .build();
        return retrofit.create(AddressService.class);
    }

    //设置缓存
    private static void initOkHttpClient() {
        // A logging interceptor is created on each call, but only the first is attached, because
        // the client is built only while mOkHttpClient is null.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Debuggable builds log full request and response bodies; otherwise the level NONE lets
        // requests pass without output.
        boolean debuggable = (CaiXianSongApp.getInstance().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // The null checks under the class lock keep the first client if this method runs again, so
        // only one client built here opens the cache directory.
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // Responses are cached under HttpCache in the app cache directory, capped at
                    // 1024 * 1024 * 100 = 104,857,600 bytes.
                    Cache cache = new Cache(new File(CaiXianSongApp.getInstance().getCacheDir(), "HttpCache"),
                            1024 * 1024 * 100);
                    // Connecting times out after 30 s, and reading and writing after 20 s each;
                    // failed connections are retried. Application interceptors run in the order
                    // added, so the logger sees each request before UserAgentInterceptor changes
                    // it.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(interceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new UserAgentInterceptor())
                            .build();
                }
            }
        }
    }

    //设置请求头
    static class UserAgentInterceptor implements Interceptor {
        /**
         * Runs for every request made through the shared client.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // 请求没有请求体（如GET）时不改写内容类型
            MediaType mediaType = originalRequest.body() != null ? originalRequest.body().contentType() : null;
            // Only requests with a body that declares a content type are touched; a GET has no
            // body, so only its User-Agent changes.
            if (mediaType != null) {
                try {
                    // Sets the private field named mediaType on this MediaType object, by
                    // reflection, to application/x-www-form-urlencoded. The body bytes are not
                    // re-encoded.
                    Field field = mediaType.getClass().getDeclaredField("mediaType");
                    field.setAccessible(true);
                    field.set(mediaType, "application/x-www-form-urlencoded");
                } catch (NoSuchFieldException e) {
                    // Reflection failures are only printed, and the request proceeds with its
                    // media type as it was.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Removing before adding leaves exactly one User-Agent header, such as
            // "example-app-android 12" when getVersionCode returns 12.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "example-app-android "
                            + Utils.getVersionCode(CaiXianSongApp.getInstance()))
                    .build();
            // The rebuilt request, not the original, goes down the chain, so later interceptors
            // and the network see the new User-Agent.
            return chain.proceed(requestWithUserAgent);
        }
    }
}
