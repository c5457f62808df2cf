/*
 * Holds shared constants. SP_ strings are storage keys, INTENT_ strings are extra names, ACTION_
 * strings are broadcast actions, and CXS_ ints are type and status codes for accounts, goods,
 * orders, money flows, messages, coupons and devices. Every status group starts at 0 for its
 * initial state, while every type group starts at 1. Each value means something only within its
 * own group.
 */
package com.syvania.caixiansong.utils.common;

/**
 * 常量
 *
 */

public class Constant {

	// SP相关
	public static final String SP_USER_ID = "sp_user_id";
	/**
	 * Each SP_ string is the lookup key itself, so renaming one means values saved under the old
	 * string are no longer read through the new one.
	 */
	public static final String SP_USER_ROLE = "sp_user_role";
	public static final String SP_USER_IS_LOGIN = "sp_user_is_login";
	public static final String SP_USER_NAME = "sp_user_name";
	public static final String SP_USER_PHONE = "sp_user_phone";
	public static final String SP_USER_PWD = "sp_user_pwd";
	public static final String SP_USER_DEFAULT_ADDRESS_ID = "sp_user_default_address_id";
	public static final String SP_USER_AVATAR_URL = "sp_user_avatar_url";
	public static final String SP_IS_FIRST_IN = "sp_is_first_in";
	public static final String SP_DEVICE_TOKEN = "sp_device_token";
	public static final String SP_LOCATION_CITY = "sp_location_city";
	public static final String SP_FROM_ACTIVITY = "sp_from_activity";
	public static final String SP_CURRENT_MERCHANT_ID = "sp_current_merchant_id";
	public static final String SP_USER_ORDER_ID = "sp_user_order_id";
	// 配送相关
	public static final String SP_DISPATCH_STATUS = "sp_dispatch_status";
	/**
	 * Dispatch latitude and longitude are kept under two separate keys rather than one combined
	 * value.
	 */
	public static final String SP_DISPATCH_LATITUDE = "sp_dispatch_latitude";
	public static final String SP_DISPATCH_LONGITUDE = "sp_dispatch_longitude";


	// INTENT参数类
	public static final String INTENT_ORDER_PRODUCT_ID = "intent_order_product_id";
	/**
	 * Sender and receiver must both use the same INTENT_ constant, or the extra is not found on
	 * the receiving side.
	 */
	public static final String INTENT_ADDRESS = "intent_address";
	public static final String INTENT_ORDER_STATUS = "intent_order_status";
	public static final String INTENT_ADDRESS_ID = "intent_address_id";
	// 商户端
	public static final String INTENT_MERCHANT_ID = "intent_merchant_id";
	public static final String INTENT_MERCHANT_ORDER_STATUS = "intent_merchant_order_status";
	// 配送端
	public static final String INTENT_DISPATCH_ORDER_STATUS = "intent_dispatch_order_status";
	// 优惠券
	public static final String INTENT_ORDER_ID = "intent_order_id";
	public static final String INTENT_APPLY_TYPE = "intent_apply_type";
	public static final String INTENT_PRODUCT_ID = "intent_product_id";

	// 全局广播
	public static final String ACTION_UPDATE = "action_update";
	public static final String ACTION_USER_CANCEL = "action_user_cancel";
	public static final String ACTION_CLEAR_CANCEL = "action_clear_cancel";
	public static final String ACTION_ALIPAY_DIALOG = "action_alipay_dialog";
	/**
	 * CheckUpdateUtil sends this action when the server version is not newer than the installed
	 * one, and receivers must register exactly this string.
	 */
	public static final String ACTION_IS_LASTEST = "action_is_lastest";
	public static final String ACTION_ORDER_FINISH = "action_order_finish";
	public static final String ACTION_CLEAR_ADDRESS ="action_clear_address";

	// 图片类
	public static final int CROP_OUTPUTX = 250;		// 裁剪后图片宽度
	/**
	 * Both crop sizes are 250, so cropped images come out square.
	 */
	public static final int CROP_OUTPUTY = 250;		// 裁剪后图片高度

	// 用户类
	public static final int CXS_GROUP_TYPE_ADMIN = 1;
	/**
	 * Group types start at 1, so 0 is not a valid group type.
	 */
	public static final int CXS_GROUP_TYPE_MERCHANT = 2;

