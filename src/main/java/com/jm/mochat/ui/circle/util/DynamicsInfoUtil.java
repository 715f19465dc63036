/*
 * Loads one topic's detail and posts comments or replies through the shared topic HTTP tool,
 * turning the data object of each response into a bean for the caller's RequestCallBack. Each
 * method overrides only the success path, and a reply whose data does not parse is dropped, so
 * errors and empty replies never reach the callback. The two posting methods return before any
 * request when the content is empty.
 */
package com.jm.mochat.ui.circle.util;

import android.content.Context;
import android.text.TextUtils;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.SendCommentBean;
import com.jm.mochat.bean.TopicInfoBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class DynamicsInfoUtil extends XPBaseUtil
{

    public DynamicsInfoUtil(Context context)
    {
        super(context);
    }

    /**
     * Loads the detail for topicId; success receives a TopicInfoBean rather than JSON.
     */
    public void requestTopicInfo(long topicId, final RequestCallBack requestCallBack)
    {
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicDetail(getSessionId(),
                        topicId,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                TopicInfoBean topicInfoBean = GsonUtil.gsonToBean(object.optJSONObject("data"), TopicInfoBean.class);
                                // If parsing yields null, the call ends without notifying the
                                // callback.
                                if (topicInfoBean == null) return;
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(topicInfoBean);
                                }
                            }
                        });
    }

    /**
     * Posts content as a comment on topicId; success gets the SendCommentBean parsed from data.
     */
    public void requestTopicTalk(long topicId, String content, final RequestCallBack requestCallBack)
    {
        // TextUtils.isEmpty also treats null as empty. In either case nothing is sent and the
        // callback is never called, so the caller must show its own prompt.
        if (TextUtils.isEmpty(content))
        {
            return;
        }
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicTalk(getSessionId(), topicId, content,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                SendCommentBean commentBean = GsonUtil.gsonToBean(object.optJSONObject("data"), SendCommentBean.class);
                                if (commentBean == null) return;
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(commentBean);
                                }
                            }
                        });
    }

    /**
     * Posts content as a reply to commentId, with the same empty-content guard and parsing as
     * requestTopicTalk.
     */
    public void requestTalkByComment(long commentId, String content, final RequestCallBack requestCallBack)
    {
        if (TextUtils.isEmpty(content))
        {
            return;
        }
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTalkByComment(getSessionId(), commentId, content,
                        new SimpleErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                SendCommentBean reviewcommentBean = GsonUtil.gsonToBean(object.optJSONObject("data"), SendCommentBean.class);
                                // Same silent drop on a null bean as the comment call.
                                if (reviewcommentBean == null) return;
                                if (requestCallBack != null)
                                {
                                    requestCallBack.success(reviewcommentBean);
                                }
                            }
                        });
    }
}
