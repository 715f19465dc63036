/*
 * Shows a form that either adds a new shipping address or edits an existing one, chosen by the int
 * `type` that `actionStart` puts in the bundle. Types 0 and 2 add an address and any other value
 * edits the `AddressBean` passed in. `initWidget` reads both `type` and `address`, so `initData`
 * must have stored them first. A region picked in `SelectAddressDialog` goes into `nowState`. In
 * add mode the region also goes into the `now*` fields, and in edit mode it is written straight
 * into the bean. Save sends the form through `AddressUtil`, and on success it posts a
 * `MessageEvent` and finishes the screen.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.edittext.ContainsEmojiEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddressBean;
import com.jm.mochat.bean.StateAreaBean;
import com.jm.mochat.bean.StateCityBean;
import com.jm.mochat.bean.StateProvinceBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.shop.util.AddressUtil;
import com.jm.mochat.widget.dialog.SelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAddressAct extends MyTitleBarActivity
{
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.edit_address)
    ContainsEmojiEditText editAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    private AddressUtil addressUtil;
    /**
     * In edit mode this bean prefills the form and is changed in place by the region picker. The
     * save request reads its id, region names, area id and choice flag back from it.
     */
    private AddressBean address;
    /**
     * Stays empty until a region is picked in the dialog or prefilled in edit mode, and the save
     * button stays disabled while it is empty.
     */
    private String nowState;
    /**
     * 0 and 2 both mean add and differ only in the event posted after a successful save; every
     * other value means edit.
     */
    private int type = 0;
    private SelectAddressDialog selectAddressDialog;
    /**
     * These fields are filled only in add mode, by the picker callback. The add request sends the
     * three names plus `nowQuId`.
     */
    private String nowSheng;
    private String nowShi;
    private String nowQu;
    private String nowShengId;
    private String nowShiId;
    private String nowQuId;

    // 省、市、区数据
    private OptionsPickerView pvOptions;
    private List<StateProvinceBean> options1Items = new ArrayList<>();
    private List<List<StateCityBean>> options2Items = new ArrayList<>();
    private List<List<List<StateAreaBean>>> options3Items = new ArrayList<>();

    @Override
    public void initViewAndUtil()
    {
        this.addressUtil = new AddressUtil(getActivity());
        initWidget();
    }

    private void initWidget()
    {
        // Add modes leave every field blank. Edit mode copies each non-null value from the bean
        // into its view.
        if (this.type == 0 || this.type == 2)
        {
            //添加
        }
        else
        {
            //编辑
            if (this.address.getName() != null)
            {
                this.editName.setText(this.address.getName());
            }
            if (this.address.getMobile() != null)
            {
                this.editMobile.setText(this.address.getMobile());
            }
            if (this.address.getAddress() != null)
            {
                this.editAddress.setText(this.address.getAddress());
            }
            // Setting `nowState` here as well as the label lets `allFill` enable save in edit mode
            // without the region being picked again.
            if (this.address.getSheng() != null || this.address.getShi() != null || this.address.getQu() != null)
            {
                StringBuilder s = new StringBuilder();
                s.append(this.address.getSheng()).append(" ");
                s.append(this.address.getShi()).append(" ");
                s.append(this.address.getQu());
                this.tvState.setText(s);
                this.nowState = s.toString();
            }
        }

        // The dialog must exist before any tap on `tvState` reaches `showDialog` in
        // `onViewClicked`.
        initState();

        // Watches name, mobile and street address. `haveNull` disables save, while `allFill`
        // enables it only if `nowState` is also non-empty. For example, all three filled but no
        // region chosen leaves the button disabled.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack()
        {
            @Override
            public void haveNull(EditText noNull)
            {
                btnSave.setEnabled(false);
            }

            @Override
            public void allFill()
            {
                // All text fields being filled is not enough: a region must also be set, either
                // prefilled or chosen in this session.
                if (StringUtil.isEmpty(nowState))
                {
                    btnSave.setEnabled(false);
                }
                else
                {
                    btnSave.setEnabled(true);
                }
            }
        }, this.editName, this.editMobile, this.editAddress);
    }

    /**
     * 初始化省市区
     *
     */
    private void initState()
    {
        this.selectAddressDialog = new SelectAddressDialog(getActivity());
    }

    @Override
    protected void initTitle()
    {
        super.setTitle(true, getString(R.string.addaddress_act_title));
    }

    @Override
    protected void initData(Bundle bundle)
    {
        super.initData(bundle);
        // The keys match those written by `actionStart`.
        this.address = (AddressBean) bundle.getParcelable("address");
        this.type = bundle.getInt("type");
    }

    /**
     * Entry point for other screens. Pass `type` 0 or 2 to add, or another value together with the
     * address to edit.
     */
    public static void actionStart(Context context, AddressBean address, int type)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        bundle.putInt("type", type);IntentUtil.intentToActivity(context, AddAddressAct.class, bundle);
    }


    @Override
    protected int layoutResID()
    {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding fills the `@BindView` fields and routes taps on `tvState` and `btnSave` to
        // `onViewClicked` through `AddAddressAct_ViewBinding`.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink()
    {

    }

    @OnClick({R.id.tv_state, R.id.btn_save})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_state:
                this.selectAddressDialog.showDialog(new SelectAddressDialog.OnSelectStateListener()
                {
                    @Override
                    public void onSelect(String shengId, String sheng, String shiId, String shi, String quId, String qu)
                    {
                        // Both branches show the same label. Add mode keeps the names and ids in
                        // fields, while edit mode writes the names and `quId` into the bean that
                        // the edit request reads.
                        if (type == 0 || type == 2)
                        {
                            nowState = sheng + " " + shi + " " + qu;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            nowSheng = sheng;
                            nowShi = shi;
                            nowQu = qu;
                            nowShengId = shengId;
                            nowShiId = shiId;
                            nowQuId = quId;
                        }
                        else
                        {
                            nowState = sheng + " " + shi + " " + qu;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            address.setSheng(sheng);
                            address.setShi(shi);
                            address.setQu(qu);
                            address.setAreaId(quId);
                        }

                        // Picking a region changes no watched text field, so the button state is
                        // recomputed here. Since `nowState` was just set, only the three text
                        // fields decide.
                        if (StringUtil.isEmpty(EditUtil.getEditString(editName)) || StringUtil.isEmpty(EditUtil.getEditString(editMobile)) || StringUtil.isEmpty(EditUtil.getEditString(editAddress)))
                        {
                            btnSave.setEnabled(false);
                        }
                        else
                        {
                            btnSave.setEnabled(true);
                        }
                    }
                });
                break;
            case R.id.btn_save:
                // Add sends the values held in the `now*` fields. Edit sends the region and area
                // id stored on `address`, which the picker may have updated, together with its id
                // and `getIsChoice()` value.
                if (this.type == 0 || this.type == 2)
                {
                    //添加
                    addressUtil.addAddress(this.editName, this.editMobile, this.nowSheng, this.nowShi, this.nowQu, this.editAddress,this.nowQuId, new RequestCallBack()
                    {
                        @Override
                        public void success(Object object)
                        {
                            // Type 0 posts `MY_ADD_ADDRESS` and type 2 posts
                            // `MY_ADD_ADDRESS_NULL`. The screen finishes in both cases.
                            if (type == 0)
                            {
                                postEvent(MessageEvent.MY_ADD_ADDRESS);
                            }
                            else if (type == 2)
                            {
                                postEvent(MessageEvent.MY_ADD_ADDRESS_NULL);
                            }
                            finish();
                        }
                    });
                }
                else
                {
                    //编辑
                    addressUtil.editAddress(this.address.getId(), this.editName, this.editMobile, this.address.getSheng(), this.address.getShi(), this.address.getQu(), this.editAddress, this.address.getIsChoice(),this.address.getAreaId(), new RequestCallBack()
                    {
                        @Override
                        public void success(Object object)
                        {
                            // Only a successful edit posts `MY_EDIT_ADDRESS` and closes the
                            // screen.
                            postEvent(MessageEvent.MY_EDIT_ADDRESS);
                            finish();
                        }
                    });
                }
            break;
        }
    }
}
