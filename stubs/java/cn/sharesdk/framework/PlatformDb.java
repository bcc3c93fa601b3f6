/*
 * Stand-in for ShareSDK, cn.sharesdk.framework (not served): the stored sign-in data of a platform,
 * as key/value pairs ("openid", "token", ...). Nothing signs in here, so it stays empty unless put.
 */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> data = new LinkedHashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String get(String key) {
        return data.get(key);
    }

    /** The stored data as one JSON object string. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
