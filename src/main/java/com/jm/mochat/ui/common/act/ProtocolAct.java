/*
 * Shows one server-provided text document in a WebView, chosen by the integer type passed through
 * actionStart. initData reads the type from the extras, and initViewAndUtil applies the WebView
 * settings. initNetLink then calls httpProtocol, which sets a provisional title from string
 * resources and requests that type's content. The callback loads the returned content as HTML on
 * the UI thread and replaces the title with the returned name. type must be set before
 * httpProtocol runs: left at 0, it matches no case and nothing loads.
 */
package com.jm.mochat.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.font.WebViewUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.mine.util.AboutAppUtil;

import org.json.JSONObject;

public class ProtocolAct extends MyTitleBarActivity {
    /**
     * Each code is passed unchanged to httpContentGet as the id of the content to fetch.
     */
    public static final int SECRET = 1;
    public static final int ABOUT = 2;
    public static final int REGISTER = 3;
    public static final int SERVICE = 4;
    public static final int BANK_CARD_AGREEMENT = 5;
    public static final int WITHDRAW_AGREEMENT = 6;
    public static final int SUPPORT_BANK_CARD = 7;

    /**
     * Set from the "type" extra; Bundle.getInt returns 0 when the key is absent, and 0 matches no
     * case below.
     */
    private int type;
    @BindView(R.id.webView)
    WebView webView;
    private AboutAppUtil aboutAppUtil;

    @Override
    protected void initTitle() {
        setTitle(true, "协议");
    }

    @Override
    public void initViewAndUtil() {
        aboutAppUtil = new AboutAppUtil(getActivity());

        initWebView();
    }

    @Override
    public void initNetLink() {
        httpProtocol();
    }

    private void initWebView() {
        WebViewUtil.setWebViewSetting(webView);
    }

    private void httpProtocol() {
        // There is no default branch: an unknown type, and ABOUT, send no request, so the page
        // stays blank under the title "协议".
        switch (type) {
            case SECRET://隐私
                setTitle(true, getString(R.string.protocol_act_title0));
                aboutAppUtil.httpContentGet(SECRET, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        // optString returns an empty string for a missing key, so the WebView
                        // loads empty HTML rather than receiving null.
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case ABOUT://关于
                break;
            case REGISTER://注册协议
                setTitle(true, getString(R.string.protocol_act_title1));
                aboutAppUtil.httpContentGet(REGISTER, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case SERVICE://服务协议
                // This case sets no provisional title, so "协议" stays until the response supplies a
                // name.
                aboutAppUtil.httpContentGet(SERVICE, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case BANK_CARD_AGREEMENT://银行卡协议
                setTitle(true, getString(R.string.protocol_act_title2));
                aboutAppUtil.httpContentGet(BANK_CARD_AGREEMENT, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case WITHDRAW_AGREEMENT://提现说明
                setTitle(true, getString(R.string.protocol_act_title3));
                aboutAppUtil.httpContentGet(WITHDRAW_AGREEMENT, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case SUPPORT_BANK_CARD://支持银行卡
                setTitle(true, getString(R.string.protocol_act_title4));
                aboutAppUtil.httpContentGet(SUPPORT_BANK_CARD, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        String i = object.optString("content");
                        showViewData(i);
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
        }
    }

    /**
     * runOnUiThread runs at once on the UI thread and posts from any other thread, so the WebView
     * is only touched from the UI thread whatever thread the callback uses.
     */
    private void showViewData(final String i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(i);
            }
        });
    }

    private void LoadHtml(String data) {
        WebViewUtil.loadHtml(data, webView);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Reads the type before initNetLink uses it; the bundle is dereferenced without a null
        // check.
        type = bundle.getInt("type");
    }

    /**
     * Stores the type under the "type" key, which initData reads back.
     */
    public static void actionStart(Context context, int type) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        IntentUtil.intentToActivity(context, ProtocolAct.class, data);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_protocol;
    }
}
