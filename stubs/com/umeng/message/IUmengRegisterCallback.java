// Stand-in for Umeng push (service not rebuilt): the answer to PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMsg);
}
