/*
 * Wraps the world video and comment requests of the shared HTTP helper so that callers pass only
 * business arguments and a RequestCallBack. Each method fetches the world HTTP tool from
 * HttpCenter, adds the session id from the base class, and supplies a SimpleErrorResultListener
 * that turns the raw reply into callback calls. A successful reply reaches callBack.success only
 * when its JSON body is non-null. The list, comment-list and comment-like methods also pass
 * failures to callBack.error. The others leave failures to the listener's own handling.
 */
package com.jm.mochat.ui.world.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * @desc 用于与朋友圈
 */

public class XPWorldUtil extends XPBaseUtil {

    /**
     * The context goes to the base class, which provides the getContext, getActivity and
     * getSessionId calls that every request here depends on.
     */
    public XPWorldUtil(Context context) {
        super(context);
    }

    /**
     * 评论视频
     *
     * @param vId
     * @param commentContent
     * @param callBack
     */
    public void httpCommentVideo(long vId, String commentContent, final RequestCallBack callBack) {
        // Only success is forwarded: with no error override, a failed request never calls
        // callBack, and a success with a null body calls nothing either.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpCommentVideo(getSessionId(), vId, commentContent, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }
        });
    }

    /**
     * 我的发布的视频列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void httpMyVideoList(int page, int pageSize, final RequestCallBack callBack) {
        // Paged fetch of the current user's videos; page and pageSize are passed through
        // unchanged, and both outcomes reach the caller.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpMyVideoList(getSessionId(), page, pageSize, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }

            @Override
            public void error(int code, JSONObject jsonObject, Object[] format) {
                // super.error runs first so the listener's default error handling still happens
                // before the caller sees the failure; the jsonObject handed on may be null.
                super.error(code, jsonObject, format);
                callBack.error(jsonObject);
            }
        });
    }

    /**
     * 点赞视频
     *
     * @param vId
     * @param callBack
     */
    public void httpLikeVideo(int vId, final RequestCallBack callBack) {
        // The like request forwards success only; on failure callBack is not called, so a caller
        // waiting on it gets no reply.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpLikeVideo(getSessionId(), vId, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }
        });
    }

    /**
     * 获取视频列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void httpVideoList(int page, int pageSize, final RequestCallBack callBack) {
        // Paged fetch of the general video list; success and failure are both forwarded, with the
        // same null-body rule on success.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpVideoList(getSessionId(), page, pageSize, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }

            @Override
            public void error(int code, JSONObject jsonObject, Object[] format) {
                super.error(code, jsonObject, format);
                callBack.error(jsonObject);
            }
        });
    }

    /**
     * 获取好友视频列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void httpFriendVideoList(int page, int pageSize, final RequestCallBack callBack) {
        // Same shape as httpVideoList but for friends' videos, so a caller can drive both lists
        // with one callback type.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpFriendVideoList(getSessionId(), page, pageSize, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }

            @Override
            public void error(int code, JSONObject jsonObject, Object[] format) {
                super.error(code, jsonObject, format);
                callBack.error(jsonObject);
            }
        });
    }

    /**
     * 发布视频
     *
     * @param videoFile
     * @param vImgFile
     * @param title
     * @param callBack
     */
    public void httpReleaseVideo(File videoFile, File vImgFile, String title, final RequestCallBack callBack) {
        // Sends both files and the title in one request; only a non-null success body reaches the
        // caller, and failures stay with the listener.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpReleaseVideo(getSessionId(), videoFile, vImgFile, title, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }
        });
    }

    /**
     * 获取视频评论列表
     *
     * @param vId
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void httpVideoCommentList(long vId, int page, int pageSize, final RequestCallBack callBack) {
        // Paged comments of the video vId; failures are forwarded too, so a list screen can stop
        // its loading state on error.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpVideoCommentList(getSessionId(), vId, page, pageSize, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }

            @Override
            public void error(int code, JSONObject jsonObject, Object[] format) {
                super.error(code, jsonObject, format);
                callBack.error(jsonObject);
            }
        });
    }

    /**
     * 点赞视频评论
     *
     * @param vcId
     * @param callBack
     */
    public void httpLikeVideoComment(long vcId, final RequestCallBack callBack) {
        // Unlike httpLikeVideo, this like call forwards failures to callBack.error as well as
        // success.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpLikeVideoComment(getSessionId(), vcId, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }

            @Override
            public void error(int code, JSONObject jsonObject, Object[] format) {
                super.error(code, jsonObject, format);
                callBack.error(jsonObject);
            }
        });
    }


    /**
     * 删除视频
     *
     * @param vId
     * @param callBack
     */
    public void httpDelVideo(long vId, final RequestCallBack callBack) {
        // Deletion forwards success only; a failed delete gives the caller no callback.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpDelVideo(getSessionId(), vId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }
        });
    }


    /**
     * 举报
     */

    public void httpReport(String reason, String content, long targetId, int type, final RequestCallBack callBack) {
        // targetId and type are passed through untouched; only a non-null success body is
        // forwarded.
        HttpCenter.getInstance(getContext()).getWorldHttpTool().httpReport(getSessionId(), reason, content, targetId, type, new SimpleErrorResultListener(getContext()) {

            @Override
            public void normal(int code, JSONObject jsonObject, Object[] format) {
                if (jsonObject != null) {
                    callBack.success(jsonObject);
                }
            }
        });
    }

}
