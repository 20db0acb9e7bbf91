/*
 * Holds app-wide static fields that screens read and overwrite to share state. These include the
 * login flag, loan-page popup conditions, update details, navigation targets after login and
 * ID-card name and number. It also holds fixed request codes, keys and file paths for compressed
 * ID-card photos. The fields exist only while the process runs; nothing here writes them to
 * storage.
 */
package com.example.cjn.myapplication;

public class Constant {
    /**
     * Starts at -1 and is replaced by the result code from App's phone-info prefetch callback.
     */
    public static  int SYcode = -1;
    public static String RSA_JiaQian = "YOUR_RSA_PRIVATE_KEY";
    /**
     * Concatenation gives one continuous string, with no line breaks between the pieces.
     */
    public static String RSA_gongYao = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArJp/A9DK"
            + "34MUf2/R2ZuL7IZfYdsyMgyTlbmPojkr6oJLmNskZ/XBjEAFod0GxFUb"
            + "U9zNCzh76W3GUOXeCdOKvFlg6dPTEGhqX5SQ73/0j0PjAYipg/eA3O8o"
            + "q37lCrFqMxhNL8Y/nB3CQccKupt+Qkt8ZiXoZhwTAVAX8FOd1ah9vG1J"
            + "5xuhXxw/d1YhVHq31RDNVqEEnpk7n4RmuL7dNdhkoCWWxNlEdyycaAMS"
            + "sMhFLI79ucqHj3kOeQCzN1vN4qQsTU75SR2zIwYdoarOI4yXg+LwPUr5"
            + "llVg0oTu+99IzwElM6HXD+uh2W0kavECdUUyU2e3giBKe2DyY2B9BQID"
            + "AQAB";


    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String registerSource = "";
    public static String firstMenu = "";//首页营销弹框
    public static String CreditStatus = "";//借款页面弹窗条件
    /**
     * The initial -1 is neither of the documented states (0 and above 0), so a check such as
     * isLogin > 0 treats it as not logged in.
     */
    public static int isLogin = -1;//判断是否登录(0)未登录 大于0已登录
    public static String realCertify = "";//借款页面弹窗条件
    public static String usableAmount = "";//借款页面弹窗条件
    public static String creditAmount = "";//借款页面弹窗条件
    public static String creditStatus = "";//借款页面弹窗条件

    public static String hasUpdate = "";//升级
    /**
     * Compared as the text "1", not as a number.
     */
    public static String isForce = "";//是否强升"1" 弹窗  !=1 不弹窗
    public static String updateContent = "";
    public static String updateUrl = "";
    public static String updateversion = "";
    public static String Money = "";
    //jk同意
    public static String Allmoney = "";

    public static String IP = "";

    //调试区
    public static String hasUpdatecs = "1";
    public static String isForcecs = "1";
    /**
     * -1 means no tab target has been chosen yet; 0 to 3 select the home, loan, shop and my pages.
     */
    public static int Mian = -1;//0初始化跳转首页 1借款  2商城 3我的
    public static int shop_SuaXin = 0;
    public static int shop_tpye = 0;//0：我的 1：商城
    public static boolean at_shop_list = false;
    public static int login_loan = 0;//登录完成后跳转借款页面
    public static int login_my = -1;//登录完成后跳转我的页面
public static int login_my_phone = -1;//登录完成后跳转我的页面

    public static boolean LoanShow = false;//借款页面弹框
    public static boolean HomeShow = false;//首页弹框
    public static boolean at_First_run = false;//首页弹框


    //身份证相关
    public static String at_custName = "";
    public static String at_idCard = "";
    /**
     * The three request codes are distinct, so a result handler can tell which request returned.
     */
    public static final int AT_ShenFenZheng1 = 10001;
    public static final int AT_ShenFenZheng2 = 10002;
    public static final int Login_Intent = 10003;
    public static final String AT_image_zheng = "image_zheng";
    public static final String AT_image_fan = "image_fan";
    /**
     * Both photo paths sit inside this folder, so moving the folder means changing both file paths
     * as well.
     */
    public static final String AT_ShenFenZheng_YS_file = "/sdcard/at/";//压缩文件夹
    public static final String AT_ShenFenZheng_zhen = "/sdcard/at/sfz1.jpg";//身份证正面压缩图片
    public static final String AT_ShenFenZheng_fan = "/sdcard/at/sfz2.jpg";//身份证反面压缩图片

    public static boolean Home_ShuaXin = false;//在首页且要进行app的刷新


}
