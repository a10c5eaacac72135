/*
 * Callbacks for user login, logout and registration events; UserRegisterQueryService calls
 * onRegister with the phone number as text after a status-0 reply.
 */
package com.evrovan.map.android.sogounav.user;

public interface UserStatusListener {
    void onLogin(String username);

    void onLoginThirdPart(String username);

    void onUnLogin(int code , String msg);

    void onLogout(String username);

    void onRegister(String phone);//第一次获取验证码时

    void onRegisterAndConfirm(String phone);
}
