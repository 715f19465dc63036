/*
 * Groups the account, profile, favorites and sticker requests. Each turns its arguments into a
 * string parameter map and hands it, with the ResultListener, to one of the shared HttpTool's post
 * or file-upload methods. Requests tied to a login session first call the base class session
 * check; if it flags the id, they return without sending or calling back. The pre-login calls skip
 * that check. Optional fields are left out of the map rather than sent blank. Uploads pair the map
 * with a file map whose keys are numbered by list position. One lazily created instance wraps the
 * HttpTool from the first getInstance call.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.RequestStarMsgBean;
import com.jm.mochat.bean.WeChatUserInfoBean;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.UserCloudApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class UserHttpTool extends BaseHttpTool {

    /**
     * Shared instance. It is null until the first getInstance call and is never reset here.
     */
    private static UserHttpTool userHttpTool;

    /**
     * Builds the instance only on the first call. After that the httpTool argument is ignored and
     * the first one stays in use.
     */
    public static UserHttpTool getInstance(HttpTool httpTool) {
        if (userHttpTool == null) {
            userHttpTool = new UserHttpTool(httpTool);
        }
        return userHttpTool;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private UserHttpTool(HttpTool httpTool){
        super(httpTool);
    }

    /**
     * 获取启动灰度配置
     */
    public void httpGetWelcomeView(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        httpTool.httpLoadNoNetTipPost(UserCloudApi.HYY, params, callback);
    }

    /**
     * 获取欢迎页配置
     */
    public void httpGetAdView(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        httpTool.httpLoadNoNetTipPost(UserCloudApi.ADS_GUIDE, params, callback);
    }

    /**
     * 登录
     */
    public void httpLogin(String mobile, String password, String type, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("type", type);
        // loginType is always the fixed value "0"; callers cannot change it.
        params.put("loginType", "0");
        httpTool.httpLoadNoNetTipPost(UserCloudApi.USER_LOGIN, params, callback);
    }

    /**
     * 微信授权登录
     */
    public void httpAuthorize(String wxId, String wxHead, String wxNick, int type, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", wxId);
        params.put("head", wxHead);
        params.put("nick", wxNick);
        params.put("type", String.valueOf(type));
        // Uses the same fixed loginType as httpLogin. The int type is sent as its decimal text.
        params.put("loginType", "0");
        httpTool.httpLoadNoNetTipPost(UserCloudApi.USER_AUTHORIZE, params, callback);
    }

    /**
     * 微信授权登录（后台接口）
     */
    public void httpAuthorizeApp(String type, final WeChatUserInfoBean userInfoBean, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        // userInfoBean must be non-null because its getters are called directly. The type argument
        // goes under the authorize key, not type.
        params.put("nick", userInfoBean.getNickname());
        params.put("authorize", type);
        params.put("imgUrl", userInfoBean.getHeadimgurl());
        params.put("ids", userInfoBean.getOpenid());
        httpTool.httpLoadNoNetTipPost(UserCloudApi.ACCOUNT_AUTHORIZEAPP, params, callback);
    }

    /**
     * 获取国家列表
     */
    public void httpGetStateList(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        // The country list needs no session and goes through the save-data post.
        httpTool.httpLoadPostSaveData(UserCloudApi.REGION_GETALLCOUNTRY, params, callback);
    }

    /**
     * 注册
     */
    public void httpRegister(String nick, String mobile, String password, String emailCode, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", emailCode);
        params.put("nick", nick);
        // Registration uses plain httpLoadPost, unlike the login calls above, which use the
        // no-net-tip variant.
        httpTool.httpLoadPost(UserCloudApi.USER_REGISTER, params, callback);
    }

    /**
     * 绑定手机号（登录）
     */
    public void httpLoginBindMobile(String mobile, String code, String password, String ids, String countryMobilePrefix, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        params.put("ids", ids);
        params.put("countryMobilePrefix", countryMobilePrefix);
        httpTool.httpLoadPost(UserCloudApi.USER_LOGIN_BIND_MOBILE, params, callback);
    }

    /**
     * 获取验证码
     */
    public void httpGetCode(String mobile, int codeType, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // codeType is sent as decimal text under the type key.
        params.put("type", String.valueOf(codeType));
        httpTool.httpLoadPost(UserCloudApi.USER_CODE, params, callback);
    }

    /**
     * 注册协议
     */
    public void httpZCXY(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        httpTool.httpLoadPost(UserCloudApi.ZCXY, params, callback);
    }

    /**
     * 找回密码
     */
    public void httpFindPsw(String mobile, String password, String code, String type, ResultListener callback) {
        // There is no session check: password recovery runs without a login.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        params.put("type", type);
        httpTool.httpLoadPost(UserCloudApi.USER_FIND, params, callback);
    }

    /**
     * 修改密码
     */
    public void httpAlterPsw(String sessionId, String newPwd, String oldPwd, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("newPwd", newPwd);
        params.put("oldPwd", oldPwd);
        httpTool.httpLoadPost(UserCloudApi.userUpdatePwd, params, callback);
    }

    /**
     * 退出
     */
    public void httpLogout(String sessionId, ResultListener callback) {
        // Logout also requires a session; without one it neither sends nor calls back.
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        httpTool.httpLoadPost(UserCloudApi.USER_LOGOUT, params, callback);
    }

    /**
     * 提交意见反馈
     */
    public void httpSubmitFeedBack(String sessionId, String content, String replyMobile, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // TextUtils.isEmpty covers both null and "", so in either case the contact key is left out
        // instead of sent blank.
        if(!TextUtils.isEmpty(replyMobile)){
            params.put("contact", replyMobile);
        }
        params.put("sessionId", sessionId);
        httpTool.httpLoadPost(UserCloudApi.PROBLEM_SAVE, params, callback);
    }

    /**
     * 用户举报
     */
    public void httpReportAddreport(String sessionId, String type, String content, String beiaccountid, String contact, int ids, List<File> fileArr, ResultListener callback) {
        // A report with a flagged session is dropped without a callback.
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("ids", type);
        params.put("content", content);
        params.put("reason", beiaccountid);
        params.put("type", String.valueOf(ids));
        params.put("contact", contact);

        // Images are keyed from 1 in list order, so two files become img1 and img2. A null or
        // empty list still uploads, with an empty file map.
        Map<String, File> files = new HashMap<>();
        if (fileArr != null && fileArr.size() > 0) {
            for (int i = 0; i < fileArr.size(); i++) {
                files.put("img" + (i + 1), fileArr.get(i));
            }
        }
        // Uses the file-upload path, so attachments and text fields go in one request.
        httpTool.httpLoadFile(UserCloudApi.REPORT_ADDREPORT, params, files, callback);
    }

    /**
     * 关于我们
     */
    public void httpAboutUs(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", "gywm");
        httpTool.httpLoadPostSaveData(UserCloudApi.CONFIGURE_GET, params, callback);
    }

    /**
     * 检查版本
     */
    public void httpCheckVersion(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        httpTool.httpLoadPost(UserCloudApi.APP_VERSION_GET, params, callback);
    }

    /**
     * 绑定手机号
     */
    public void httpBindMobile(String sessionId, String mobile, String code, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("mobile", mobile);
        params.put("code", code);
        httpTool.httpLoadPost(UserCloudApi.USER_UPDATE_MOBILE, params, callback);
    }

    /**
     * 个人信息页的头部
     */
    public void httpUserInfo(String sessionId, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        httpTool.httpLoadPost(UserCloudApi.USER_HOME, params, callback);
    }

    /**
     * 绑定手机号  第三方登录
     */
    public void httpUserLoginBind(String mobile, int code, String password, String deviceId, String countryMobilePrefix, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", String.valueOf(code));
        params.put("ids", deviceId);
        params.put("countryMobilePrefix", countryMobilePrefix);
        // password must not be null, because isEmpty is called on it. An empty password leaves the
        // key out, whereas httpLoginBindMobile always sends it.
        if (!password.isEmpty()) {
            params.put("password", password);
        }
        httpTool.httpLoadPost(UserCloudApi.USER_LOGIN_BIND_MOBILE, params, callback);
    }

    /**
     * 获取个人信息
     */
    public void httpGetUserInfo(String sessionId, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        httpTool.httpLoadPostSaveData(UserCloudApi.GET_USER_INFO, params, callback);
    }

    /**
     * 获取内容详情
     */
    public void httpContentGet(int id, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The int id is sent as decimal text through the save-data post.
        httpTool.httpLoadPostSaveData(UserCloudApi.CONTENT_GET, params, callback);
    }

    /**
     * 账号冻结
     */
    public void httpAccountFreeze(String beiAccountId, ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        // The argument is sent under the sessionId key and does not go through the session check.
        params.put("sessionId", beiAccountId);
        httpTool.httpLoadPostSaveData(UserCloudApi.ACCOUNT_FREEZE, params, callback);
    }

    /**
     * 修改个人信息
     */
    public void httpUpdateUserInfo(String sessionId, String nick, int sex, File file, String time, String idCard, String trueName,
                                   String shengId, String shiId, String quId, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Each text field is optional. A null leaves its key out of the request, but an empty
        // string is still sent.
        if (nick != null) {
            params.put("nick", nick);
        }
        // -1 is the sentinel for leaving sex out. Any other value, including 0, is sent.
        if (sex != -1) {
            params.put("sex", String.valueOf(sex));
        }
        if (time != null) {
            params.put("birth", time);
        }
        if (idCard != null) {
            params.put("idcard", idCard);
        }
        if (trueName != null) {
            params.put("realName", trueName);
        }
        if (shengId != null) {
            params.put("shengId", shengId);
        }
        if (shiId != null) {
            params.put("shiId", shiId);
        }
        if (quId != null) {
            params.put("quId", quId);
        }

        Map<String, File> files = new HashMap<>();
        // The avatar is attached only when the File is non-null and exists on disk; otherwise the
        // upload goes with an empty file map.
        if (file != null && file.exists()) {
            files.put("avatar", file);
        }
        // The text fields and the optional avatar travel together in one upload call.
        httpTool.httpLoadFile(UserCloudApi.UPDATE_INFO, params, files, callback);
    }

    /**
     * 是否开启手机号或者app搜索用户
     */
    public void httpUpdateUserIsSearch(String sessionId, String time, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Shares UPDATE_INFO with httpUpdateUserInfo. It sends only sessionId and the isSearch
        // value, taken from the time argument, with no files.
        params.put("isSearch", time);

        Map<String, File> files = new HashMap<>();
        httpTool.httpLoadFile(UserCloudApi.UPDATE_INFO, params, files, callback);
    }

    /**
     * 收藏
     */
    public void httpSaveStar(String sessionId, String str, List<ForwardingMessageBean> messageList, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        // IdentityHashMap compares keys by reference. Every key put here is a distinct literal and
        // each is put once, so the map holds one entry per key.
        Map<String, String> params = new IdentityHashMap<>();
        Map<String, File> files = new HashMap<>();

        List<RequestStarMsgBean> starMsgs = new ArrayList<>();
        params.put("sessionId", sessionId);
        // messageList must be non-null. Every element needs a non-null object name, and each kept
        // element a non-null content, because both are dereferenced without checks.
        for (ForwardingMessageBean messageBean : messageList) {
            //判断消息类型
            boolean isStarMsg = messageBean.getObjectName().equals("RC:TxtMsg")
                    || messageBean.getObjectName().equals("XP:TxtMsg")
                    || messageBean.getObjectName().equals("RC:VcMsg")
                    || messageBean.getObjectName().equals("RC:ImgMsg")
                    || messageBean.getObjectName().equals("RC:SightMsg")
                    || messageBean.getObjectName().equals("XP:EmojiMsg");
            // Only the six object names above become favorites; any other message is skipped
            // without error.
            if (isStarMsg) {
                // Null content text and a null thumbnail are replaced by "", so the JSON carries
                // empty strings instead of nulls.
                RequestStarMsgBean starMsgBean = new RequestStarMsgBean();
                //收藏项发送时间
                starMsgBean.setTime(String.valueOf(messageBean.getSentTime()));
                //聊天对象id
                starMsgBean.setBeiCollectorId(messageBean.getSenderUserId());
                //聊天对象名
                starMsgBean.setBeiUserName(messageBean.getSendName());
                //收藏内容 文字内容\图片地址\语音地址\视频地址
                starMsgBean.setContent(messageBean.getContent().getContent() == null ? "" : messageBean.getContent().getContent());
                //语音时长/视频时长
                starMsgBean.setDuration(String.valueOf(messageBean.getContent().getDuration()));
                //视频封面路径
                starMsgBean.setVideoCover(messageBean.getContent().getThumb() == null ? "" : messageBean.getContent().getThumb());

                //收藏类型 1文字 2图片 3语音 4视频 5emoji
                switch (messageBean.getObjectName()) {
                    case "RC:TxtMsg":
                    case "XP:TxtMsg":
                        starMsgBean.setType(String.valueOf(1));
                        break;
                    case "RC:ImgMsg":
                        starMsgBean.setType(String.valueOf(2));
                        break;
                    case "RC:VcMsg":
                        starMsgBean.setType(String.valueOf(3));
                        break;
                    case "RC:SightMsg":
                        starMsgBean.setType(String.valueOf(4));
                        break;
                    case "XP:EmojiMsg":
                        starMsgBean.setType(String.valueOf(5));
                        break;
                    // Unreachable given the filter above, since only the six listed names get this
                    // far.
                    default:
                        starMsgBean.setType(String.valueOf(1));
                        break;
                }
                // Only kept messages are collected, and starMsgs keeps the order of messageList.
                starMsgs.add(starMsgBean);
            }
        }

        //处理语音File
        List<RequestStarMsgBean> voiceList = new ArrayList<>();
        // Voice entries keep their order in starMsgs. Example: kept messages text, voice, image,
        // voice give voiceIndex 0 and 1, files voice0 and voice1, and voiceSum "2".
        for (RequestStarMsgBean bean : starMsgs) {
            if (bean.getType().equals("3")) {
                voiceList.add(bean);
            }
        }
        for (int i = 0; i < voiceList.size(); i++) {
            voiceList.get(i).setVoiceIndex(i);
            // Each voice file path is the bean's content string, which is also serialized into
            // str.
            files.put("voice" + i, new File(voiceList.get(i).getContent()));
        }
        params.put("voiceSum", String.valueOf(voiceList.size()));

        //处理视频Cover File
        List<RequestStarMsgBean> videoCoverList = new ArrayList<>();
        // Video entries get the same treatment: the i-th one gets videoCoverIndex i, and its
        // thumbnail path is uploaded as videoCover followed by i.
        for (RequestStarMsgBean bean : starMsgs) {
            if (bean.getType().equals("4")) {
                videoCoverList.add(bean);
            }
        }
        for (int i = 0; i < videoCoverList.size(); i++) {
            videoCoverList.get(i).setVideoCoverIndex(i);
            files.put("videoCover" + i, new File(videoCoverList.get(i).getVideoCover()));
        }
        params.put("videoCoverSum", String.valueOf(videoCoverList.size()));

        // Serialization must come after the index loops, because the indices are written into the
        // beans that become the str JSON. With no kept messages, str is "[]" and both sums are
        // "0".
        Gson gson = new Gson();
        params.put("str", gson.toJson(starMsgs));
        // The str argument goes under title, while the str key holds the JSON list.
        params.put("title", str);

        httpTool.httpLoadFile(UserCloudApi.USER_COLLCET_SAVEUSERCOLLECT, params, files, callback);
    }

    /**
     * 收藏列表
     */
    public void httpStarList(String sessionId, String keyword, int pagerNum, int pageSize, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("pageNumber", String.valueOf(pagerNum));
        params.put("pageSize", String.valueOf(pageSize));
        // keyword is optional; null or empty sends no keyword key.
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        httpTool.httpLoadPost(UserCloudApi.USER_COLLCET_USERCOLLECTPAGE, params, callback);
    }

    /**
     * 删除收藏
     */
    public void httpDelStar(String sessionId, List<Long> time, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // All ids go comma-separated under one key. An empty list sends just sessionId.
        StringBuilder ids = new StringBuilder();
        for (long b : time) {
            // The separator goes before every id except the first, so ids 12 and 34 give "12,34".
            ids.append(ids.length() == 0 ? "" : ",").append(b);
        }
        if (ids.length() > 0) {
            params.put("userCollectCategroyIds", ids.toString());
        }
        httpTool.httpLoadPost(UserCloudApi.USER_COLLCET_REMOVEUSERCOLLECT, params, callback);
    }

    /**
     * 表情列表
     */
    public void httpEmojiList(String sessionId, int i, int pageSize, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // The i argument is the page number, sent as pageNumber.
        params.put("pageNumber", String.valueOf(i));
        params.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPost(UserCloudApi.USER_COLLCET_BROWPAGE, params, callback);
    }

    /**
     * 删除表情
     */
    public void httpDelEmoji(String sessionId, String time, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // time is passed through unchanged as the ids value.
        params.put("ids", time);
        httpTool.httpLoadPost(UserCloudApi.USER_COLLCET_REMOVEUSERBROW, params, callback);
    }

    /**
     * 收藏图片
     */
    public void httpSaveEmoji(String sessionId, List<File> messageList, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        Map<String, File> files = new HashMap<>();
        // A null or empty list uploads sessionId alone, with no browSum and an empty file map.
        if (messageList != null && messageList.size() > 0) {
            // Files are keyed from 0, so three images give brow0 to brow2 and browSum "3".
            params.put("browSum", String.valueOf(messageList.size()));
            for (int i = 0; i < messageList.size(); i++) {
                files.put("brow" + i, messageList.get(i));
            }
        }
        httpTool.httpLoadFile(UserCloudApi.USER_COLLCET_SAVEBROW, params, files, callback);
    }

    /**
     * 记录用户访问记录
     */
    public void httpSaveHistory(String BeiaccountId, int ids, String str, String msg, ResultListener callback) {
        // The first argument is both checked as the session id and sent under the sessionId key.
        if (checkSessionIdNull(BeiaccountId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", BeiaccountId);
        // ids is sent as decimal text under type, and str goes under receiverId.
        params.put("type", String.valueOf(ids));
        params.put("receiverId", str);
        params.put("message", msg);
        httpTool.httpLoadPost(UserCloudApi.FANS_SAVEHISTORY, params, callback);
    }

    /**
     * 设置-折扣说明
     */
    public void httpZheZhu(ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        // Sent with an empty parameter map through plain httpLoadPost.
        httpTool.httpLoadPost(UserCloudApi.ZHE_ZHU, params, callback);
    }
}
