/*
 * Central app configuration: endpoint paths, display defaults, request codes and one
 * device-identifier helper, all read by other modules. Endpoints come in two forms: relative
 * "interfaces/..." or "user/..." paths, which callers must join to a base themselves, and absolute
 * URLs built by concatenating BASE_IP_HTTP when the class is initialised. The final fields are
 * compile-time constants that the compiler copies into each class reading them. Non-final statics
 * are single process-wide values that any code can reassign at runtime. The last group of fields
 * is instance-level and is only reachable through a BaseConfig object.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;

/*
用以配置libmodule中默认设置参数, 其它module或module之间相同的参数统一在此配置，例如网络请求前缀
 */
public class BaseConfig {

    /**
     * Database file name, used together with DB_VERSION; being a final String literal, its value
     * is copied into each class that reads it, so those classes must be recompiled after a change.
     */
    public static final String DB_NAME = "jmportal.db";
    /**
     * Schema version number, kept next to the file name it belongs to; like DB_NAME, its value is
     * copied into the classes that read it.
     */
    public static final int DB_VERSION = 6;

    //栏目显示样式
    public static int COLUMNWITH_LIST_COUNT = 4;

    // 栏目数量显示
    public static int SHOWCOLUMNNUM = 8;
    /**
     * Not final, like most display settings here, so any caller can reassign it and every reader
     * then sees the new shared static value.
     */
    public static int CANDELETECOLUMNNUM = 1;

    // 是否开启分享
    public static boolean OPEN_SHARE = false;

    //是否开启评论
    public static boolean OPEN_COMMENT = true;

    //是否开启定位
    public static boolean OPEN_LOCATION = true;

    //是否开始夜间模式
    public static boolean ISAUTO = true;

    //夜间模式屏幕百分比
    public static int NIGHTVALUE = 80;

    //搜索类型
    public static String SEARCH_TYPE = "0";

    //首页专题样式
    public static int BANNER_LIST_COUNT = 6;
    public static int LIST_COUNT = 10;

    //管局
    public static final String TOP_NAME = "国家铁路局政务服务平台";

    //客户端测试模块
    public static String HOME_PACKAGE_URL = "com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity";

    //首页搜索资源ID
    public static final String HOMEPAGE_SEARCH_RESOURCE_ID = "SEARCH_RESOURCE_ID";

    //主题色
    public static String COLOR_ONE = "#00558E";
    /**
     * Currently the same hex value as COLOR_ONE, but the two are independent fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String COLOR_TWO = "#00558E";
    /**
     * Both the array reference and its elements can be changed by any caller, because the field is
     * public, static and not final; valid indexes are 0 to 4, and a higher index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] COLOR_THREE = {"#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};

    //相机请求码
    public static int OPEN_CAMERA_RQ = 2;
    //相册请求码
    public static int OPEN_PHOTO_RQ = 3;
    //二维码扫描请求码
    public static int SCAN_RQ = 1;

    //天气配置
    public static String CITYCODE = "101010100";
    /**
     * Paired with CITYCODE above; nothing keeps the two consistent, so changing one means changing
     * the other by hand.
     */
    public static String CITYNAME = "北京";

    //banner滚动间隔
    public static int BANNER_INTERVAL = 4 * 1000;

    //闪屏文章api
    public static final String SPLASH_API = "interfaces/splash.do";

    //首页api
    public static final String HOMEPAGE_API = "interfaces/getcomppage.do";

    //文章列表api
    public static final String INFOLIST_API = "interfaces/infolist.do";

    //文章详情api
    public static final String INFO_DETAIL_API = "interfaces/infodetail.do";

    //图文直播api
    public static final String PIC_API = "interfaces/pic.do";

