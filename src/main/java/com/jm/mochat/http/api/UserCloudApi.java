/*
 * Holds endpoint URLs for accounts: login, tokens, codes, registration, passwords, logout,
 * profile, reports, feedback, configuration, app version, countries, collections, browsing history
 * and footprints. The paths mix account/, user/, configure/, content/, region/, report/, suggest/
 * and fans/ prefixes. Every value comes from getHttpUrl when the class loads, so it reflects only
 * the base address set before then.
 */
package com.jm.mochat.http.api;

/**
 * 描述：（有关于用户登录、退出、刷新session等接口）
 */
public class UserCloudApi extends BaseCloudApi {


    /** 协议 **/
    public static String HYY = getHttpUrl("configure/get?name=hyy");
    /**
     * Path ads/guide under the same API base.
     */
    public static String ADS_GUIDE = getHttpUrl("ads/guide");
    /**
     * This constant and HYY already end in a name= query string, so callers must add any further
     * parameters with & and not ?. CONFIGURE_GET hits the same path with no query, so the caller
     * must supply name.
     */
    public static String ZCXY = getHttpUrl("configure/get?name=zcxy");
     /** 登录 **/
    public static String USER_LOGIN = getHttpUrl("account/login");
    /** 创建token **/
    public static String USER_AUTHORIZE = getHttpUrl("user/authorize");
    /** 创建无密码的token **/
    public static String ACCOUNT_AUTHORIZEAPP = getHttpUrl("account/authorizeAPP");
    /** 验证码 **/
    public static String USER_CODE = getHttpUrl("account/code");
    /** 注册 **/
    public static String USER_REGISTER = getHttpUrl("account/phoneRegister");
    /** 账号-找回密码 **/
    public static String USER_FIND = getHttpUrl("account/find");
    /** 账号-修改密码 **/
    public static String userUpdatePwd = getHttpUrl("account/updatePwd");
    /** 退出登录 **/
    public static String USER_LOGOUT = getHttpUrl("account/logout");
    /** 意见反馈 **/
    public static String PROBLEM_SAVE = getHttpUrl("suggest/save");
    /** 举报 支持多个 **/
    public static String REPORT_ADDREPORT = getHttpUrl("report/addReport");
    /** 配置参数获取 **/
    public static String CONFIGURE_GET = getHttpUrl("configure/get");
    /** 版本获取 **/
    public static String APP_VERSION_GET = getHttpUrl("app/version/getNewAndroid");
    /** 账号-绑定手机 **/
    public static String USER_UPDATE_MOBILE = getHttpUrl("account/updateMobile");
    /** 三方登录后查询 **/
    public static String USER_HOME = getHttpUrl("user/home");
    /** 用户信息 **/
    public static String GET_USER_INFO = getHttpUrl("account/expand/getUserInfo");
    /** 获取配置文件json **/
    public static String CONTENT_GET = getHttpUrl("content/get");
    /** 解冻 **/
    public static String ACCOUNT_FREEZE = getHttpUrl("account/freeze");
     /** 设置基本 **/
    public static String UPDATE_INFO= getHttpUrl("account/expand/updateInfo");
    /** 区域国家列表 **/
    public static String REGION_GETALLCOUNTRY= getHttpUrl("region/getAllCountry");
    /** 手机号登陆绑定三方 **/
    public static String USER_LOGIN_BIND_MOBILE= getHttpUrl("account/bdLogin");
    /** 收藏 **/
    public static String USER_COLLCET_SAVEUSERCOLLECT= getHttpUrl("user/collcet/saveUserCollect");
    /** 我的收藏 **/
    public static String USER_COLLCET_USERCOLLECTPAGE= getHttpUrl("user/collcet/userCollectPage");
    /** 取消收藏 **/
    public static String USER_COLLCET_REMOVEUSERCOLLECT= getHttpUrl("user/collcet/removeUserCollect");
    /** 用户浏览列表 **/
    public static String USER_COLLCET_BROWPAGE= getHttpUrl("user/collcet/browPage");
    /** 删除浏览 **/
    public static String USER_COLLCET_REMOVEUSERBROW= getHttpUrl("user/collcet/removeUserBrow");
    /** 保存浏览 **/
    public static String USER_COLLCET_SAVEBROW= getHttpUrl("user/collcet/saveBrow");
    /** 足迹 **/
    public static String FANS_SAVEHISTORY= getHttpUrl("fans/saveHistory");
    /** 精品商品 **/
    public static String ZHE_ZHU= getHttpUrl("configure/zheZhu");






















}
