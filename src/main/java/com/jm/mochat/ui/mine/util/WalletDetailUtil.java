/*
 * Wraps the wallet HTTP calls for the "mine" screens. Each method takes a tool from HttpCenter,
 * sends the session id and the given arguments, and passes a value from the JSON reply to the
 * caller's RequestCallBack. What the caller gets differs by method: a parsed BalanceInfoBean, the
 * whole reply, the "data" object or text, or the "content" string. Only the pay-password and
 * recharge calls pass server errors to callback.error; the others use SimpleErrorResultListener
 * and never call back on error. When the callback is null, results are quietly dropped.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.BalanceInfoBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class WalletDetailUtil extends XPBaseUtil {


    public WalletDetailUtil(Context context) {
        super(context);
    }

    /**
     * 获取我的钱包
     */
    public void httpWallet(final RequestCallBack requestCallBack){
        HttpCenter.getInstance(getContext()).getWalletHttpTool().httpWallet(getSessionId(), new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                // A reply without a "data" object, or one that does not parse to a bean, gives no
                // callback at all, so the caller cannot tell it apart from a request still in
                // flight.
                BalanceInfoBean balanceInfoBean = GsonUtil.gsonToBean(jsonObject.optJSONObject("data"),BalanceInfoBean.class);
                if (requestCallBack!=null){
                    if (balanceInfoBean!=null){
                        requestCallBack.success(balanceInfoBean);
                    }
                }
            }
        });
    }

    /**
     * 获取钱包明细
     */
    public void httpWalletDetails(int pageSiz,int page,String operatorType,int currencyType,int billState,final RequestCallBack requestCallBack){
        // The whole reply goes back unparsed, so the caller must read the list and paging fields
        // itself; pageSiz is passed before page here.
        HttpCenter.getInstance(getContext()).getWalletHttpTool().httpWalletDetails(getSessionId(), pageSiz, page, operatorType,currencyType,billState, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                if (requestCallBack!=null){
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    /**
     * 充值获取H5
     */
    public void httpRechargeH5(final RequestCallBack requestCallBack){
        // The number picks which content entry to fetch; the wallet-details H5 method makes the
        // same call with 6.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpContentGet(5, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A reply with no data object ends here without calling back.
                if (data == null) {
                    return;
                }
                if (requestCallBack!=null){
                    // optString gives an empty string when "content" is missing, so the callback
                    // can receive "" rather than null.
                    requestCallBack.success(data.optString("content"));
                }
            }
        });
    }

    /**
     * 钱包明细获取H5
     */
    public void httpWallteDetailH5(final RequestCallBack requestCallBack){
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpContentGet(6, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    return;
                }
                if (requestCallBack!=null){
                    requestCallBack.success(data.optString("content"));
                }

            }
        });
    }

    /**
     * 修改支付密码
     */
    public void httpUpdatePayPsw(String password, String newPassword, final RequestCallBack requestCallBack){
        // Unlike the fetch methods, this one uses LoadingCodeResultListener and also forwards the
        // error reply, so the caller can show why the change failed.
        HttpCenter.getInstance(getContext()).getWalletHttpTool().httpUpdatePayPsw(getSessionId(), password, newPassword,"7", new LoadingCodeResultListener(getContext()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    return;
                }
                if (requestCallBack!=null){
                    // The caller receives the data object as JSON text, not as a JSONObject.
                    requestCallBack.success(data.toString());
                }
            }

            @Override
            public void error(int requestCode, JSONObject jsonObject, Object... args) {
                if (requestCallBack!=null){
                    requestCallBack.error(jsonObject);
                }
            }
        });
    }

    /**
     * 充值
     */
    public void httpRecharge(int payType, String price, final RequestCallBack requestCallBack){
        HttpCenter.getInstance(getContext()).getWalletHttpTool().httpRecharge(getSessionId(), payType, price, new LoadingCodeResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                // The shape of "data" depends on payType: 1 is read as an object and 2 as a
                // string. Any other payType gives no callback even on success.
                if (payType == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    if (requestCallBack!=null){
                        requestCallBack.success(data);
                    }
                } else if (payType == 2) {
                    // For payType 2, optString gives "" when "data" is missing, so the caller may
                    // get an empty string.
                    String strData = jsonObject.optString("data");
                    if (strData == null) {
                        return;
                    }
                    if (requestCallBack!=null){
                        requestCallBack.success(strData);
                    }

                }
            }

            @Override
            public void error(int requestCode, JSONObject jsonObject, Object... args) {
                // Errors are forwarded so the recharge screen can respond to a failed order.
                if (requestCallBack!=null){
                    requestCallBack.error(jsonObject);
                }
            }
        });
    }

    /**
     * 提现记录
     */
    public void httpWithdrawalsRecord(int pageSize,int page,final RequestCallBack requestCallBack){
        // WithdrawalsRecord receives page first and pageSize second, the reverse of this method's
        // own parameter order.
        HttpCenter.getInstance(getContext()).getWalletHttpTool().WithdrawalsRecord(getSessionId(), page, pageSize, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int requestCode, JSONObject jsonObject, Object... args) {
                if (requestCallBack!=null){
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }


}
