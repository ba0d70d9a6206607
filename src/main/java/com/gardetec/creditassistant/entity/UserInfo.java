/*
 * Bindable user record. Setting name, idCard or phone notifies observers so that bound views
 * refresh, while password, code, userId and token change without any notification. It also carries
 * the login token, the user id and the credit data.
 */
package com.gardetec.creditassistant.entity;

import android.databinding.BaseObservable;

public class UserInfo extends BaseObservable {

    private String name;
    private String idCard;
    private String phone;
    private String password;
    private String code;
    private String userId;
    private String token;
    private boolean queryCredit;
    private Credit credit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Only the setters for name, idCard and phone notify observers. The id passed to
        // notifyPropertyChanged must be the one that bound views use for this property, otherwise
        // those views keep showing the old value.
        notifyPropertyChanged(20);
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
        notifyPropertyChanged(11);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(21);
    }

    public void setPassword(String password) {
        // password and code have setters but no getters and notify nothing, so bound views never
        // see changes to them.
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isQueryCredit() {
        return queryCredit;
    }

    public Credit getCredit() {
        return credit;
    }
}
