// Stand-in for Umeng push (service not rebuilt): only what the app calls. Tags live on the push
// server, which doesn't exist here, so every call answers with a failure.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Hashtable;

public class TagManager {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface WeightedTagListCallBack {
        void onMessage(boolean isSuccess, Hashtable<String, Integer> tags);
    }

    public void addWeightedTags(final TCallBack callBack, Hashtable<String, Integer> tags) {
        handler.post(() -> callBack.onMessage(false, new ITagManager.Result()));
    }

    public void getWeightedTags(final WeightedTagListCallBack callBack) {
        handler.post(() -> callBack.onMessage(false, new Hashtable<String, Integer>()));
    }
}
