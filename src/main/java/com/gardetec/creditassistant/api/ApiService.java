/*
 * Declares the app's HTTP endpoints for Retrofit. Paths are relative to the base URL set in
 * ApiClient, and every call returns an Observable of an InvokeResult that wraps the typed payload.
 */
package com.gardetec.creditassistant.api;

import io.reactivex.Observable;

import com.gardetec.creditassistant.entity.AppVersion;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.InvokeResult;
import com.gardetec.creditassistant.entity.SmsCode;
import com.gardetec.creditassistant.entity.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    // 用户登录
    @POST("users/login")
    Observable<InvokeResult<UserInfo>> login(@Body UserInfo userInfo);

    // 用户注册
    @POST("users/register")
    Observable<InvokeResult<UserInfo>> register(@Body UserInfo userInfo);

    // 发送手机注册验证码
    @FormUrlEncoded
    @POST("users/registerCode")
    Observable<InvokeResult<SmsCode>> sendRegisterCode(@Field("phone") String phone);

    // 查询用户信息
    @GET("users/{userId}")
    Observable<InvokeResult<UserInfo>> getUserInfo(@Path("userId") String userId);

    // 查询信用
    @POST("users/{userId}/queryCredit")
    Observable<InvokeResult<Credit>> queryCredit(@Path("userId") String userId, @Body UserInfo userInfo);

    @GET("appVersions/check")
    Observable<InvokeResult<AppVersion>> checkAppVersion();
}
