/*
 * Builds form maps for address-book and region requests and posts them through the shared
 * HttpTool, one endpoint constant per method. Each address call first passes the session through
 * the base guard, and when it is missing returns without a request or a callback. The three region
 * lookups need no session. Optional text fields are added only when non-empty, so a blank value is
 * left out of the request rather than sent as an empty string.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.AddressCloudApi;

import java.util.HashMap;
import java.util.Map;

public class AddressHttpTool extends BaseHttpTool {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AddressHttpTool addressHttpTool;

    private AddressHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Only the first call's HttpTool is kept; on later calls the argument is ignored and the
     * existing instance is returned.
     */
    public static AddressHttpTool getInstance(HttpTool httpTool) {
        if (addressHttpTool == null) {
            addressHttpTool = new AddressHttpTool(httpTool);
        }
        return addressHttpTool;
    }

    /**
     * 添加地址
     */
    public void httpAddressAdd(String sessionId, String name, String area, String code, String sheng, String shi, String qu,
                               String address, int isChoice, String areaId, ResultListener resultListener) {
        // Without a session id nothing is sent and resultListener is never called, so callers get
        // no failure callback.
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(name))
            map.put("name", name);
        if (!TextUtils.isEmpty(area))
            map.put("mobile", area);
        if (!TextUtils.isEmpty(code))
            map.put("code", code);
        if (!TextUtils.isEmpty(sheng))
            map.put("sheng", sheng);
        if (!TextUtils.isEmpty(shi))
            map.put("shi", shi);
        if (!TextUtils.isEmpty(qu))
            map.put("qu", qu);
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        // isChoice is always sent as its decimal text, e.g. 1 becomes "1".
        map.put("isChoice", String.valueOf(isChoice));
        // Unlike the other optional fields here, areaId is tested only for null, so an empty
        // string is still sent.
        if (areaId != null)
            map.put("areaId", areaId);
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_ADD, map, resultListener);
    }

    /**
     * 获取全部地址
     */
    public void httpAddressList(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Uses the SaveData variant of the post, unlike the changing calls in this class.
        httpTool.httpLoadPostSaveData(AddressCloudApi.ADDRESS_LIST, map, resultListener);
    }

    /**
     * 修改地址
     */
    public void httpAddressEdit(String sessionId, long id, String name, String area, String code, String sheng, String shi, String qu,
                                String address, int isChoice, String areaId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The id selects which stored address is changed; it is always sent, even when 0.
        map.put("id", String.valueOf(id));
        if (!TextUtils.isEmpty(name))
            map.put("name", name);
        if (!TextUtils.isEmpty(area))
            map.put("mobile", area);
        if (!TextUtils.isEmpty(code))
            map.put("code", code);
        if (!TextUtils.isEmpty(sheng))
            map.put("sheng", sheng);
        if (!TextUtils.isEmpty(shi))
            map.put("shi", shi);
        if (!TextUtils.isEmpty(qu))
            map.put("qu", qu);
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        map.put("isChoice", String.valueOf(isChoice));
        // Here areaId is skipped when empty as well as when null.
        if (!TextUtils.isEmpty(areaId))
            map.put("areaId", areaId);
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_EDIT, map, resultListener);
    }

    /**
     * 删除地址
     */
    public void httpAddressDel(String sessionId, long id, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("id", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_DEL, map, resultListener);
    }

    /**
     * 获取省
     */
    public void httpAreaGetByShengList(ResultListener resultListener) {
        // No session or parameters are sent; the map is posted empty.
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYSHENGLIST, map, resultListener);
    }

    /**
     * 获取市
     */
    public void httpAreaGetByShiList(String id, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf passes a non-null id through unchanged and turns null into the text
        // "null".
        map.put("parentId", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYSHILIST, map, resultListener);
    }

    /**
     * 获取区
     */
    public void httpAreaGetByQuList(String id, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // Same parentId handling as the city lookup, including null becoming "null".
        map.put("parentId", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYQULIST, map, resultListener);
    }
}
