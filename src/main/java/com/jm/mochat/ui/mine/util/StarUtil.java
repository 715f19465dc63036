/*
 * Wraps the favourite, history and custom-emoji endpoints on the user tool, each sending the
 * current session id and forwarding raw replies. The exception is httpEmojiList, which converts
 * data.list into MyEmoticonBean objects. httpSaveEmoji also does local work: it splits the files
 * by path into GIF and non-GIF, compresses the non-GIF ones with Luban into the DCIM folder, and
 * uploads them ahead of the GIFs. Every method forwards error replies after the base handler and
 * leaves fail outcomes to the base listener.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;
import android.os.Environment;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.MyEmoticonBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class StarUtil extends XPBaseUtil {
    public StarUtil(Context context) {
        super(context);
    }


    /**
     * 保存收藏
     *
     * @param title
     * @param msgstring
     * @param requestCallBack
     */
    public void httpSaveStar(String title, List<ForwardingMessageBean> msgstring, final RequestCallBack requestCallBack) {
        // The title and the ForwardingMessageBean list are handed to the user tool as they are; no
        // serialising happens here.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSaveStar(getSessionId(), title, msgstring, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

        });
    }



    /**
     * 保存历史记录
     */
    public void httpSaveHistory(int historyType, String value, String recordTitle, final RequestCallBack requestCallBack) {
        // historyType, value and recordTitle are sent as given, and only the raw reply comes back.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSaveHistory(getSessionId(), historyType, value, recordTitle, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(return_params);
                }
            }

        });
    }


    /**
     * Pages favourites by currentIndex and dataCount, only those matching keyword when it is not
     * empty; the raw response is passed on.
     */
    public void httpStarList(String keyword, int currentIndex, int dataCount, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpStarList(getSessionId(), keyword, currentIndex, dataCount, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

        });
    }


    public void httpDelStar(List<Long> list, final RequestCallBack requestCallBack) {
        // Deletes every favourite in the list of Long ids in one request.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpDelStar(getSessionId(), list, new SimpleErrorResultListener(getActivity()) {

            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }
        });
    }


    /**
     * 获取图片列表
     *
     * @param currentIndex
     * @param dataCount
     * @param requestCallBack
     */
    public void httpEmojiList(int currentIndex, int dataCount, final RequestCallBack requestCallBack) {
        // currentIndex and dataCount page the emoji list on the server.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpEmojiList(getSessionId(), currentIndex, dataCount, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                // Both data and data.list are read without checks, so the reply must contain them.
                JSONObject data = return_params.optJSONObject("data");
                JSONArray json = data.optJSONArray("list");
                List<MyEmoticonBean> list = GsonUtil.gsonToList(json, MyEmoticonBean.class);
                // Success fires only when GsonUtil returns a non-null list; otherwise nothing
                // reaches the caller.
                if (requestCallBack != null && list != null) {
                    requestCallBack.success(list);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

        });
    }

    /**
     * 删除图片
     *
     * @param id
     * @param requestCallBack
     */
    public void httpDelEmoji(String id, final RequestCallBack requestCallBack) {
        // Deletes one emoji by its String id and forwards the raw reply.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpDelEmoji(getSessionId(), id, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

        });
    }

    /**
     * 保存图片
     *
     * @param list
     * @param requestCallBack
     */
    public void httpSaveEmoji(List<File> list, final RequestCallBack requestCallBack) {
        // A null or empty list returns at once, so neither a request nor a callback happens.
        if (list == null || list.size() < 1) {
            return;
        }
        // This empty list is replaced below, by the Luban result or by notGifList in the catch
        // block.
        List<File> saveList = new ArrayList<>();
        List<File> notGifList = new ArrayList<>();
        List<File> tempList = new ArrayList<File>();
        List<File> resultList = new ArrayList<File>();
        List<File> gifList = new ArrayList<File>();
        for (File file : list) {
            // A path counts as GIF when ".gif" or ".GIF" appears anywhere in it, not only at the
            // end. So "a.gif.png" goes to gifList, while ".Gif" goes to notGifList.
            if (file.getPath().indexOf(".gif") == -1 && file.getPath().indexOf(".GIF") == -1) {
                notGifList.add(file);
            } else {
                gifList.add(file);
            }
        }
        try {
            // Compresses non-GIF files over 100 KB into the DCIM folder; on IOException the
            // non-GIF files are uploaded uncompressed.
            saveList = Luban.with(getActivity())
                    .load(notGifList)
                    .ignoreBy(100)
                    .setTargetDir(getPhotoAlbumPath()).get();
        } catch (IOException e) {
            // The failure is only printed; the caller is not told that compression did not happen.
            e.printStackTrace();
            saveList = notGifList;
        }
        // GIFs skip Luban and stay as they are, and they are appended after the non-GIF files. For
        // example, input [a.gif, b.jpg] uploads as [b.jpg's Luban result or b.jpg itself, a.gif].
        for (File file : gifList) {
            tempList.add(file);
        }
        for (File file : saveList) {
            resultList.add(file);
        }
        for (File file : tempList) {
            resultList.add(file);
        }

        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSaveEmoji(getSessionId(), resultList, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

        });
    }

    /**
     * Builds the DCIM folder path under external storage with a trailing separator, used as
     * Luban's target directory.
     */
    private String getPhotoAlbumPath() {
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }
}
