/*
 * Wraps each group HTTP request of the app in a method that turns the group tool's result listener
 * into a RequestCallBack. Every method gets the group tool from HttpCenter.getInstance for this
 * helper's context, forwards its arguments with an anonymous listener and returns at once; the
 * callback runs later, when the listener's normal or error method is called. On success most
 * methods pass the raw JSONObject through, while a few first turn the "data" field into beans, a
 * list or a string. Only some methods override error to call the callback after the base handling;
 * the rest leave failures to the base listener alone. Methods with no session argument read it
 * from getSessionId(), which they inherit from XPBaseUtil.
 */
package com.jm.mochat.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.BannedListBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupListBean;
import com.jm.mochat.bean.GroupModuleInfoBean;
import com.jm.mochat.bean.StrangeGroupBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Helper for Group Http API
 */

public class XPGroupModuleUtil extends XPBaseUtil {

    /**
     * The Context goes to XPBaseUtil. Every request below reads getContext() or getActivity() from
     * there, so this argument decides which HttpCenter instance is used and which context each
     * listener is built with.
     */
    public XPGroupModuleUtil(Context context) {
        super(context);
    }

    /**
     * Leaves group gid using the session id the caller passes in. Only normal is overridden, so
     * requestCallBack hears of success alone; on failure SimpleErrorResultListener's own error
     * handling runs and the callback is never called.
     */
    public void httpExitGroup(String sessionid, long gid, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpExitGroup(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * 邀请加入群
     *
     * @param gid       group id
     * @param header    sid
     * @param unionId   客户id
     * @param sessionid sessionid
     */
    public void httpInvitationJoinGroup(String header,   long gid, String unionId ,String sessionid,   final RequestCallBack requestCallBack) {
        // Arguments go out in the order header, gid, unionId, sessionid. This is not the
        // session-first order most methods here use, so it has to match the group tool's signature
        // exactly.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpInvitationJoinGroup(header,   gid,unionId ,sessionid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    // super.error runs first, so the base listener's own handling happens before
                    // the caller sees the failure. The callback then gets the same raw error
                    // response.
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }




    /**
     * 审核是否申请进群
     * @param gid           group id
     * @param unionid       客户group中的id
     * @param status        审核状态 0不通过  1通过
     * @param reason        0通过，其他通过的原因
     * @param requestCallBack
     */

    public void httpCheckJoinGroup(long gid, String unionid , long status, String reason,final RequestCallBack requestCallBack) {

        // Unlike the invitation call, the session comes from the inherited getSessionId() and not
        // from a parameter. status and reason are forwarded unchanged, so only the server enforces
        // the 0/1 values documented above.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpCheckJoinGroup(  getSessionId(),gid,unionid ,status, reason, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                }); }

    /**
     * 申请加入群
     *
     * @param userId      user id
     * @param gid         group id
     * @param sessionkey  sessionkey
     * @param href        href
     */
    public void httpApplicationJoinGroup(long userId,   long gid,String sessionkey,  String href, final RequestCallBack requestCallBack) {
        // This is the only request in this helper built on LoadingCodeResultListener with the
        // activity. Every other request uses a SimpleErrorResultListener.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpApplicationJoinGroup(getSessionId(),userId,   gid,sessionkey, href, new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    // error does not call super.error here, so the base listener's error behaviour
                    // is replaced and only requestCallBack reacts to a failure.
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        requestCallBack.error(response);
                    }
                });
    }

