// Stand-in for the UMeng push SDK's IUmengRegisterCallback: told the registration id (the device token) by PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
