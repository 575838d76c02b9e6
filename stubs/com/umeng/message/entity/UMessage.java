// Stand-in for Umeng push (service not rebuilt): only what the app calls. A push message parsed
// from its JSON: {"body": {"after_open", "url", "activity"}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String after_open;
    public String url;
    public String activity;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            after_open = body.optString("after_open");
            url = body.optString("url");
            activity = body.optString("activity");
        }
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, extraJson.getString(key));
            }
            extra = map;
        }
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
