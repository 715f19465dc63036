package com.jm.api.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.core.common.widget.toast.MyToast;
import com.jm.ui.R;

import butterknife.ButterKnife;

import org.json.JSONObject;

/**
 * 带标题栏的基础Activity。onCreate 依次调用 initSetting、initStatusBar，把标题栏(title_bar)放在
 * layoutResID() 的布局之上设为内容视图，ButterKnife 绑定后再调用 initData(启动 Intent 的 extras，
 * 没有时为空 Bundle)、initTitle、init。
 */
public abstract class ApiTitleBarActivity extends AppCompatActivity {

    /** 主线程 Handler，页面销毁时清空未执行的消息 */
    protected final Handler myHandler = new Handler(Looper.getMainLooper());

    private boolean floatTitle;
    private ViewGroup baseView;
    private View rootView;
    private View titleBar;
    private View leftLayout, rightLayout;
    private ImageView leftImage, rightImage;
    private TextView leftText, titleView, rightText;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting();
        initStatusBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (floatTitle) {
            baseView = new FrameLayout(this);
        } else {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            baseView = linearLayout;
        }
        titleBar = inflater.inflate(R.layout.title_bar, baseView, false);
        rootView = inflater.inflate(layoutResID(), baseView, false);
        // 悬浮时标题栏盖在布局之上，否则排在布局上方
        if (floatTitle) {
            baseView.addView(rootView);
            baseView.addView(titleBar);
        } else {
            baseView.addView(titleBar);
            baseView.addView(rootView);
        }
        setContentView(baseView);

        leftLayout = titleBar.findViewById(R.id.left_layout);
        leftImage = titleBar.findViewById(R.id.left_image);
        leftText = titleBar.findViewById(R.id.left_text);
        titleView = titleBar.findViewById(R.id.title);
        rightLayout = titleBar.findViewById(R.id.right_layout);
        rightText = titleBar.findViewById(R.id.right_text);
        rightImage = titleBar.findViewById(R.id.right_image);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        initData(extras != null ? extras : new Bundle());
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        myHandler.removeCallbacksAndMessages(null);
        hiddenLoading();
        super.onDestroy();
    }

    /** 页面布局 */
    protected abstract int layoutResID();

    /** 设置内容视图之前调用，可在此 setFloatTitle 等 */
    protected void initSetting() {
    }

    /** 状态栏设置，默认与标题栏同色 */
    protected void initStatusBar() {
        setStatusBarColor(R.color.top_bar_normal_bg);
    }

    /** 启动参数 */
    protected void initData(Bundle bundle) {
    }

    /** 标题栏设置 */
    protected void initTitle() {
    }

    /** 视图绑定之后的初始化 */
    protected void init() {
    }

    /** 标题栏是否悬浮在布局之上，需在 initSetting 中调用 */
    public void setFloatTitle(boolean floatTitle) {
        this.floatTitle = floatTitle;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public View inflateLayout(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    /** layoutResID() 布局的根视图 */
    public View getRootView() {
        return rootView;
    }

    /** 标题栏与布局共同的父视图 */
    public View getBaseVeiw() {
        return baseView;
    }

    /* ---------------- 状态栏 ---------------- */

    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** 状态栏黑色字体 */
    public void setStatusBarBlackFont() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 隐藏(全屏)或显示状态栏 */
    public void hideStatusBar(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /* ---------------- 标题栏 ---------------- */

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTitleBarBackgroundColor(int colorRes) {
        titleBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /** 左边返回键(点击关闭页面)与标题，右边不显示 */
    public void setTitle(boolean showBack, String title) {
        leftLayout.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        leftImage.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        titleView.setText(title);
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
    }

    /** 右边为文字 */
    public void setTitle(boolean showBack, String title, String rightStr) {
        setTitle(showBack, title);
        rightText.setText(rightStr);
        rightText.setVisibility(View.VISIBLE);
    }

    /** 右边为图片 */
    public void setTitle(boolean showBack, String title, int rightImageRes) {
        setTitle(showBack, title);
        rightImage.setImageResource(rightImageRes);
        rightImage.setVisibility(View.VISIBLE);
    }

    /** 左边为文字(代替返回键)，右边为图片 */
    public void setTitle(String leftStr, String title, int rightImageRes) {
        setTitle(true, title, rightImageRes);
        leftLayout.setVisibility(View.GONE);
        leftText.setText(leftStr);
        leftText.setVisibility(View.VISIBLE);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public View getLeftLayout() {
        return leftLayout;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /* ---------------- 提示 ---------------- */

    public void showToast(String text) {
        MyToast.showToast(this, text);
    }

    public void showToast(int stringRes) {
        MyToast.showToast(this, getString(stringRes));
    }

    /** 提示接口返回的 desc */
    public void showDesc(JSONObject result) {
        if (result != null) {
            showToast(result.optString("desc"));
        }
    }

    public void showDataErrorToast() {
        showToast("数据错误");
    }

    /** 显示加载框(不可取消)，重复调用只显示一个 */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hiddenLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
