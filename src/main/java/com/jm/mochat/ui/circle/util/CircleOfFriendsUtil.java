/*
 * Wraps the topic endpoints of the shared HTTP tool for the friends-circle screens. Each method
 * sends the session id from the base class together with its own arguments, then turns the
 * listener's callbacks into calls on a RequestCallBack. requestTopicList, requestHotTopicList,
 * requestMyTopicList and requestTopicPageOnes override success, server error and transport
 * failure, and forward errors only after the listener's own handling in super. Every other method
 * except httpTopicReadNum overrides only success, so on error its callback hears nothing. Some
 * methods forward the whole response and others only its data field or beans parsed from it, so
 * callers must know which shape each one delivers.
 */
package com.jm.mochat.ui.circle.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleCodeResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.MyFansAndMyFollowBean;
import com.jm.mochat.bean.ZanBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields of its own; every request builds a fresh anonymous listener that captures the
 * caller's callback, so overlapping requests do not interfere through this object.
 */
public class CircleOfFriendsUtil extends XPBaseUtil
{

    /**
     * The context goes to the base class, which supplies the getContext, getActivity and
     * getSessionId used by every request below.
     */
    public CircleOfFriendsUtil(Context context)
    {
        super(context);
    }

    /**
     * Fetches one page of the general topic feed. pageNo and pageSize go to the server unchecked,
     * and success receives the complete response object, so the caller must unwrap data itself.
     */
    public void requestTopicList(int pageNo, int pageSize, final RequestCallBack requestCallBack)
    {
        // This method and requestHotTopicList build their listener from getActivity(), while the
        // rest of the class passes getContext().
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicPage(getSessionId(),
                        pageNo,
                        pageSize,
                        new SimpleErrorResultListener(getActivity())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                // Every callback use in this method is guarded, so passing null
                                // simply fires the request and ignores the result.
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }

                            @Override
                            public void error(int id, JSONObject object, Object[] obj)
                            {
                                // super runs first, so the listener's default error handling
                                // happens before the caller sees the error JSON.
                                super.error(id, object, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(object);
                                }
                            }

                            @Override
                            public void fail(int id, Call call, Exception e, Object[] obj)
                            {
                                // A transport failure reaches the same error method as a server
                                // error, but with the Exception instead of a JSONObject, so the
                                // callback's error handler must accept both kinds.
                                super.fail(id, call, e, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(e);
                                }
                            }
                        });
    }

    /**
     * Same flow as requestTopicList, against the hot-topic endpoint; success again gets the whole
     * response.
     */
    public void requestHotTopicList(int pageNo, int pageSize, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpHotTopicPage(getSessionId(),
                        pageNo,
                        pageSize,
                        new SimpleErrorResultListener(getActivity())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }

                            @Override
                            public void error(int id, JSONObject object, Object[] obj)
                            {
                                super.error(id, object, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(object);
                                }
                            }

                            @Override
                            public void fail(int id, Call call, Exception e, Object[] obj)
                            {
                                super.fail(id, call, e, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(e);
                                }
                            }
                        });
    }

    /**
     * Same success, error and failure mapping as requestTopicList, against the httpPageMy
     * endpoint.
     */
    public void requestMyTopicList(int pageNo, int pageSize, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpPageMy(getSessionId(),
                        pageNo,
                        pageSize,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }

                            @Override
                            public void error(int id, JSONObject object, Object[] obj)
                            {
                                super.error(id, object, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(object);
                                }
                            }

                            @Override
                            public void fail(int id, Call call, Exception e, Object[] obj)
                            {
                                super.fail(id, call, e, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(e);
                                }
                            }
                        });
    }

    /**
     * Pages the topics for userId. Unlike the other pagers, success receives only the data object
     * rather than the whole response.
     */
    public void requestTopicPageOnes(int pageNo, int pageSize, long userId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicPageOnes(getSessionId(),
                        pageNo,
                        pageSize,
                        userId,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                // optJSONObject yields null when data is absent or is not an
                                // object, which the next line checks.
                                JSONObject data = object.optJSONObject("data");
                                // A response without a data object stops here: neither success nor
                                // error is called, so a caller waiting for either gets no answer.
                                if (data == null) return;
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(data);
                                }
                            }

                            @Override
                            public void error(int id, JSONObject object, Object[] obj)
                            {
                                super.error(id, object, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(object);
                                }
                            }

                            @Override
                            public void fail(int id, Call call, Exception e, Object[] obj)
                            {
                                super.fail(id, call, e, obj);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.error(e);
                                }
                            }
                        });
    }

    /**
     * Fetches the wall image value. Only success is overridden, and it passes the data field as a
     * String; when data is missing, optString supplies its default instead of null, so success
     * still fires.
     */
    public void requestWallImg(final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpGetWallImg(getSessionId(),
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object.optString("data"));
                                }
                            }
                        });
    }

    /**
     * Deletes topicId; success receives the full response, and errors get only the listener's
     * default handling.
     */
    public void requestTopicDelete(long topicId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicDelete(getSessionId(),
                        topicId,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }
                        });
    }

    /**
     * Follows userId; as with the delete call, only the success path reaches the callback.
     */
    public void httpAddFollow(long userId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpAddFollow(getSessionId(), userId,
                        new SimpleErrorResultListener(getContext())
                        {

                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }
                        });
    }

    /**
     * Removes the follow on userId, mirroring httpAddFollow.
     */
    public void httpDelFollow(long userId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpDelFollow(getSessionId(), userId,
                        new SimpleErrorResultListener(getContext())
                        {

                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }
                        });
    }

    /**
     * Pages the accounts returned by the follow endpoint, filtered by keyWord. Success delivers a
     * List of MyFansAndMyFollowBean parsed from data.list instead of JSON.
     */
    public void httpMyFollow(String keyWord, final int pageNo, int pageSize, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpMyFollow(getSessionId(), keyWord, pageNo, pageSize,
                        new SimpleErrorResultListener(getContext())
                        {

                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                // The null check wraps the parsing, so with no callback the
                                // response is not parsed at all.
                                if (requestCallBack != null)
                                {
                                    // A response with no "data" object is treated like one with
                                    // no "list".
                                    JSONObject data = object.optJSONObject("data");
                                    JSONArray list = data == null ? null : data.optJSONArray("list");
                                    // Only an absent list stops here; an empty JSON array
                                    // continues to the parser.
                                    if (list == null) return;
                                    List<MyFansAndMyFollowBean> beans = GsonUtil.gsonToList(list, MyFansAndMyFollowBean.class);
                                    // A null parse result is dropped silently, again without
                                    // calling error.
                                    if (beans != null)
                                    {
                                        requestCallBack.success(beans);
                                    }
                                }
                            }
                        });
    }

    /**
     * Same parsing and silent drops as httpMyFollow, against the fans endpoint.
     */
    public void httpMyFans(String keyWord, final int pageNo, int pageSize, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpMyFans(getSessionId(), keyWord, pageNo, pageSize,
                        new SimpleErrorResultListener(getContext())
                        {

                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    // Same as in httpMyFollow: a missing "data" object is treated
                                    // like a missing list.
                                    JSONObject data = object.optJSONObject("data");
                                    JSONArray list = data == null ? null : data.optJSONArray("list");
                                    if (list == null) return;
                                    List<MyFansAndMyFollowBean> beans = GsonUtil.gsonToList(list, MyFansAndMyFollowBean.class);
                                    if (beans != null)
                                    {
                                        requestCallBack.success(beans);
                                    }
                                }
                            }
                        });
    }

    /**
     * Calls the follow-count endpoint and hands over the full response; the caller reads the
     * fields it needs.
     */
    public void httpFollowCount(final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpFollowCount(getSessionId(),
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(object);
                                }
                            }
                        });
    }

    /**
     * Sends the Zan request for topicId; success receives a ZanBean built from the data object.
     */
    public void requestTopicZan(long topicId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicZan(getSessionId(),
                        topicId,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                // Parsing happens before the callback check. Unlike
                                // requestTopicInfo in DynamicsInfoUtil, the result is forwarded
                                // without a null check.
                                ZanBean zanBean = GsonUtil.gsonToBean(object.optJSONObject("data"), ZanBean.class);
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(zanBean);
                                }
                            }
                        });
    }

    /**
     * Uses a SimpleCodeResultListener, which is built without any context, and maps normal to
     * success and error to error, each with the full JSON.
     */
    public void httpTopicReadNum(final RequestCallBack callBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicReadNum(getSessionId(), new SimpleCodeResultListener()
                {
                    @Override
                    public void normal(int id, JSONObject object, Object[] objParent)
                    {
                        // callBack is used without a null check here, so this method needs a
                        // non-null callback, unlike the rest of the class.
                        callBack.success(object);
                    }

                    @Override
                    public void error(int id, JSONObject object, Object[] objParent)
                    {
                        // Whatever SimpleCodeResultListener classes as an error arrives here with
                        // the response JSON. There is no fail override, so transport failures
                        // follow that class's own handling.
                        callBack.error(object);
                    }
                });
    }
}