    //uuid
    @SuppressLint("HardwareIds")
    public static String getUUID() {
        // Calls PhoneUtils.getPhoneIMEI() twice, once for the emptiness check and once for the
        // result. When the check reports empty, it returns the ANDROID_ID secure setting read
        // through the application's ContentResolver instead. The SuppressLint annotation only
        // silences lint's hardware-identifier warning.
        return StringUtils.isEmpty(PhoneUtils.getPhoneIMEI()) ? Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) : PhoneUtils.getPhoneIMEI();
    }

    // ******************************************以上为旧版接口配置，其中有部分接口还在使用

    //客户端号
    public static final String BASE_IP_HTTP = "https://gov-portal.example/jmportal/";

    //登录|| authKey: 验证码
    public static final String URL_FR_LOGIN = BASE_IP_HTTP + "user/frlogin.do";
    /**
     * Unlike the relative "interfaces/" paths above, these endpoints are already absolute because
     * they start with BASE_IP_HTTP; login, logout, code login and send-code each come as an FR and
     * GR pair, and callers pick one of the two.
     */
    public static final String URL_GR_LOGIN = BASE_IP_HTTP + "user/grlogin.do";

    //收藏&取消收藏||guideid
    public static final String URL_TO_COLLECT = BASE_IP_HTTP + "favorite/setFavorite.do";
    /**
     * Set, unset and check share the "favorite/" route; changing BASE_IP_HTTP moves all three
     * together.
     */
    public static final String URL_CANCEL_COLLECT = BASE_IP_HTTP + "favorite/unsetFavorite.do";
    /**
     * A second, separate set of collect endpoints appears further down as relative "interfaces/"
     * paths; the two sets are different server routes and are not interchangeable.
     */
    public static final String URL_IS_COLLECT = BASE_IP_HTTP + "favorite/ifFavored.do";

    //获取最新的用户信息||userid
    public static final String URL_UPDATE_USER_INFO = BASE_IP_HTTP + "user/getOnlineUser.do";

    //登出
    public static final String URL_FR_LOGINOUT = BASE_IP_HTTP + "user/frlogout.do";
    /**
     * Logout keeps the same FR/GR split as login, so a session should end through the variant it
     * was opened with.
     */
    public static final String URL_GR_LOGINOUT = BASE_IP_HTTP + "user/grlogout.do";

    //获取应用中心信息
    public static final String URL_GET_BUSINESS_LIST = BASE_IP_HTTP + "task/getTaskList.do";
    //搜索事项||taskname
    public static final String URL_SEARCH_BUSINESS = BASE_IP_HTTP + "task/getTaskListByName.do";

    //获取用户我的咨询列表||uid
    public static final String URL_GET_MINE_ADVISORY_LIST = BASE_IP_HTTP + "consult/getConsultByUid.do";
    //获取用户我的咨询详情||cconsultid
    public static final String URL_GET_MINE_ADVISORY_DETAIL = BASE_IP_HTTP + "consult/getConsultById.do";
    //获取用户我的投诉列表||uid
    public static final String URL_GET_MINE_SUGGESTION_LIST = BASE_IP_HTTP + "complain/getComplainByUid.do";
    //获取用户我的投诉详情||cconsultid
    public static final String URL_GET_MINE_SUGGESTION_DETAIL = BASE_IP_HTTP + "complain/getComplainById.do";
    //获取用户我的办件列表||userId||auditId||prcId||subjectId||areaCode
    public static final String URL_GET_MINE_HANDLING_LIST = BASE_IP_HTTP + "office/getOfficeList.do";
    //获取用户我的证照列表||holdcode
    public static final String URL_GET_MINE_LINCENCE_LIST = BASE_IP_HTTP + "certificate/getCertificateListByHolderCode.do";
    //获取用户我的证照详情||certID(id)
    public static final String URL_GET_MINE_LINCENCE_DETAIL = BASE_IP_HTTP + "certificate/getPhotoByCertificateID.do";
    //进度查询二维码
    public static final String URL_BANSHI_PROGRESS_QUERY = BASE_IP_HTTP+"resources/gjtljHtmls/railway/progress-search/index.html";

    //登录页面注册按钮链接地址
    public static final String FR_REGISTER = "http://www.google.com";
    public static final String GR_REGISTER = "http://www.baidu.com";
    //忘记密码链接地址
    public static final String FIND_PASSWORD = "http://www.baidu.com";
    //修改密码
    public static final String UPDATE_PASS_API = "interfaces/updatepass.do";
    //手机号登陆——获取验证码
    public static final String SENDCODE_API = "interfaces/sendcode.do";
    //注册
    public static final String REGIST_API = "interfaces/regist.do";
    /**
     * Plain tokens rather than paths; the text is compared literally, so these strings must stay
     * unchanged character for character.
     */
    public static final String REGISTER_SUCCESS = "login";//注册成功
    public static final String RESET_PASSWORD_SUCCESS = "replace_password";// 修改密码成功
    public static final String AUTH_USERINFO_SUCCESS = "tljfwmh_userInfo_updateSuccess";// 修改用户信息成功

    /**
     * Relative path, like VERSION_UPDATE_API below; it is not prefixed with BASE_IP_HTTP here.
     */
    public static final String LOGIN_API = "interfaces/login.do";

    public static final String VERSION_UPDATE_API = "interfaces/version.do";

    //关闭页面
    public static final String CHARTS_CLOSE_INTERCEPT = "bszn_back_yeblHome";

    //搜索热词
    public static final String URL_HOT_WORD = "http://search-portal.example/jrobot/search/plugin/wordranklist.do?size=4&webid=1";
    //跳转到业务中心
    public static final String url_to_business_detail = BASE_IP_HTTP + "resources/gjtljHtmls/railway/bsDetail/index.html";
    //跳转到法人注册
    public static final String url_to_fr_register = BASE_IP_HTTP + "resources/gjtljHtmls/railway/leg-register/index.html";
    //跳转到自然人注册
    public static final String url_to_gr_register = BASE_IP_HTTP + "resources/gjtljHtmls/railway/person/index.html";
    //跳转到忘记密码
    public static final String url_to_forget_pwd = BASE_IP_HTTP + "resources/gjtljHtmls/railway/person/view/forget.html";
    //跳转到修改密码
    public static final String url_to_reset_pwd = BASE_IP_HTTP + "resources/gjtljHtmls/railway/replace-password/index.html";
    //跳转到我的收藏
    public static final String url_to_my_collect = BASE_IP_HTTP + "resources/gjtljHtmls/railway/my-collect/index.html";
    //跳转到个人信息
    public static final String url_to_persion_info = BASE_IP_HTTP + "resources/gjtljHtmls/railway/personInfo/index.html";
    //跳转到认证页面
    public static final String URL_TO_AUTHEN = BASE_IP_HTTP + "resources/gjtljHtmls/railway/personInfo/view/yzm.html";
    //认证-验证码登录
    public static final String URL_FR_AUTH_LOGIN = BASE_IP_HTTP + "user/frLoginValiCode.do";
    /**
     * Verification-code login pair; each is used with the matching send-code endpoint just below.
     */
    public static final String URL_GR_AUTH_LOGIN = BASE_IP_HTTP + "user/grLoginValiCode.do";
    //认证发送验证码
    public static final String URL_FR_SEND_MESSAGE = BASE_IP_HTTP + "user/frLoginSendCode.do";
    /**
     * Sends the code that the matching URL_*_AUTH_LOGIN request then verifies, so the FR and GR
     * sides must not be mixed.
     */
    public static final String URL_GR_SEND_MESSAGE = BASE_IP_HTTP + "user/grLoginSendCode.do";
    //跳转到投诉建议
    public static final String URL_MINE_SUGGESTION_SUBMIT = BASE_IP_HTTP + "resources/gjtljHtmls/railway/suggest/index.html";
    //跳转到办件详情
    public static final String URL_GET_MINE_HANLING_DETAIL = BASE_IP_HTTP + "resources/gjtljHtmls/railway/work-progress/index.html";

    //获取稿件详情
    public static final String ARTICLE_API = "interfaces/infocontent.do";

    //获取详情页面信息参数配置
    public static String GOL_ARTICAL_DATE_FONTSIZE = "12px";
    /**
     * Sizes are CSS length strings with the px unit already attached, so they can be placed
     * straight into style text without conversion.
     */
    public static String GOL_ARTICAL_TITLE_FONTSIZE = "24px";
    //用于详情页面日夜间模式切换
    public static String GOL_ARTICAL_PADDINGSIZE = "16px";


    /**
     * Body sizes rise S 14, M 17, L 20, XL 22, XXL 24, XXXL 26 px; the fields are declared in a
     * different order, with L, M and S listed after XXXL.
     */
    public static String GOL_ARTICALTEXT_XL_FONTSIZE = "22px";
    public static String GOL_ARTICALTEXT_XXL_FONTSIZE = "24px";
    public static String GOL_ARTICALTEXT_XXXL_FONTSIZE = "26px";
    public static String GOL_ARTICALTEXT_L_FONTSIZE = "20px";
    public static String GOL_ARTICALTEXT_M_FONTSIZE = "17px";
    public static String GOL_ARTICALTEXT_S_FONTSIZE = "14px";

    /**
     * Line heights follow the same scale as the body sizes: S 24, M 27, L 32, XL 34, XXL 36, XXXL
     * 38 px. Each is larger than its font size; for example, M text at 17px sits on 27px lines.
     */
    public static String GOL_TEXT_LINEHEIGHT_M = "27px";
    public static String GOL_TEXT_LINEHEIGHT_S = "24px";
    public static String GOL_TEXT_LINEHEIGHT_L = "32px";

    public static String GOL_TEXT_LINEHEIGHT_XL = "34px";
    public static String GOL_TEXT_LINEHEIGHT_XXL = "36px";
    public static String GOL_TEXT_LINEHEIGHT_XXXL = "38px";

    //我的页面办件数量||获取当前用户的事项办件/投诉/咨询/证照数量 ||userid
    public static final String MINE_COUNT_API = "https://gov-portal.example/jmportal/interfaces/getAllCount.do";

    //消息列表
    public static final String PUSHLIST_API = "https://gov-portal.example/jmportal/interfaces/pushinfolist.do";

    //用户激活
    public static final String USER_ACTIVATE_API = "https://gov-portal.example/jmportal/interfaces/user/user_activate.do";

    //专题列表
    public static final String CATES_API = "interfaces/cates.do";

    //右侧滑动
    public static final String CHANCATES_API = "interfaces/chancates.do";

    //右侧我的订阅栏目列表
    public static final String MY_BOOKCATES_API = "interfaces/mybookcateslist.do";

    //右侧全部订阅栏目列表
    public static final String BOOKCATES_API = "interfaces/bookcateslist.do";

    //订阅栏目
    public static final String MY_ADDCATES_API = "interfaces/mybookcates.do";

    //子栏目分类
    public static final String SUBCLASSIFY_API = "interfaces/bookcatesdimension.do";

    //搜索资讯列表
    public static final String SEARCH_INFOLIST_API = "interfaces/searchinfolist.do";

    //查询是否收藏
    public static final String IS_COLLECT_API = "interfaces/realCollect.do";

    //收藏
    public static final String COLLECT_API = "interfaces/collect.do";

    //我的收藏
    public static final String COLLECT_LIST_API = "interfaces/inquireCollect.do";

    //取消收藏
    public static final String CANCEL_COLLECT_API = "interfaces/cancelCollect.do";

    //点赞
    public static final String PARISE_API = "interfaces/goodadd.do";

    //点赞数
    public static final String PARISE_NUM_API = "interfaces/infocount.do";

    //评论
    public static final String COMMENT_API = "interfaces/commentadd.do";

    //评论列表
    public static final String COMMENT_LIST_API = "interfaces/commentlist.do";

    //提交意见
    public static final String UPLOAD_FEED_API = "interfaces/feedback/uploadfeed.do";

    //我的建议列表
    public static final String OPINION_LIST_API = "interfaces/feedback/list.do";

    //头像上传
    public static final String UPLOAD_HEADPIC_API = "interfaces/uploadheadpic.do";

    //token刷新认证
    public static final String UPDATE_TOKEN_BY_UID = "user/getUserInfoByUid.do";
    /**
     * Relative "user/" paths without BASE_IP_HTTP, unlike the absolute "user/" login URLs above;
     * callers must add the base before using them.
     */
    public static final String UPDATE_APPSESSON_TOKEN = "user/getTokenByAppsession.do";

    //H5页面前缀
    public static final String H5_BASE_HTTP_URL = BASE_IP_HTTP + "resources/gjtljHtmls/railway/";

    //签收回执
    public static final String RECEIPT_API = BASE_IP_HTTP + "interfaces/info/receipt.do";
    //公积金
    public static final String PROVIDENT_URL = BASE_IP_HTTP + "resources/lightapps/apps/accumulation_money/index.html";
    //社保
    public static final String SOCIAL_URL = BASE_IP_HTTP + "resources/lightapps/apps/social_security/index.html";
    //个税
    public static final String TAX_URL = BASE_IP_HTTP + "resources/lightapps/apps/income_tax/index.html";

    /**
     * Key string whose value is the same as its own field name.
     */
    public static final String TLJ_SEARCH_TYPE = "TLJ_SEARCH_TYPE";

    //json格式数据的更新&删除接口
    public String sinablog = BASE_IP_HTTP + "interfaces/blog_c.do";
    /**
     * Instance fields, not static: each BaseConfig object builds its own copies from BASE_IP_HTTP
     * when it is constructed, and these fields cannot be read without an instance.
     */
    public String weatherInfo = BASE_IP_HTTP + "interfaces/weather_new.do";
    public String weatherCity = BASE_IP_HTTP + "interfaces/area_new.do";
    public String cardinfo = BASE_IP_HTTP + "interfaces/cardinfolist.do";

    //我的A卡、离线数据列表
    public String offlinedownload = BASE_IP_HTTP + "interfaces/offlinedownload.do";
    /**
     * The download, list and update endpoints for offline data sit side by side under the same
     * "interfaces/" base.
     */
    public String offlinelist = BASE_IP_HTTP + "interfaces/offlinelist.do";
    public String offlineupdate = BASE_IP_HTTP + "interfaces/offlineupdate.do";

    //电子阅读接口
    public String readershelf = "http://cms-portal.example/jmp_3.0/interfaces/ebookcates.do";
    /**
     * Like readershelf, this field uses its own host and is not built from BASE_IP_HTTP, so
     * changing the base URL does not move either of these reader endpoints.
     */
    public String readerdetail = "http://cms-portal.example/jmp_3.0/interfaces/ebookdetail.do";

}
