/*
 * Holds string keys used for start page, start-page advertising and server IP settings.
 */
package com.jm.mochat.config;

public class GlobalConstant {

    /**
     * 进入app开始页面配置
     */
    public static final String START_VIEW = "startView";
    /**
     * 进开始页面广告配置
     */
    public static final String ADVERTISING_VIEW = "advertisingView";

    public static final String SERVER_IP = "serverIP";

}
