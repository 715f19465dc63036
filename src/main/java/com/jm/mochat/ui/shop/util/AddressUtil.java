/*
 * Wraps the address and area requests of the address HTTP tool behind simple calls. Each method
 * checks its inputs where needed, sends the request with the session id, and hands the normal
 * response to an optional RequestCallBack. Add and edit read three EditText fields through
 * EditUtil, and stop early with a toast when a field, the phone length or an area id fails.
 * Default-address changes and deletes also post a MessageEvent after the callback. Every listener
 * here overrides only normal, so error and fail responses never reach the RequestCallBack.
 */
package com.jm.mochat.ui.shop.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.AddressBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.util.List;

import org.json.JSONObject;

public class AddressUtil extends XPBaseUtil {

    public AddressUtil(Context context) {
        super(context);
    }

    //地址添加
    public void addAddress(EditText addressEdit, EditText phoneEdit, String areaId1, String areaId2, String areaId3, EditText addressDetailEdit,
                           String defaultState, final RequestCallBack requestCallBack) {
        // Reads the three fields in argument order, so strings[0] is the address, strings[1] the
        // phone and strings[2] the detail. A null result ends the call with no request sent.
        String[] strings = EditUtil.getEditsStringAutoTip(getContext(), addressEdit, phoneEdit, addressDetailEdit);
        if (strings == null) return;
        // Only the length is tested: exactly 11 characters passes, so a 10-character entry is
        // rejected with a toast and no request is made.
        if (strings[1].length() != 11) {
            showToast("请输入正确的手机号格式");
            return;
        }
        // All three area ids are required. TextUtils.isEmpty treats null and "" alike, so an area
        // id that was never picked stops the call.
        if (TextUtils.isEmpty(areaId1) || TextUtils.isEmpty(areaId2) || TextUtils.isEmpty(areaId3)) {
            showToast("请选择地区");
            return;
        }
        // The new address is sent with null in the fourth field and 0 where editAddress passes its
        // choiced value.
        HttpCenter.getInstance(getActivity()).getAddressHttpTool().httpAddressAdd(getSessionId(), strings[0], strings[1], null,
                areaId1, areaId2, areaId3, strings[2], 0, defaultState, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        // The callback gets the raw response JSON after showDesc, and is skipped
                        // when requestCallBack is null.
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    //地址编辑
    public void editAddress(long id, EditText addressEdit, EditText phoneEdit, String areaId1, String areaId2, String areaId3, EditText addressDetailEdit,
                            int choiced, String defaultState, final RequestCallBack requestCallBack) {
        // Unlike addAddress, the phone text is not length-checked here.
        String[] strings = EditUtil.getEditsStringAutoTip(getContext(), addressEdit, phoneEdit, addressDetailEdit);
        if (strings == null) return;
        if (TextUtils.isEmpty(areaId1) || TextUtils.isEmpty(areaId2) || TextUtils.isEmpty(areaId3)) {
            showToast("请选择地区");
            return;
        }
        // defaultState is also required and shares the area toast, so an empty value is reported
        // the same way as a missing area.
        if (TextUtils.isEmpty(defaultState)) {
            showToast("请选择地区");
            return;
        }
        HttpCenter.getInstance(getActivity()).getAddressHttpTool().httpAddressEdit(getSessionId(), id, strings[0], strings[1],
                null, areaId1, areaId2, areaId3, strings[2], choiced, defaultState, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    //仅修改默认地址
    public void editDefaultAddress(long id, int choiced, String defaultState, final RequestCallBack requestCallBack) {
        // Sends null for every address field, so only the id, choiced and defaultState are
        // supplied.
        HttpCenter.getInstance(getActivity()).getAddressHttpTool().httpAddressEdit(getSessionId(), id, null, null,
                null, null, null, null, null, choiced, defaultState, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    //仅修改默认地址
    public void alterAddressChoice(long id, int choiced, final RequestCallBack requestCallBack) {
        // Same request as editDefaultAddress, but defaultState is null as well, so only the id and
        // choiced are supplied; showDesc is not called on success.
        HttpCenter.getInstance(getActivity()).getAddressHttpTool().httpAddressEdit(getSessionId(), id, null, null,
                null, null, null, null, null, choiced, null, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);

                        // Posted after the callback returns, carrying the id and the new choiced
                        // value.
                        AddressUtil.this.postEvent(MessageEvent.MY_CHANGE_DEFAULT_ADDRESS, id, choiced);
                    }
                });
    }

    //获取地址列表
    public void requestAddressList(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getAddressHttpTool().httpAddressList(getSessionId(), new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject reJson, Object[] params) {
                // With no callback, the response is not parsed at all.
                if (requestCallBack == null) return;

                List<AddressBean> beans = GsonUtil.<AddressBean>gsonToList(reJson.optJSONArray("data"), AddressBean.class);
                // An empty list, or a null from gsonToList, is delivered as null, so callers test
                // for null rather than for size.
                if (beans != null && beans.size() > 0)
                    requestCallBack.success(beans);
                else requestCallBack.success(null);
            }
        });
    }

    //地址删除
    public void delAddress(long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getAddressHttpTool().httpAddressDel(getSessionId(), id, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject reJson, Object[] params) {
                showDesc(reJson);
                if (requestCallBack != null)
                    requestCallBack.success(reJson);

                // MY_DEL_ADDRESS carries the deleted id and is posted after the callback.
                AddressUtil.this.postEvent(MessageEvent.MY_DEL_ADDRESS, id);
            }
        });
    }

    //省份列表
    public void httpAreaGetByShengList(final RequestCallBack callBack) {
        // The raw response JSON is handed over unparsed; turning it into a list is left to the
        // caller.
        HttpCenter.getInstance(getContext()).getAddressHttpTool().httpAreaGetByShengList(new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject reJson, Object[] params) {
                if (callBack != null)
                    callBack.success(reJson);
            }
        });
    }

    //市列表
    public void httpAreaGetByShiList(String id, final RequestCallBack callBack) {
        // The id string is passed through unchanged, and the response goes to callBack as raw
        // JSON.
        HttpCenter.getInstance(getContext()).getAddressHttpTool().httpAreaGetByShiList(id, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject reJson, Object[] params) {
                if (callBack != null)
                    callBack.success(reJson);
            }
        });
    }

    //区列表
    public void httpAreaGetByQuList(String id, final RequestCallBack callBack) {
        // Same pattern as httpAreaGetByShiList, with the id passed through unchanged.
        HttpCenter.getInstance(getContext()).getAddressHttpTool().httpAreaGetByQuList(id, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject reJson, Object[] params) {
                if (callBack != null)
                    callBack.success(reJson);
            }
        });
    }

}
