package com.jm.mochat.http.api;

/**
 * 描述：（地址管理接口）
 */
public class AddressCloudApi extends BaseCloudApi {


    /**添加地址**/
    public static String ADDRESS_ADD = getHttpUrl("address/add");
    /**获取地址列表**/
    public static String ADDRESS_LIST = getHttpUrl("address/list");
    /**地址编辑**/
    public static String ADDRESS_EDIT = getHttpUrl("address/edit");
    /**地址删除**/
    public static String ADDRESS_DEL = getHttpUrl("address/del");
    /**根据地址id，获取全部子地址**/
    public static String AREA_GETCHILDREN = getHttpUrl("area/getSonList");

    /**选择地址，省数据**/
    public static String AREA_GETBYSHENGLIST = getHttpUrl("area/getByShengList");

    /**选择地址，市数据**/
    public static String AREA_GETBYSHILIST = getHttpUrl("area/getByShiList");

    /**选择地址，区域数据**/
    public static String AREA_GETBYQULIST = getHttpUrl("area/getByQuList");

}
