/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.gardetec.creditassistant.entity;

public class SmsCode {
}
