package com.jm.api.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jm.core.common.widget.toast.MyToast;
import com.jm.ui.R;

/**
 * 带标题栏的基础Fragment。onCreateView 返回标题栏(title_bar)在上、layoutResID() 布局在下的视图，
 * 子类可在 super.onCreateView 之后绑定视图；onViewCreated 再依次调用 initData(arguments，没有时为空
 * Bundle)、initTitle、init(view)。
 */
public abstract class ApiTitleBarFragment extends Fragment {

    private View titleBar;

    /** 页面布局 */
    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout baseView = new LinearLayout(inflater.getContext());
        baseView.setOrientation(LinearLayout.VERTICAL);
        titleBar = inflater.inflate(R.layout.title_bar, baseView, false);
        baseView.addView(titleBar);
        baseView.addView(inflater.inflate(layoutResID(), baseView, false));
        titleBar.findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return baseView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        initData(arguments != null ? arguments : new Bundle());
        initTitle();
        init(view);
    }

    /** 启动参数 */
    protected void initData(Bundle bundle) {
    }

    /** 标题栏设置 */
    protected void initTitle() {
    }

    /** 视图创建并绑定之后的初始化，view 为 onCreateView 返回的视图 */
    protected void init(View view) {
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            MyToast.showToast(getActivity(), text);
        }
    }
}