    /**
     * Sends the title, the tag, the users string and the File pic as given, and passes no session
     * id from this layer. Failures go through base handling first and are then passed to the
     * callback.
     */
    public void httpCreateGroup(String title, String tag, String users, File pic, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpCreateGroup(title, tag, users, pic, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }

    /**
     * 群列表
     *
     * @param sid
     * @param page
     * @param requestCallBack
     */
    public void httpGroupList(String sid, String page, final RequestCallBack requestCallBack) {
        // page is a String here, while the later paged calls take int page numbers. It is
        // forwarded exactly as the caller formats it.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGroupList(sid, page, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        // gsonToList maps each element of the data array to a GroupListBean, so
                        // the callback receives a List and not the JSONObject.
                        List<GroupListBean> list = GsonUtil.gsonToList(response.optJSONArray("data"), GroupListBean.class);
                        // When parsing gives null, neither success nor error is called, and a
                        // caller waiting on the callback gets no reply at all.
                        if (null != list) {
                            requestCallBack.success(list);
                        }
                    }
                });
    }

    /**
     * Searches the members of group gid with the query text. Only success reaches the callback;
     * failures stop in SimpleErrorResultListener.
     */
    public void httpSearchGroupUsers(String sessionid, long gid, String query, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpSearchGroupUsers(sessionid, gid, query, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * users is one string carrying the members whose ban is lifted, forwarded as is. The callback
     * hears about both success and, after base handling, failure.
     */
    public void httpRemoveBannedToPost(String sessionid, long gid, String users, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpRemoveBannedToPost(sessionid, gid, users, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }

    /**
     * Uses the session passed in by the caller, not the inherited one, to fetch the banned members
     * of gid.
     */
    public void httpGetBannedToPostUsers(String sessionid, long gid, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGetBannedToPostUsers(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        // Both checks guard the parse. A null response, or a data field that is
                        // missing or not an array, skips the callback entirely instead of
                        // delivering an empty list.
                        if (null != response && null != response.optJSONArray("data")) {
                            List<BannedListBean> bannedListBeans = GsonUtil.gsonToList(response.optJSONArray("data"), BannedListBean.class);

                            // The list is passed on without its own null check, unlike
                            // httpGroupList, which drops a null result.
                            requestCallBack.success(bannedListBeans);
                        }
                    }
                });
    }

    /**
     * Takes no user ids, only gid and an int status, together with the inherited session. The raw
     * response goes to success, and errors are not forwarded.
     */
    public void httpSetBannedToPost(long gid, int status, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpSetBannedToPost(getSessionId(), gid, status, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * Fetches the admin list of gid with the inherited session and hands the unparsed JSONObject
     * to the callback. Callers must read the data field themselves.
     */
    public void httpAdminList(long gid, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpAdminList(getSessionId(), gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * user_ids is one string that may name several users. Errors reach the callback after
     * SimpleErrorResultListener has handled them.
     */
    public void httpAddAdmin(long gid, String user_ids, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpAddAdmin(getSessionId(), gid, user_ids, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }

    /**
     * Mirrors httpAddAdmin, except that the session is a parameter and only success is forwarded.
     */
    public void httpRemoveAdmin(String sessionid, long gid, String user_ids, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpRemoveAdmin(sessionid, gid, user_ids, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * The method name is spelled as it appears in the group tool call. Success passes the raw
     * response for gid.
     */
    public void httpSearchNotGroupFirend(String sessionid, long gid, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpSearchNotGroupFirend(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * tag_id is a string filter sent with the caller's session. The unparsed response goes to
     * success.
     */
    public void httpMyGroupList(String sessionid, String tag_id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpMyGroupList(sessionid, tag_id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }


    /**
     * Builds its listener with getActivity() instead of getContext(), as the member-management
     * calls further down do. query, page and page_count pass through without checks.
     */
    public void httpGroupUsers(String sessionid, long gid, String query, int page, int page_count, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGroupUsers(sessionid, gid, query, page, page_count, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        // A null response skips the callback, so in that case the caller gets
                        // neither success nor error.
                        if (response != null) {
                            requestCallBack.success(response);
                        }

                    }
                });
    }
    /**
     * The group id is named id here. user_ids lists the members to remove, and both success and
     * failure reach the callback.
     */
    public void httpRemoveGroupUsers(String sessionid, long id, String user_ids, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpRemoveGroupUsers(sessionid, id, user_ids, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }

    /**
     * Dissolves group id with the sid the caller passes. Only the success path is forwarded.
     */
    public void httpDissolveGroup(String sid, long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpDissolveGroup(sid, id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * All seven values are forwarded unchanged in the order sid, id, title, intro, file,
     * union_scheme_id, join_pre. Any reordering must be mirrored in the group tool's signature.
     */
    public void httpUpDateGroupMessage(String sid, long id, String title, String intro, File file, int union_scheme_id, String join_pre, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpUpDateGroupMessage(sid, id, title, intro, file, union_scheme_id, join_pre, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }

    /**
     * Fetches members of gid with the caller's session. Success hands over the raw JSONObject, and
     * failures are not forwarded.
     */
    public void httpGet20GroupUsers(String sessionid, long gid, final RequestCallBack requestCallBack) {

        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGet20GroupUsers(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {

                        requestCallBack.success(response);

                    }
                });
    }

    public void httpGetGroupDetails(String sessionid, long gid, final RequestCallBack requestCallBack) {

        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGetGroupDetails(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        // data is read straight from the response. The callback fires only when
                        // gsonToBean returns a GroupDetailsBean; a null bean means no callback.
                        GroupDetailsBean bean = GsonUtil.gsonToBean(response.optJSONObject("data"), GroupDetailsBean.class);
                        if (bean != null) {
                            requestCallBack.success(bean);
                        }

                    }
                });
    }


    public void httpGetOthrGroupDetails(String sessionid, long gid, final RequestCallBack requestCallBack) { //stranger
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGetOthrGroupDetails(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        // Same flow as httpGetGroupDetails, except that the data object becomes a
                        // StrangeGroupBean.
                        StrangeGroupBean bean = GsonUtil.gsonToBean(response.optJSONObject("data"), StrangeGroupBean.class);
                        if (bean != null) {
                            requestCallBack.success(bean);
                        }

                    }
                });
    }


    //此处修改群昵称
    public void httpSetGroupUserNick(long gid, String name, int user_id, final RequestCallBack loadingCodeResultListener) {

        // The RequestCallBack parameter is named loadingCodeResultListener. user_id is an int
        // here, where most other user ids in this helper are long. The session comes from
        // getSessionId().
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpSetGroupUserNick(getSessionId(), gid, name, user_id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        loadingCodeResultListener.success(response);
                    }
                });
    }


    /**
     * Sends only the inherited session and gid, and passes the raw response to success. Errors
     * stop in the base listener.
     */
    public void httpSetGroupIsOpen( long gid, final RequestCallBack requestCallBack) {

        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpSetGroupIsOpen(getSessionId(), gid,  new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }
                });
    }
    /**
     * id names the member taking over group gid. Success forwards the raw response.
     */
    public void httpTransferGroupManagerial(long gid,  long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpTransferGroupManagerial(getSessionId(), gid,  id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);

                    }

                    // error is overridden but only delegates to super, so requestCallBack is never
                    // told about a failed transfer.
                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                    }
                });
    }
    //群设置加好友
    public void httpStrangerChat(String sessionId, long gid, long user_id, final RequestCallBack requestCallBack) {
        // Sends gid and user_id with the caller's session. Success passes the raw response
        // through.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpStrangerChat(sessionId, gid, user_id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);

                    }
                });
    }

    /**
     * 禁言群成员
     *
     * @param sid             groupid
     * @param userCustomerId  unionid
     * @param banneds         禁言的秒数
     * @param ban_list        多个人要禁言
     * @param requestCallBack
     */
    public void httpAddBannedToPost(String sid, long gid, long userCustomerId, long banneds, String ban_list, final RequestCallBack requestCallBack) {
        // Both the single userCustomerId and the ban_list string are forwarded, along with the
        // duration banneds in seconds and gid. The callback hears both outcomes, the error one
        // after base handling.
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpAddBannedToPost(sid, gid, userCustomerId, banneds, ban_list, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        requestCallBack.success(response);
                    }

                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);
                        requestCallBack.error(response);
                    }
                });
    }


    /**
     * Unlike most methods, success delivers a String and not a JSONObject.
     */
    public void httpGetGroupQRCode(String sessionid, long gid, final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGetGroupQRCode(sessionid, gid, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        if (response != null) {
                            // optString reads data as a String without throwing when the key is
                            // missing or holds another type, and that string goes to the callback
                            // as is.
                            String qrCodeUrl = response.optString("data");
                            loadingCodeResultListener.success(qrCodeUrl);
                        }
                    }
                });
    }


    /**
     * Looks up member id of group gid with the inherited session.
     */
    public void httpGetGroupMember(long gid, long id, final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGetGroupMember(getSessionId(), gid, id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        if (response != null) {
                            // The result of gsonToBean is passed on whether or not it is null.
                            // This differs from the detail methods, which drop a null bean.
                            GroupModuleInfoBean groupModuleInfoBean = GsonUtil.gsonToBean(response.optJSONObject("data"), GroupModuleInfoBean.class);
                            loadingCodeResultListener.success(groupModuleInfoBean);
                        }
                    }
                });
    }

    /**
     * updae is forwarded as given alongside gid. A null response skips success, while failures run
     * base handling and then reach the callback.
     */
    public void httpGroupAuditInvitation(long gid, long updae,final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
        .httpGroupAuditInvitation(getSessionId(), gid, updae,new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject response, Object[] obj) {
                if (response != null) {
                    loadingCodeResultListener.success(response);
                }
            }
            @Override
            public void error(int code, JSONObject response, Object[] obj) {
                super.error(code, response, obj);
                loadingCodeResultListener.error(response);
            }
        });
    }

    /**
     * Paged member-management list for gid. page and page_size are sent unchecked, and a null
     * response skips success.
     */
    public void httpGroupManagement(long gid, int page, int page_size, final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGroupManagement(getSessionId(), gid, page, page_size, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        if (response != null) {
                            loadingCodeResultListener.success(response);
                        }
                    }

                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);

                        loadingCodeResultListener.error(response);
                    }
                });
    }

    /**
     * Same shape as httpGroupManagement, with the extra days count placed after page_size. Both
     * outcomes reach the callback.
     */
    public void httpGroupNotActive(long gid, int page, int page_size, int days, final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGroupNotActive(getSessionId(), gid, page, page_size,days, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        if (response != null) {
                            loadingCodeResultListener.success(response);
                        }
                    }

                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);

                        loadingCodeResultListener.error(response);
                    }
                });
    }


    /**
     * Takes the same parameters in the same order as httpGroupNotActive but calls the group tool's
     * httpGroupExit. Errors are forwarded after base handling.
     */
    public void httpGroupExit(long gid, int page, int page_size, int days,  final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
                .httpGroupExit(getSessionId(), gid, page, page_size,days, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject response, Object[] obj) {
                        if (response != null) {
                            loadingCodeResultListener.success(response);
                        }
                    }

                    @Override
                    public void error(int code, JSONObject response, Object[] obj) {
                        super.error(code, response, obj);

                        loadingCodeResultListener.error(response);
                    }
                });
    }

    /**
     * Applies to every member listed in the user_ids string of group gid. The raw response goes to
     * success, and errors run base handling first.
     */
    public void httpGroupBatchSetGagRed(long gid,  String user_ids, final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
        .httpGroupBatchSetGagRed(getSessionId(), gid,  user_ids,new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject response, Object[] obj) {
                if (response != null) {
                    loadingCodeResultListener.success(response);
                }
            }

            @Override
            public void error(int code, JSONObject response, Object[] obj) {
                super.error(code, response, obj);

                loadingCodeResultListener.error(response);
            }
        });
    }

    /**
     * The single-member form of the batch call: one user_id plus an int status. A null response
     * skips success, and failures reach the callback after super.error.
     */
    public void httpGroupSetGagRedOne(long gid, long user_id,int status,  final RequestCallBack loadingCodeResultListener) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool()
        .httpGroupSetGagRedOne(getSessionId(), gid,  user_id, status,new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject response, Object[] obj) {
                if (response != null) {
                    loadingCodeResultListener.success(response);
                }
            }

            @Override
            public void error(int code, JSONObject response, Object[] obj) {
                super.error(code, response, obj);

                loadingCodeResultListener.error(response);
            }
        });
    }


}