	// 广告类
	public static final int CXS_ARTICLE_TYPE_BANNER = 1;
	public static final int CXS_ARTICLE_TYPE_BRAND = 2;
	public static final int CXS_ARTICLE_TYPE_NEWS = 3;
	public static final int CXS_ARTICLE_TYPE_DRIVER = 4;

	// 配送员类
	public static final int CXS_DELIVERYMAN_TYPE_FULLTIME = 1;		// 全职
	public static final int CXS_DELIVERYMAN_TYPE_PARTTIME = 2;		// 兼职
	// 审核状态
	public static final int CXS_AUDITING_STATUS_NEW = 0;			// 待审核
	/**
	 * Audit states run 0 to 2, with 0 as the waiting state.
	 */
	public static final int CXS_AUDITING_STATUS_PASSED = 1;		// 已通过
	public static final int CXS_AUDITING_STATUS_REJECTED = 2;		// 已拒绝

	// 营业状态
	public static final int CXS_BUSINESS_STATUS_OK = 0;			// 营业中
	/**
	 * Here 0 means open for business, not a new record as in the other status groups.
	 */
	public static final int CXS_BUSINESS_STATUS_PAUSED = 1;		// 暂停营业

	// 商品类
	public static final int CXS_PRODUCT_TYPE_NORMAL = 1;			// 正常
	public static final int CXS_PRODUCT_TYPE_INDIVISIBLE = 2;		// 不可拆分
	// 品类类型
	public static final int CXS_TAG_TYPE_PRODUCT_CLASS = 1;
	public static final int CXS_TAG_TYPE_MERCHANT_CLASS = 2;
	// 选项类
	public static final int CXS_OPTION_TYPE_PRODUCT_ATTR = 1;

	// 订单类
	public static final int CXS_ORDER_TYPE_PRODUCT = 1;			// 商品
	/**
	 * Recharge (2) sits between product (1) and errand (3) orders.
	 */
	public static final int CXS_ORDER_TYPE_RECHARGE = 2;
	public static final int CXS_ORDER_TYPE_EXPRESS = 3;			// 跑腿
	// 购物车
	public static final int CXS_CART_STATUS_NEW = 0;				// 新建
	/**
	 * Cart states 0 to 2 track a cart from new, to turned into an order, to cancelled.
	 */
	public static final int CXS_CART_STATUS_PREPARED = 1;			// 已生成订单
	public static final int CXS_CART_STATUS_CANCELED = 2;			// 已取消
	// 订单状态
	public static final int CXS_ORDER_STATUS_NEW = 0;
	/**
	 * Order states run 0 through 6 with no gaps. Per the comments, 2 is merchant confirmation and
	 * 3 is the courier taking the order.
	 */
	public static final int CXS_ORDER_STATUS_PAID = 1;
	public static final int CXS_ORDER_STATUS_CONFIRMED = 2;			// 商家确认
	public static final int CXS_ORDER_STATUS_DELIVERED = 3;		// 配送员揽单
	public static final int CXS_ORDER_STATUS_FINISHED = 4;			// 已完成
	public static final int CXS_ORDER_STATUS_CANCELED = 5;			// 取消
	public static final int CXS_ORDER_STATUS_CLOSED = 6;

	// 支付类
	public static final int CXS_PAY_TYPE_BALANCE = 1;				// 余额支付
	/**
	 * Payment codes overlap other groups, for example 1 is both CXS_PAY_TYPE_BALANCE and
	 * CXS_ACCOUNT_TYPE_BALANCE, so an int alone does not say which group it belongs to.
	 */
	public static final int CXS_PAY_TYPE_ALIPAY = 2;
	public static final int CXS_PAY_TYPE_WXPAY = 3;

	// 分账类
	public static final int CXS_ACCOUNT_TYPE_BALANCE = 1;			// 余额分账
	public static final int CXS_ACCOUNT_TYPE_TURNOVER = 2;			// 营业额分账
	public static final int CXS_ACCOUNT_TYPE_SALARY = 3;			// 工资分账
	public static final int CXS_ACCOUNT_TYPE_REWARD = 4;			// 奖励分账

