/*
 * Lets the user pick a province, city and district and reports both the ids and the names. The
 * constructor posts MSG_LOAD_DATA; the handler starts one background thread that reads
 * address.json and parses it into two parallel shapes: ProvinceCityBean objects with ids, and name
 * lists for the picker's three columns. The thread then posts MSG_LOAD_SUCCESS, which sets
 * isLoaded on the handler's thread. showDialog refuses with a toast until then, builds the picker
 * on first use, and maps the selected positions back to ids through the bean list.
 */
package com.jm.mochat.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.bean.JsonBean;
import com.jm.mochat.bean.ProvinceCityBean;
import com.jm.mochat.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAddressDialog extends BaseCustomDialog {

    private OptionsPickerView pvOptions;
    /**
     * This list and options1Items are appended in the same loop step of parseData, so picker
     * position i in the first column is province i in both.
     */
    private List<ProvinceCityBean> options1ItemsSheng = new ArrayList<>();//省
    private List<JsonBean> options1Items = new ArrayList<>();//省
    /**
     * options2Items.get(i) holds the city names of province i; options3Items.get(i).get(c) holds
     * the district names of city c in that province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区

    /**
     * The worker thread is kept so that a repeated MSG_LOAD_DATA does not start a second parse.
     */
    private Thread thread;
    private final static int MSG_LOAD_DATA = 1;
    private final static int MSG_LOAD_SUCCESS = 2;
    private final static int MSG_LOAD_FAILED = 3;

    /**
     * Per instance, so it only reports loaded once this instance's own lists have been filled.
     */
    private boolean isLoaded = false;
    /*省份下标*/
    private int oneIndex;
    /*城市下标*/
    private int twoIndex;
    /*区县下标*/
    private int threeIndex;

    public SelectAddressDialog(Context context, String region) {
        super(context);
        this.region = region;
        // Field initializers run before this body, so mHandler already exists; parsing starts at
        // construction so it is usually done before the user first taps.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public SelectAddressDialog(Context context) {
        this(context, "");
    }

    private String region;

    public void showDialog(OnSelectStateListener onSelectStateListener) {
        // Until MSG_LOAD_SUCCESS has been handled, the user only gets a toast asking them to try
        // again while the data is parsed.
        if (isLoaded) {
            showPickerView(onSelectStateListener);
            show();
        } else {
            showToast("请稍后再进行点击，正在解析数据");
            return;
        }
    }

    @Override
    public void initDialogView(View view) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_select_date;
    }

    private void showPickerView(final OnSelectStateListener onSelectStateListener) {// 弹出选择器
        // The picker is built once and reused, so the selection listener it captures is the one
        // passed on the first call; later calls only show it again.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    int provinceId = options1ItemsSheng.get(options1).getId();
                    // Positions are resolved through the ProvinceCityBean tree rather than the
                    // picker's name lists, so ids are available; for positions 2, 0, 1 this reads
                    // the third province, its first city and that city's second district.
                    String name = options1ItemsSheng.get(options1).getPickerViewText();
                    int cityId = options1ItemsSheng.get(options1).getData().get(options2).getId();
                    String mCity = options1ItemsSheng.get(options1).getData().get(options2).getPickerViewText();
                    int areaId = options1ItemsSheng.get(options1).getData().get(options2).getData().get(options3).getId();
                    String mArea = options1ItemsSheng.get(options1).getData().get(options2).getData().get(options3).getPickerViewText();
                    // The dialog is dismissed only when a listener was given.
                    if (onSelectStateListener != null) {
                        onSelectStateListener.onSelect(String.valueOf(provinceId), name, String.valueOf(cityId), mCity, String.valueOf(areaId), mArea);
                        dismiss();
                    }
                }
            })
                    .setTitleText("选择城市")
                    .setContentTextSize(20)
                    .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorEEEEEE))//设置分割线的颜色
                    .setSelectOptions(0, 0, 0)//设置默认选中项
                    .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))//设置背景色
                    .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.white))//设置背景色
                    .setTitleColor(ContextCompat.getColor(getActivity(), R.color.color333333))//设置标题颜色
                    .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorCCCCCC))//设置取消按钮颜色
                    .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.color1C91FF))//设置保存按钮颜色
                    .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.color333333)) //中间文字的颜色
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")//设置选择的三级单位
                    .setOutSideColor(0)//设置外部遮罩颜色
                    .build();

            // The three lists are complete here, because showDialog only reaches this point after
            // isLoaded has been set.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }
        pvOptions.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means the parse runs at most once per instance.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // isLoaded is written here, on the handler's thread, not on the worker thread.
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * 记录所选地区的下标
     */
    private void recordIndex(List<ProvinceCityBean> options1ItemsSheng) {
        // region is expected as three comma-separated names; for example "A,B,C" splits into 3
        // parts, and any other count leaves the stored indexes untouched.
        if (!TextUtils.isEmpty(region)) {
            String[] split = region.split(",");
            if (split.length == 3) {
                for (int i = 0; i < options1ItemsSheng.size(); i++) {
                    if (options1ItemsSheng.get(i).getName().equals(split[0])) {
                        oneIndex = i;
                        List<ProvinceCityBean.DataBeanX> data = options1ItemsSheng.get(i).getData();
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getName().equals(split[1])) {
                                twoIndex = j;
                                List<ProvinceCityBean.DataBeanX.DataBean> data1 = options1ItemsSheng.get(i).getData().get(j).getData();
                                for (int k = 0; k < data1.size(); k++) {
                                    if (data1.get(k).equals(split[2])) {
                                        threeIndex = k;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void initJsonData() {//解析数据

        // GetJsonDataUtil returns the full text of address.json, which parseData expects to be a
        // JSON array of provinces.
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "address.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Each province adds one entry to options2Items and one to options3Items, keeping both
        // aligned with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // addAll copies the district names into a fresh list that belongs to the picker
                // data.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // The result goes through the handler, so the isLoaded update happens on the handler's
        // thread rather than here.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Clearing first keeps a second call from appending duplicate provinces after the ones
        // already parsed.
        options1ItemsSheng.clear();
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject shengObj = data.optJSONObject(i);
                // Gson maps the whole province object, with its nested ids, while the loop below
                // walks the same object by hand to build the name-only JsonBean.
                ProvinceCityBean provinceCityBean = gson.fromJson(shengObj.toString(), ProvinceCityBean.class);

                // Each level uses "name" and a "data" array. If a "data" array is missing,
                // optJSONArray returns null, the next length() call throws, and the catch ends
                // parsing, keeping the provinces already added.
                JSONArray citys = shengObj.optJSONArray("data");
                List<JsonBean.CityBean> cityBeans = new ArrayList<>();
                for (int j = 0; j < citys.length(); j++) {
                    JSONObject cityObj = citys.optJSONObject(j);
                    JSONArray areas = cityObj.optJSONArray("data");
                    List<String> area = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        JSONObject areaObj = areas.optJSONObject(k);
                        area.add(areaObj.optString("name"));
                    }
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityBean.setName(cityObj.optString("name"));
                    cityBean.setArea(area);
                    cityBeans.add(cityBean);
                }

                JsonBean sheng = new JsonBean();
                sheng.setName(provinceCityBean.getName());
                sheng.setCityList(cityBeans);
                detail.add(sheng);
                // The two lists are appended only after the province has fully parsed, so a throw
                // partway through adds the province to neither.
                options1ItemsSheng.add(provinceCityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    public interface OnSelectStateListener {
        void onSelect(String provinceId, String provinceName, String cityId, String cityName, String countryId, String countryName);
    }


    /**
     * Removing every pending message drops a queued MSG_LOAD_DATA or MSG_LOAD_SUCCESS; a parse
     * that is already running keeps going.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int requestDialogBgAlpha() {
        return 0;
    }

    @Override
    public int requestDialogWidth() {
        // The width is the activity's full screen width in pixels.
        return PixelsTools.getWidthPixels(getActivity());
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }
}
