/*
 * Keeps the server base addresses as shared static state and builds request and file URLs from
 * them. refreshIP must run first, because until then getHttpUrl prefixes an empty string.
 * refreshIP picks the entry whose display name contains the release label and decodes it from
 * Base64, or uses the mochat.server system property instead. It then appends the project name and
 * "/api/".
 */
package com.jm.mochat.http.api;

import android.content.Context;

import com.jm.core.common.tools.log.LogUtil;
import com.jm.core.common.tools.safety.Base64Util;

public class BaseCloudApi{


    /** 访问服务器 IP **/
    private static String IP = "";
    private static  String SERVLET_URL = "";
    private static  String SERVLET_URL_API = "";
    /** 是否为正式版 **/
    private static final boolean RELEASE = true;
    /** 项目名称 **/
    private static final String PROJECT_NAME = "shuliao";
    /** OSS源  返回给图片加上**/
    private final static String OSS_PAHT = "https://files.oss.example";
    /**
     * Starts as the OSS origin and is replaced only when mochat.server is set.
     */
    private static String FILE_URL = OSS_PAHT;
    /**  IP地址数组 **/
    private static final String[] IP_ARRAY = {
            "MTkyLjE2OC4xLjM6ODg4OA==",
            "aW0tdGVzdC5jb2RlbW9ua2V5LnRvcDo4ODg4",
            "MTI0LjcwLjEyOC43Njo4ODg4",
            "YXBpLmpheXNvbmxlZS50b3A=",
            "YXBpLnNodWxpYW82Ni5jb206ODg4OA=="
    };

    /**  IP地址数组NAME **/
    private static final String[] IP_NAME_ARRAY = {
            "开发",
            "测试服K",
            "测试服",
            "穿透",
            "正式服"

    };

    /**  返回当前IP **/
    public static String getIP() {
        // Returns the still-encoded Base64 entry, which is decoded only when the servlet URL is
        // built.
        return IP;
    }
    /**
     * IP_ARRAY and IP_NAME_ARRAY are parallel, so index i of the name array labels index i here.
     */
    public static String[] getIpArray() {
        return IP_ARRAY;
    }
    public static String[] getIpNameArray() {
        return IP_NAME_ARRAY;
    }
    public static boolean isRELEASE() {
        return RELEASE;
    }
    public static String getFileUrl(String path){
        return FILE_URL+path;
    }
    public static String getHttpUrl(String path){
        return SERVLET_URL_API +path;
    }

    /**
     * 加载服务器地址
     */
    public static void refreshIP(Context context) {
         if (RELEASE){
            LogUtil.setIsCloseLog(RELEASE);
        }

        if (RELEASE && IP_ARRAY !=null && IP_ARRAY.length>0){

            // If no name matches, IP keeps its previous value.
            for (int i = 0; i < IP_NAME_ARRAY.length; i++) {
                if (IP_NAME_ARRAY[i].contains("正式服")){
                    IP = IP_ARRAY[i];
                    break;
                 }
            }

            String server = System.getProperty("mochat.server");
            // The release server is reached over HTTPS; the mochat.server setting names a server on this machine.
            SERVLET_URL =   (server != null && !server.isEmpty() ? "http://" + server : "https://" + Base64Util.decode(IP))+ "/"+PROJECT_NAME;
            // Files then come from the server root, without the project name.
            if (server != null && !server.isEmpty()) FILE_URL = "http://" + server;
            SERVLET_URL_API = SERVLET_URL+"/api/";
         }

      }





}
