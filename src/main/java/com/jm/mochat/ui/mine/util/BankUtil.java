/*
 * Wraps the bank tool's card and Alipay endpoints (add, count, page, delete, edit, sign, Alipay
 * update and Alipay lookup), each sending the current session id. Normal replies go to
 * RequestCallBack.success, either raw or parsed into a String, an int, a BankCardBean or a list of
 * them. All methods except httpGetBankCount also override error and fail: they run the base
 * handler first and then forward the error JSON or the Exception. httpGetBankCount binds its
 * listener to getActivity(), while the others bind to getContext().
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankUtil extends XPBaseUtil {
    public BankUtil(Context context) {
        super(context);
    }


    /**
     * Adds a card with the given details and reports the reply's "data" field as a String.
     * optString still yields a String when "data" is absent, so success fires for any non-null
     * reply.
     */
    public void httpBankAdd(String bankName, String cardNo, String holderName, String bankBranch, String bankPhone, String identityCard, int type, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankAdd(getSessionId(), bankName, cardNo, holderName, bankBranch, bankPhone, identityCard, type, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    String desc = return_params.optString("data");
                    requestCallBack.success(desc);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                // The base handler runs before the caller hears of the error, so its own handling
                // is kept.
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                // Only the Exception reaches the caller; statusCode and call are dropped.
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    /**
     * Returns the card count rather than the cards. It asks for page 1 with 10 items and passes on
     * only data.bankNum, e.g. {"data":{"bankNum":3}} gives 3, and a missing bankNum gives 0
     * through optInt.
     */
    public void httpGetBankCount(RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankList(getSessionId(), 1, 10, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (return_params != null && callBack != null) {
                    // "data" is dereferenced without a check, so the reply must carry a "data"
                    // object.
                    int bandNum = return_params.optJSONObject("data").optInt("bankNum");
                    callBack.success(bandNum);
                }
            }
        });
    }

    /**
     * Pages the user's cards. currentIndex and dataCount go to the server unchanged, and the cards
     * come back as a List of BankCardBean.
     */
    public void httpBankList(final int currentIndex, final int dataCount, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankList(getSessionId(), currentIndex, dataCount, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    // Expects the nesting data, then page, then list; neither data nor page is
                    // checked before use.
                    JSONObject data = return_params.optJSONObject("data").optJSONObject("page");
                    JSONArray cards = data.optJSONArray("list");
                    // GsonUtil converts each element of the JSON array into a BankCardBean,
                    // keeping the array order.
                    List<BankCardBean> bankList = GsonUtil.gsonToList(cards, BankCardBean.class);
                    requestCallBack.success(bankList);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    /**
     * Deletes a card by a long id, whereas httpBankEdit and httpBankSign take the id as a String;
     * the raw reply is forwarded.
     */
    public void httpBankDel(long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankDel(getSessionId(), id, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    /**
     * Sends the new name, number, holder and type for the given card id; nothing is checked
     * locally, and the raw reply goes to success.
     */
    public void httpBankEdit(String id, String bankName, String cardNo, String holderName, int type, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankEdit(getSessionId(), id, bankName, cardNo, holderName, type, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }


    /**
     * Sends the status for the card id exactly as given, both as Strings; the raw reply is
     * forwarded.
     */
    public void httpBankSign(String id, String status, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankSign(getSessionId(), id, status, new SimpleErrorResultListener(getContext()) {

            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }


    /**
     * 更新支付宝信息
     *
     * @param alipayAccount
     * @param alipayName
     * @param secondCode
     * @param requestCallBack
     */
    public void httpAccountUpdateAlipay(String alipayAccount, String alipayName, String secondCode, final RequestCallBack requestCallBack) {
        // The account, name and secondCode are sent as given with no local checks, so empty values
        // reach the server unchanged.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpAccountUpdateAlipay(getSessionId(), alipayAccount, alipayName, secondCode, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    /**
     * 获取支付宝账号
     *
     * @param requestCallBack
     */
    public void httpAccountExpandGetalipayinfo(final RequestCallBack requestCallBack) {
        // Returns the Alipay details as a single BankCardBean, the same bean type used for bank
        // cards.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpAccountExpandGetalipayinfo(getSessionId(), new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null && return_params != null) {
                    // Parses the reply's "data" object directly, so callers receive whatever
                    // fields GsonUtil can map onto BankCardBean.
                    BankCardBean bankCard = GsonUtil.gsonToBean(return_params.optJSONObject("data"), BankCardBean.class);
                    requestCallBack.success(bankCard);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                requestCallBack.error(return_params);
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }
}
