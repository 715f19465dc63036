/*
 * Publishes a new topic as text only, as images, or as a video with its cover, all through one
 * publish call. After the session id, that call's slots are text, video file, video cover and nine
 * image files, with unused slots passed as null. On success each path shows the response
 * description, then posts a REFRESH_TOPIC_LIST event, then passes the response to the callback.
 * Text publishing requires non-empty text and image publishing at least one file; the video path
 * checks neither its text nor its files.
 */
package com.jm.mochat.ui.circle.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingErrorResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ReleasePreviewUtil extends XPBaseUtil
{

    public ReleasePreviewUtil(Context context)
    {
        super(context);
    }

    /**
     * Reads the text from editText; when it is empty, a toast prompt is shown and no request is
     * sent.
     */
    public void publishText(EditText editText, final RequestCallBack requestCallBack)
    {
        String text = EditUtil.getEditString(editText);
        if (TextUtils.isEmpty(text))
        {
            showToast("请输入所要发布的内容");
            return;
        }
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicPublish(getSessionId(),
                        text,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new LoadingErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                // The description from the response is shown before any refresh
                                // event or callback runs.
                                showDesc(object);
                                refreshTopicList(object, requestCallBack);
                            }
                        });
    }

    /**
     * Text may be empty here, since only the image count is checked; list must be non-null for
     * size() to work.
     */
    public void publishImage(EditText editText, List<File> list, final RequestCallBack requestCallBack)
    {
        if (list.size() < 1)
        {
            showToast("请选择图片");
            return;
        }
        String text = EditUtil.getEditString(editText);
        // Nine image slots; unused ones are sent as null
        File[] fileArr = new File[9];
        // Example: three files fill slots 0 to 2 and leave 3 to 8 null; a list of twelve sends
        // only its first nine.
        for (int i = 0; i < fileArr.length; i++)
        {
            if (i < list.size())
            {
                fileArr[i] = list.get(i);
            } else
            {
                fileArr[i] = null;
            }
        }
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicPublish(getSessionId(),
                        text,
                        null, null,
                        fileArr[0],
                        fileArr[1],
                        fileArr[2],
                        fileArr[3],
                        fileArr[4],
                        fileArr[5],
                        fileArr[6],
                        fileArr[7],
                        fileArr[8], new LoadingErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                showDesc(object);
                                refreshTopicList(object, requestCallBack);
                            }
                        });
    }

    /**
     * Empty text and null files are passed straight to the publish call without a check or toast.
     */
    public void publishVideo(EditText editText, File videoFile, File videoImgFile, final RequestCallBack requestCallBack)
    {
        String text = EditUtil.getEditString(editText);
        HttpCenter.getInstance(getContext())
                .getTopicHttpTool()
                .httpTopicPublish(getSessionId(),
                        text,
                        videoFile,
                        videoImgFile,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new LoadingErrorResultListener(getContext())
                        {
                            @Override
                            public void normal(int id, JSONObject object, Object[] obj)
                            {
                                showDesc(object);
                                refreshTopicList(object, requestCallBack);
                            }
                        });
    }

    /**
     * The event is posted before the callback and even when requestCallBack is null, so
     * subscribers to REFRESH_TOPIC_LIST are notified on every successful publish.
     */
    private void refreshTopicList(JSONObject object, RequestCallBack requestCallBack)
    {
        postEvent(MessageEvent.REFRESH_TOPIC_LIST);
        if (requestCallBack != null)
        {
            requestCallBack.success(object);
        }
    }
}
