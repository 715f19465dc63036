/*
 * Shows a user's real-name verification record. actionStart packs the name, ID type and ID number
 * into the bundle, and initData reads them back under the same keys. initWidget then writes them
 * to the three text views, masking the name and number through StringUtil.hideNum.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;

/**
 * 实名认证信息
 *
 */
public class RealNameInfoAct extends MyTitleBarActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no_type)
    TextView tvNoType;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private String name;
    private String noType;
    private String no;

    @Override
    public void initViewAndUtil() {
        initWidget();
    }

    private void initWidget() {
        // A name is masked only when it is longer than one character: a two-letter name is masked,
        // while a one-letter or null name leaves the view with its layout text.
        if (name != null && name.length() > 1) {
            String str = StringUtil.hideNum(name, 0, 1, name.length());
            tvName.setText(str);
        }
        if (noType != null) {
            tvNoType.setText(noType);
        }
        // The number must exceed four characters before it is masked; a four-character or null
        // number leaves tvNo unchanged.
        if (no != null && no.length() > 4) {
            String str = StringUtil.hideNum(no, 0, 4, no.length());
            tvNo.setText(str);
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_real_name_info;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "认证信息");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // These keys must match those written in actionStart. A missing key gives null, which
        // initWidget skips.
        name = bundle.getString("name");
        noType = bundle.getString("noType");
        no = bundle.getString("no");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * 启动方法
     *
     * @param act
     */
    public static void actionStart(Context act, String name, String noType, String no) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("noType", noType);
        bundle.putString("no", no);
        IntentUtil.intentToActivity(act, RealNameInfoAct.class, bundle);
    }

}
