/*
 * Holds the signing and encryption keys plus every server address the SDK calls. Account endpoints
 * are a path appended to BASEURL, and order and payment endpoints are a path appended to
 * BASEURLPAY. The log-monitor addresses are written out in full.
 */
package com.zendalia.chal_zhuyue.constants;

public class ZYHttpConstants {

	/**
	 * Not final, so code may reassign it at runtime, and readers see whatever value it holds when
	 * they use it.
	 */
	public static String m_AESKey = "YOUR_AES_KEY_16B";

	public static String m_SignKey = "SIGN_KEY";

	//================================================================================
	//	获取服务器地址相关
	//================================================================================
	public static final String BASEURL = "https://platform.sdk-service.example";
	/**
	 * Host for the order and payment endpoints below; none of them use BASEURL.
	 */
	public static final String BASEURLPAY = "https://pay.sdk-service.example";
	public static final String LOGINMONITOR = "https://logmonitor.sdk-service.example";
	/**
	 * Written out in full instead of being built from LOGINMONITOR, so editing one address leaves
	 * the other unchanged.
	 */
	public static final String LOGINMONITOR_ACVATIVE = "https://logmonitor.sdk-service.example/logmonitor/activate";


	//================================================================================
	//	登录相关接口
	//================================================================================

	//用户登录
	public static final String LOGIN = BASEURL + "/passport/signin";

	//找回密码
	public static final String PASSWD_RECOVERY = BASEURL + "/passport/passwd_recovery";

	//用户登录（绑定账号）
	public static final String SIGNWITHBIND = BASEURL + "/passport/signin_with_bind";

	//用户注册
	public static final String REGISTER = BASEURL + "/passport/register";

	//刷新token
	public static final String REFRESH_TOKEN = BASEURL + "/passport/refresh_token";

	//绑定账号
	public static final String BINDACCOUNT = BASEURL + "/passport/bind_account";

	/**
	 * Like the other passport endpoints, this is a compile-time constant made from BASEURL plus a
	 * path. Java inlines such constants into the classes that use them, so a changed BASEURL
	 * reaches those classes only after they are recompiled.
	 */
	public static final String CHANNELLOGIN = BASEURL + "/passport/channel_signin";


	//请求验证码
	public static final String SMSCODE = BASEURL + "/passport/smscode";

	//绑定手机号
	public static final String BINDPHONE = BASEURL + "/passport/bindphone";

	//绑定身份证
	public static final String BINDIDCARD = BASEURL + "/passport/bindidcard";

	//重新绑定身份证
	public static final String RECHECKIDCARD = BASEURL + "/passport/recheck_idcard";

	//查询个人信息
	public static final String IPME = BASEURL + "/passport/ipme";

	//================================================================================
	//	支付相关接口
	//================================================================================
	//创建订单
	public static final String CREATEORDER = BASEURLPAY + "/pay/new_order";

	//取消订单
	public static final String CANCELORDER = BASEURLPAY + "/pay/cancel";

	//获取微信支付的参数
	public static final String WX_PAY = BASEURLPAY + "/pay/wxpay";

	//获取微信APP支付的参数
	public static final String WX_PAY_APP = BASEURLPAY + "/pay/wxpay_app";

	//获取阿里支付的参数
	public static final String ALI_PAY = BASEURLPAY + "/pay/alipay";

}
