/*
 * Wraps the goods HTTP calls for the shop screens, turning the goods HTTP tool's listener
 * callbacks into calls on a RequestCallBack that the caller supplies. Each method gets the shared
 * HttpCenter instance for the context held by the base class and starts one request. The listener
 * it passes is a SimpleErrorResultListener subclass that forwards the outcome, and a null callback
 * means results are dropped. The list and label requests also forward server errors and transport
 * failures, after the listener's default handling. The ad request forwards only the data array of
 * a successful response.
 */
package com.jm.mochat.ui.shop.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class XPShopUtil extends XPBaseUtil {

    public XPShopUtil(Context context) {
        super(context);
    }

    /**
     * 获取商品列表数据
     * @param q
     * @param labelID
     * @param sort
     * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
    public void requestGoodsList(String q, int labelID,String sort,int pageIndex,int pageSize,final RequestCallBack requestCallBack){
        // The tool takes the arguments in a different order than this method does: page size comes
        // before page index, and the label id comes before the sort key.
        HttpCenter.getInstance(getContext()).getGoodsHttpTool().httpGoodsPage(q, pageSize, pageIndex, labelID, sort, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int i, JSONObject jsonObject, Object[] objects) {
                // A successful response with a null body is dropped, so in that case the caller
                // hears nothing at all.
                if(requestCallBack!=null&&jsonObject!=null){
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(int i, JSONObject jsonObject, Object[] objects) {
                // super.error runs first, so the base listener's own handling happens before the
                // caller's error callback, which receives the error body (possibly null).
                super.error(i, jsonObject, objects);
                if(requestCallBack!=null){
                    requestCallBack.error(jsonObject);
                }
            }

            @Override
            public void fail(int i, Call call, Exception e, Object[] objects) {
                // Transport failures reach the same error callback as server errors, but with the
                // exception instead of a JSON object, so callers must check the argument's type.
                super.fail(i, call, e, objects);
                if(requestCallBack!=null){
                    requestCallBack.error(e);
                }
            }
        });
    }


    /**
     * 获取商品标签
     * @param requestCallBack
     */
    public void requestGoodsLabel(final RequestCallBack requestCallBack){
        HttpCenter.getInstance(getContext()).getGoodsHttpTool().httpGoodsLabel(new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int i, JSONObject jsonObject, Object[] objects) {
                // As in the list request, a null body on success is not forwarded.
                if(requestCallBack!=null&&jsonObject!=null){
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(int i, JSONObject jsonObject, Object[] objects) {
                super.error(i, jsonObject, objects);
                if(requestCallBack!=null){
                    requestCallBack.error(jsonObject);
                }
            }

            @Override
            public void fail(int i, Call call, Exception e, Object[] objects) {
                super.fail(i, call, e, objects);
                if(requestCallBack!=null){
                    requestCallBack.error(e);
                }
            }
        });
    }





    /**
     * 获取广告列表
     * @param type
     * @param callBack
     */
    public void httpGetShopIndexAds(int type,final RequestCallBack callBack) {

        // Only the success path is overridden, so errors and failures get just the base listener's
        // handling and never reach callBack. This listener is built on the activity, not the plain
        // context.
        HttpCenter.getInstance(getContext()).getGoodsHttpTool().httpGetShopIndexAds(type, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int i, JSONObject jsonObject, Object[] objects) {
               if (callBack != null && jsonObject != null) {
                    // optJSONArray yields null when "data" is missing or is not an array, and that
                    // null is passed on to success.
                    JSONArray datas = jsonObject.optJSONArray("data");
                    callBack.success(datas);
                }
            }
        });
    }




}
