package com.melmebex.garden.interestgarden.net;

import android.text.TextUtils;

import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.model.VideoListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Looks up the playable address of a song (an article id) on the server, for songs queued
 * without one.
 */
public class MusicRequest {

    public interface RequestInfoCallback {
        void onSuccess(String songUrl);
    }

    /**
     * Answers the callback on the main thread with the article's address. Nothing is answered
     * when the server has no address for it.
     */
    public void getSongInfoDetail(String songId, final RequestInfoCallback callback) {
        RxHttp.get("partition/click")
                .set("id", songId)
                .asResponse(VideoListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        String url = bean.getList().get(0).getVideo();
                        if (!TextUtils.isEmpty(url)) {
                            callback.onSuccess(url);
                        }
                    }
                }, (OnError) error -> error.getErrorMsg());
    }
}
