/*
 * Runs three transfer requests for the current session: sending money to one account, collecting a
 * transfer and reading a transfer's details. Each request goes through the transfer HTTP tool with
 * an error listener that handles failures itself, so only the success path is written here.
 * Sending and collecting end by calling the base helper's finish, while the detail call returns a
 * parsed bean to its caller.
 */
package com.jm.mochat.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.TransferDetailBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.message.act.PayResultTransferAct;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class TransferUtil extends XPBaseUtil {

    public TransferUtil(Context context) {
        super(context);
    }

    public void sendToOne(String toAccountId, String toMobile, String amount, String remark,String name) {
        HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpSendToOne(getSessionId(), toAccountId, toMobile, amount, remark,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        // Opens the result screen with 0 as its first value, plus the payee name
                        // and amount given to sendToOne, before showing the server's message and
                        // finishing.
                        PayResultTransferAct.actionStart(TransferUtil.this.getContext(),0,name,amount);
                        showDesc(jsonObject);
                        TransferUtil.this.finish();
                    }
                });
    }

    /**
     * 转账收款 接口
     *
     * @param transferId
     */
    public void transferReceipt(String transferId) {
        HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpTransferReceipt(getSessionId(), transferId,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        // Stores true under the transfer id in the "TransferId" preferences file,
                        // one entry per collected transfer.
                        new SharedPreferencesTool(TransferUtil.this.getContext(), "TransferId").setParam(transferId, true);
                        TransferUtil.this.finish();
                    }
                });
    }

    /**
     * 转账详情
     */
    public void transferDetail(String transferId, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpTransferDetail(getSessionId(), transferId,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        if (requestCallBack != null) {
                            TransferDetailBean transferDetailBean = GsonUtil.gsonToBean(jsonObject.optJSONObject("data"), TransferDetailBean.class);
                            // If the callback is null or the data object does not parse into a
                            // bean, the caller hears nothing back.
                            if (transferDetailBean != null) {
                                requestCallBack.success(transferDetailBean);
                            }
                        }
                    }
                });
    }


}
