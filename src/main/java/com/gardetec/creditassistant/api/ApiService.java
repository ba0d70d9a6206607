package com.gardetec.creditassistant.api;

import a.a.e_2;

import com.gardetec.creditassistant.entity.AppVersion;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.InvokeResult;
import com.gardetec.creditassistant.entity.SmsCode;
import com.gardetec.creditassistant.entity.UserInfo;

import d.c.c_2;
import d.c.o;
import d.c.s;

public interface ApiService {

    // 用户登录
    @o(a = "users/login")
    e_2<InvokeResult<UserInfo>> login(@d.c.a_2 UserInfo userInfo);

    // 用户注册
    @o(a = "users/register")
    e_2<InvokeResult<UserInfo>> register(@d.c.a_2 UserInfo userInfo);

    // 发送手机注册验证码
    @d.c.e
    @o(a = "users/registerCode")
    e_2<InvokeResult<SmsCode>> sendRegisterCode(@c_2(a = "phone") String phone);

    // 查询用户信息
    @d.c.f(a = "users/{userId}")
    e_2<InvokeResult<UserInfo>> getUserInfo(@s(a = "userId") String userId);

    // 查询信用
    @o(a = "users/{userId}/queryCredit")
    e_2<InvokeResult<Credit>> queryCredit(@s(a = "userId") String userId, @d.c.a_2 UserInfo userInfo);

    @d.c.f(a = "appVersions/check")
    e_2<InvokeResult<AppVersion>> checkAppVersion();
}
