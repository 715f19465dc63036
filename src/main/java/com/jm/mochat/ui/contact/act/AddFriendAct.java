/*
 * Looks up a user by the text typed into the search box, then shows either that user's avatar and
 * nick or a no-result panel, and offers a row that opens the address book. Each edit first runs
 * afterTextChanged right away, which switches the contact row and clears the no-result panel. The
 * delayed search callback then sends a non-empty query through addFriendUtil. A successful lookup
 * is kept in addFriendInfoBean and drawn by showUserInfoView; the click handler later reads that
 * same field to open the detail screen.
 */
package com.jm.mochat.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.ui.contact.util.AddFriendUtil;
import com.jm.mochat.ui.message.act.AddressBookAct;
import com.jm.mochat.utils.GlideUtil;

/**
 * 类描述：搜索用户
 */
public class AddFriendAct extends MyTitleBarActivity {

    /**
     * These view fields are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before then.
     */
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.ll_not_result)
    LinearLayout llNotResult;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_not_result_end)
    TextView tvNotResultEnd;

    /**
     * Created in initViewAndUtil; every lookup goes through it.
     */
    private AddFriendUtil addFriendUtil;
    /**
     * Last user returned by a successful lookup. A failed lookup does not clear it, so the click
     * handler checks it for null rather than trusting the visible panel.
     */
    private AddFriendInfoBean addFriendInfoBean;

    @Override
    protected void initTitle() {
        setTitle(true, "添加好友");
    }

    public static void actionStart(Context context){
        // Starts the screen with an empty Bundle, so it reads no extras.
        IntentUtil.intentToActivity(context,AddFriendAct.class,new Bundle());
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks up views through the window's decor view, so the layout must already
        // be in place when this runs.
        ButterKnife.bind(this);

    }

    @Override
    public void initViewAndUtil() {
        addFriendUtil = new AddFriendUtil(getActivity());
        // Stays hidden until a lookup succeeds, so the row cannot be tapped before there is a
        // user.
        llUserInfo.setVisibility(View.GONE);
        initEdit();
    }

    private void initEdit() {
        // The query reaches this callback only after the delay that EditUtil.searchDelayed
        // applies, so it runs after the immediate afterTextChanged handler.
        EditUtil.searchDelayed(editSearch, new EditUtil.SearchDelayedCallBack() {
            @Override
            public void searchDelayed(String s) {
                if(TextUtils.isEmpty(s)){
                    llNotResult.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    llUserInfo.setVisibility(View.VISIBLE);
                }else {
                    // The raw text goes to the request unchanged, without trimming.
                    addFriendUtil.requestUserByNo(s, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            // The cast relies on a successful request delivering an
                            // AddFriendInfoBean.
                            addFriendInfoBean = (AddFriendInfoBean) o;
                            showUserInfoView(addFriendInfoBean);
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);
                            // Echoes the failed query inside the no-result panel and hides the
                            // content and user rows.
                            tvNotResult.setText(s);
                            llNotResult.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.GONE);
                            llUserInfo.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * EditText的监听器
     */
    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // An empty box shows the contact row and hides any old result. Any other text hides the
        // contact row while the delayed search is pending.
        if (TextUtils.isEmpty(editSearch.getText()) || StringUtil.isEmpty(String.valueOf(editSearch.getText()))) {
            llContact.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
        } else {
            llContact.setVisibility(View.GONE);
        }
        // Every edit clears a previous no-result state, even before the new query is searched.
        llNotResult.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    private void showUserInfoView(AddFriendInfoBean bean) {
        // A null result returns early and leaves the panels as afterTextChanged set them.
        if(bean == null){
            return;
        }
        llContent.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.VISIBLE);
        llNotResult.setVisibility(View.GONE);
        GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
        tvName.setText(bean.getNick());
    }


    @Override
    public void initNetLink() {

    }

    @OnClick({R.id.ll_user_info, R.id.ll_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact:
                AddressBookAct.actionStart(this);
                break;
            case R.id.ll_user_info:
                // Guards against a tap before any lookup has succeeded.
                if(addFriendInfoBean != null){
                    AddFriendInfoAct.actionStart(getActivity(), addFriendInfoBean);
                }
                break;
        }
    }
}
