package com.melmebex.garden.interestgarden.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.baseControl.BaseHost;

/**
 * Shares a link through the system share sheet. The listener hears success once the sheet is
 * opened and failure when no app can take the share.
 */
public class ShareHelper {

    private static ShareHelper instance;

    public interface ShareListener {
        void shareOnSuccess();

        void shareOnFailed();
    }

    private ShareHelper() {
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Shares the app itself: its name and the share page.
     */
    public void share(Activity activity, ShareListener listener) {
        String appName = activity.getString(R.string.app_name);
        share(activity, BaseHost.SHARE_URL, appName, null, appName, listener);
    }

    /**
     * Shares title, content and url as text; image is the cover of the shared item.
     */
    public void share(Activity activity, String url, String title, String image, String content, ShareListener listener) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(content)) {
            text.append('\n').append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            text.append('\n').append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        try {
            activity.startActivity(Intent.createChooser(intent, title));
            if (listener != null) {
                listener.shareOnSuccess();
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.shareOnFailed();
            }
        }
    }
}
