/*
 * Lets the user pick one of two options, ticks the chosen row, and reports the choice when the
 * title bar's right-hand text is tapped. actionStart packs "sex" and "type" into a Bundle,
 * initData reads them back, and initViewAndUtil draws the first ticks from that value. Row clicks
 * change the sex field and redraw the ticks. On confirm, type 0 posts MY_INFORMATION_SEX straight
 * away, type 1 uploads through MineInfoUtil and posts MY_SET_SEX when the upload succeeds, and the
 * screen then closes for any type.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.util.MineInfoUtil;

public class SetSexAct extends MyTitleBarActivity {
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.iv_man_select)
    ImageView ivManSelect;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.iv_woman_select)
    ImageView ivWomanSelect;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    /**
     * Current choice: 0 and 1 mark the two rows, any other value marks neither, and -1 makes the
     * confirm click stop with a toast.
     */
    private int sex;
    /**
     * Picks what confirm does: 0 only posts an event, 1 uploads first, and any other value just
     * closes the screen.
     */
    private int type;
    private MineInfoUtil mineInfoUtil;
    @Override
    public void initViewAndUtil() {
        mineInfoUtil = new MineInfoUtil(getActivity());
        // Draws the ticks for the value passed in at start, so it touches the bound image views.
        showSex(sex);
    }

    /**
     * Exactly one tick is shown for 0 or 1; for example showSex(1) hides the first row's tick and
     * shows the second's.
     */
    private void showSex(int lastSelectItem) {
        if (lastSelectItem == 0) {
            //男
            ivManSelect.setVisibility(View.VISIBLE);
            ivWomanSelect.setVisibility(View.INVISIBLE);
        } else if (lastSelectItem == 1) {
            //女
            ivManSelect.setVisibility(View.INVISIBLE);
            ivWomanSelect.setVisibility(View.VISIBLE);
        } else {
            //没选
            ivManSelect.setVisibility(View.INVISIBLE);
            ivWomanSelect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from initTitle right after setTitle has been given the right-hand text, so the
     * listener lands on that title view.
     */
    private void initRightListener() {
        TextView rightTextView = getRightTextView();
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no choice made, nothing is posted and the screen stays open.
                if (sex==-1){
                    showToast(R.string.toast_select_sex);
                    return;
                }
                if (type==0){
                    postEvent(MessageEvent.MY_INFORMATION_SEX,sex);
                } else if (type==1){
                    // Only the second argument carries a value; the event is posted from the
                    // success callback, so a request that does not succeed posts nothing.
                    mineInfoUtil.upDataUserInfo(null, sex, null, null, null, null, null, null, null, new RequestCallBack() {
                        @Override
                        public void success(Object beanInfo) {
                            postEvent(MessageEvent.MY_SET_SEX,sex);
                        }
                    });
                }
                // Closes the screen without waiting for the upload to return.
                finish();
            }
        });
    }
    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_sex;
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.setsex_act_title),getString(R.string.text_finish));
        initRightListener();
    }
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // These keys must match the ones written in actionStart.
        sex = bundle.getInt("sex");
        type = bundle.getInt("type");
    }

    /**
     * The values travel through the Bundle to initData; type chooses the confirm path.
     */
    public static void actionStart(Context context, int sex ,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, SetSexAct.class, bundle);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each row sets the choice and redraws the ticks; confirm still has to be tapped for anything
     * to be sent.
     */
    @OnClick({R.id.ll_man, R.id.ll_woman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                //点击男
                sex = 0;
                showSex(sex);
                break;
            case R.id.ll_woman:
                //点击女
                sex = 1;
                showSex(sex);
                break;
        }
    }
}
