// Stand-in for Umeng push (service not rebuilt): the receiver that a tapped push notification
// reaches. It parses the message (extra "body", the message JSON) and hands it to the click handler
// that the app set on PushAgent, as Umeng does.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
        String body = intent.getStringExtra("body");
        if (handler == null || body == null) {
            return;
        }
        try {
            handler.handleMessage(context, new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            // Umeng drops a message it cannot parse.
        }
    }
}
