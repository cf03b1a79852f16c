/*
 * Simple XML binding for an update-check reply whose root element is named result. strict = false
 * lets unknown elements pass, and every element is optional, so any that are absent stay null. All
 * values arrive as strings, numeric ones included, and only five of them have getters.
 */
package com.samsung.android.shealthmonitor.data;

import androidx.annotation.Keep;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "result", strict = false)
@Keep
public class UpdateCheckXmlResponse {
    @Element(name = "resultMsg", required = false)
    private String resultMsg;
    @Element(name = "resultCode", required = false)
    private String resultCode;
    @Element(name = "productId", required = false)
    private String productId;
    @Element(name = "productName", required = false)
    private String productName;
    @Element(name = "serverType", required = false)
    private String serverType;
    @Element(name = "timeInfo", required = false)
    private String timeInfo;
    @Element(name = "cacheInfo", required = false)
    private String cacheInfo;
    @Element(name = "appId", required = false)
    private String appId;
    @Element(name = "versionCode", required = false)
    private String versionCode;
    @Element(name = "versionName", required = false)
    private String versionName;
    @Element(name = "contentSize", required = false)
    private String contentSize;
    @Element(name = "updateCheckInterval", required = false)
    private String updateCheckInterval;

    public String getAppId() {
        return appId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the resultCode element as raw text, so callers must parse it themselves and handle
     * null when the element is missing.
     */
    public String getResulCode() {
        return resultCode;
    }
}
