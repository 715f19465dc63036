/*
 * Shows the app's about page: the installed version name, an HTML body and a title fetched from
 * the server, and a marker that appears when a newer version is available. initViewAndUtil builds
 * the helper objects first, and initNetLink and the click handler use them afterwards, so those
 * must not run before it. The version check runs once on load and again on each tap of the check
 * row. A restart calls the APK installer helper, and a download-failure event closes the
 * must-update dialog held by the about-us helper.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.appupdater.ApkInstallUtil;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.font.WebViewUtil;
import com.jm.core.common.tools.utils.VersionUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.util.AboutAppUtil;
import com.jm.mochat.ui.setting.util.XPAboutUsUtil;
import com.jm.mochat.utils.xp.XPVersionUtil;

import org.json.JSONObject;

public class AboutAppAct extends MyTitleBarActivity {

    @BindView(R.id.webView_content)
    WebView webViewContent;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    /**
     * Used by both the startup check and the manual check, and both expect its callback object to
     * be a Boolean.
     */
    private XPVersionUtil xpVersionUtil;

    private XPAboutUsUtil xpAboutUsUtil;

    private AboutAppUtil aboutAppUtil;

    @Override
    public void initViewAndUtil() {
        xpAboutUsUtil = new XPAboutUsUtil(this);
        aboutAppUtil = new AboutAppUtil(getActivity());
        xpVersionUtil = new XPVersionUtil(getActivity(), getActivity().getResources().getString(R.string.app_name));
        WebViewUtil.setWebViewSetting(webViewContent);
        tvVersion.setText(VersionUtil.getAppVersionName(getActivity()));
    }

    @Override
    public void initNetLink() {
        xpVersionUtil.httpCheckVersion(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // The callback result is unboxed to boolean, so it must be a non-null Boolean;
                // true shows the new-version marker and false removes it from the layout.
                ivNew.setVisibility((boolean) obj ? View.VISIBLE : View.GONE);
            }
        });
        // Requests content with code 2; the reply's name replaces the resource title set in
        // initTitle, and its content string is rendered as HTML in the WebView. Missing keys give
        // empty strings through optString.
        aboutAppUtil.httpContentGet(2, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                JSONObject jsonMsg = (JSONObject) obj;
                AboutAppAct.this.setTitle(true, jsonMsg.optString("name"));
                WebViewUtil.loadHtml(jsonMsg.optString("content"),webViewContent);
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.aboutapp_act_title));

        setTitleBarBackgroundColor(R.color.white);

        setStatusBarColor(R.color.white);
    }

    /**
     * 提供静态方法，以便于跳转
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, AboutAppAct.class, bundle);
    }

    @OnClick(R.id.ll_check_version)
    public void onViewClicked() {
        xpVersionUtil.httpCheckVersion(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                ivNew.setVisibility((boolean) obj ? View.VISIBLE : View.GONE);
                // Unlike the startup check, a manual check that finds no newer version also tells
                // the user with a toast.
                if (!(boolean) obj) showToast("当前是最新版本");
            }
        });
    }

    @Override
    protected void onRestart() {
        // Calls the installer helper each time the activity comes back to the foreground, before
        // the superclass restart logic runs.
        ApkInstallUtil.openAPKFile(this);
        super.onRestart();
    }

    /**
     * 当收到广播后的操作在此处理
     */
    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.DOWNLOAD_FAILED) {
            xpAboutUsUtil.closeMustUpdateDialog();
        }
    }

    /**
     * 设置Activity的Layout
     */
    @Override
    protected int layoutResID() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