	// 分账状态
	public static final int CXS_SETTLE_STATUS_NEW = 0;				// 新建
	/**
	 * Settlement state 1 marks a finished split and 2 a revoked one.
	 */
	public static final int CXS_SETTLE_STATUS_DONE = 1;			// 分账完毕
	public static final int CXS_SETTLE_STATUS_REVOKE = 2;			// 撤销

	// 标记类
	public static final int CXS_MARK_TYPE_PRODUCT = 1;
	public static final int CXS_MARK_TYPE_MERCHANT = 2;

	// 退款类
	public static final int CXS_REFUND_TYPE_NORMAL = 1;			// 一般退款
	public static final int CXS_REFUND_TYPE_ONLY = 2;				// 仅退款
	// 退款状态
	public static final int CXS_REFUND_STATUS_NEW = 0;				// 新退款
	/**
	 * Refund states run 0 to 4, and rejection (2) and cancellation (4) are separate outcomes.
	 */
	public static final int CXS_REFUND_STATUS_PASSED = 1;			// 已通过
	public static final int CXS_REFUND_STATUS_REJECTED = 2;		// 已拒绝
	public static final int CXS_REFUND_STATUS_FINISHED = 3;		// 已完成
	public static final int CXS_REFUND_STATUS_CANCELED = 4;		// 退款取消

	// 反馈类
	public static final int CXS_FEEDBACK_TYPE_COMPLAIN = 1;		// 投诉
	public static final int CXS_FEEDBACK_TYPE_SUGGEST = 2;			// 建议
	// 反馈状态
	public static final int CXS_FEEDBACK_STATUS_NEW = 0;			// 新建
	/**
	 * Feedback states run 0 to 3, with 3 meaning ignored.
	 */
	public static final int CXS_FEEDBACK_STATUS_ACCEPTED = 1;		// 已接受反馈
	public static final int CXS_FEEDBACK_STATUS_FINISHED = 2;		// 已处理反馈
	public static final int CXS_FEEDBACK_STATUS_IGNORED = 3;		// 忽略反馈
	// 提现类
	public static final int CXS_WITHDRAW_STATUS_NEW = 0;
	/**
	 * Withdrawal states run 0 to 3 in sequence.
	 */
	public static final int CXS_WITHDRAW_STATUS_PASSED = 1;
	public static final int CXS_WITHDRAW_STATUS_DONE = 2;
	public static final int CXS_WITHDRAW_STATUS_CANCELED = 3;

	// 评论类
	public static final int CXS_COMMENT_TYPE_PRODUCT = 1;
	public static final int CXS_COMMENT_TYPE_MERCHANT = 2;
	public static final int CXS_COMMENT_TYPE_DELIVERY = 3;

	// 消息类
	public static final int CXS_MSG_TYPE_NOTIFY_ORDER = 1;			// 订单消息
	public static final int CXS_MSG_TYPE_NOTIFY_REFUND = 2;		// 退款消息
	public static final int CXS_MSG_TYPE_NOTIFY_WITHDRAW = 3;		// 提现消息
	public static final int CXS_MSG_TYPE_NOTIFY_NEWORDER = 4;		// 新单消息
	public static final int CXS_MSG_TYPE_NOTIFY_PLATFORM = 5;		// 平台消息
	// 消息状态
	public static final int CXS_MSG_STATUS_NEW = 0;				// 新消息
	/**
	 * Message state has only two values, 0 for unread and 1 for read.
	 */
	public static final int CXS_MSG_STATUS_READED = 1;				// 已读

	// 优惠券类
	public static final int CXS_COUPON_TYPE_MONEY = 1;				// 满减券
	public static final int CXS_COUPON_TYPE_WEIGHT = 2;			// 限时券
	/**
	 * Coupon status values start at 0, even though they sit in the same block as the coupon type
	 * codes, which start at 1.
	 */
	public static final int CXS_COUPON_STATUS_NEW = 0;
	public static final int CXS_COUPON_STATUS_USED = 1;			// 已使用
	// 使用渠道
	public static final int CXS_DISCOUNT_TYPE_BARGAIN = 1;			// 优惠抵扣

	public static final int CXS_DEVICE_TYPE_ANDROID = 1;
	/**
	 * Two separate iOS codes exist, 2 and 3, alongside Android's 1.
	 */
	public static final int CXS_DEVICE_TYPE_IOS = 2;
	public static final int CXS_DEVICE_TYPE_IOS_DEV = 3;

}
