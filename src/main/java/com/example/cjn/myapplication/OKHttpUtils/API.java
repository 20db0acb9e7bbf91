/*
 * Holds the server request URLs as string constants, each built by joining one of three service
 * roots onto a shared host prefix, for callers to pass to their HTTP requests. Every value is a
 * compile-time constant expression, so it is inlined into each class that uses it, and changing a
 * URL means recompiling those classes too. Endpoints are grouped by feature: login and app config,
 * cash loans, identity certification, repayment, customer data, shop browsing and orders.
 */
package com.example.cjn.myapplication.OKHttpUtils;

public class API {
    //服务接口类
    private static final String Uri = "https://www.lendmall.example/";
    /**
     * The three roots differ only in the service segment after the host. The cash-loan root serves
     * login, loans, certification, repayment and customer data.
     */
    private static final String BaseUri = Uri + "cashLoanApi";
    /**
     * The shop root serves browsing, shop and item details, app config, and order lookups.
     */
    private static final String BaseUriShop = Uri + "shopApi";
    /**
     * The order root carries only order creation and payment.
     */
    private static final String BaseUriOrder = Uri + "orderApi";

    //登录注册
    public static final String usernameIsExist = BaseUriShop + "/passport/usernameIsExist";
    public static final String login = BaseUri + "/customer/login";
    public static final String logout = BaseUri + "/customer/logout";
    public static final String passLogin = BaseUri + "/customer/passLogin";//密码登录
    public static final String refresh = BaseUri + "/customer/refresh";//自动登录
    public static final String authCode = BaseUri + "/public/authCode";//验证码
    public static final String dictionary = BaseUri + "/public/dictionary";//字典
    public static final String version = BaseUriShop + "/appconfig/version";//版本更新
    public static final String msgCenter = BaseUriShop + "/appconfig/msgCenter";//消息列表
    public static final String opinion = BaseUriShop + "/appconfig/opinion";//用户意见


    /**
     * The cash-loan endpoints below all share the cashloan path under the cash-loan root.
     */
    public static final String loanMarket = BaseUri + "/cashloan/loanMarket";//点击单品推荐查询cashId
    public static final String allLoanMarket = BaseUri + "/cashloan/allLoanMarket";//查询现金贷
    public static final String apply = BaseUri + "/cashloan/apply";//申请现金贷
    public static final String check = BaseUri + "/cashloan/check";//申请额度查询
    public static final String clickLoanMarket = BaseUri + "/cashloan/clickLoanMarket";//点击单品推荐
    public static final String confirm = BaseUri + "/cashloan/confirm";//合同确认
    public static final String trial = BaseUri + "/cashloan/trial";//申请试算

    /**
     * Certification endpoints cover real-name checks, ID card reading, face recognition and the
     * two bank-card binding steps: first request a code, then confirm.
     */
    public static final String realName = BaseUri + "/certify/realName";//实名认证
    public static final String ocrCard = BaseUri + "/certify/ocrCard";//身份证读取
    public static final String face = BaseUri + "/certify/face";//人脸识别
    public static final String bindApply = BaseUri + "/certify/bindApply";//绑卡验证码
    public static final String bindConfirm = BaseUri + "/certify/bindConfirm";//提交绑卡

    /**
     * Repayment endpoints include separate trial and apply calls for early repayment.
     */
    public static final String cashAmount = BaseUri + "/repay/cashAmount";//借款信息
    public static final String cashList = BaseUri + "/repay/cashList";//正常借款
    public static final String details = BaseUri + "/repay/details";//还款详情
    public static final String payApply = BaseUri + "/repay/payApply";//提前还款申请
    public static final String payTrial = BaseUri + "/repay/payTrial";//提前还款试算
    public static final String recordList = BaseUri + "/repay/recordList";//还款记录
    public static final String repayPlan = BaseUri + "/repay/repayPlan";//查看还款计划

    public static final String bankCard = BaseUri + "/customer/bankCard";//客户银行卡
    public static final String contact = BaseUri + "/customer/contact";//联系人认证
    public static final String contract = BaseUri + "/customer/contract";//客户合同

    public static final String homeMenu = BaseUriShop + "/index/homeMenu";//首页栏目查询
    public static final String getCategory = BaseUriShop + "/index/getCategory";//查询分类菜单
    public static final String localShopInfo = BaseUriShop + "/index/localShopInfo";//本地服务商首页
    public static final String otherShopInfo = BaseUriShop + "/index/otherShopInfo";//其他行业服务首页
    public static final String search = BaseUriShop + "/index/search";//搜索商铺/商品


    public static final String getShopInfo = BaseUriShop + "/shop/getShopInfo";//获取商铺信息

    public static final String getIteamsInfo = BaseUriShop + "/items/getIteamsInfo";//获取商品信息

    /**
     * Creating and paying for an order use the order root, while the order queries and receipt
     * confirmation below stay on the shop root.
     */
    public static final String create = BaseUriOrder + "/order/create";//创建订单
    public static final String gotoPay = BaseUriOrder + "/order/gotoPay";//订单支付

    public static final String getOrderDetails = BaseUriShop + "/order/getOrderDetails";//查询订单详情
    public static final String getOrderInfo = BaseUriShop + "/order/getOrderInfo";//我的订单
    public static final String orderConfirm = BaseUriShop + "/order/orderConfirm";//订单确认收货



}
