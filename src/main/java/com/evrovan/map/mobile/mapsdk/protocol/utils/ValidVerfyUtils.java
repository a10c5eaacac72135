/*
 * Static format checks for a phone number, a password and a mail address, each returning false
 * rather than throwing on null or out-of-range input.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

/**
 * 校验工具类<br/>
 */
public class ValidVerfyUtils {

    /**
     * 手机号检测
     */
    public static boolean isPhoneNumberValid(long phoneNum){
        // Counts decimal digits, so a positive value such as 13812345678 passes and 1381234567
        // (ten digits) fails.
        if(phoneNum > 0 && String.valueOf(phoneNum).length() == 11){
            return true;
        }
        return false;
    }

    /**
     * 密码的合法性检测
     */
    public static boolean isPasswordValid(String pwd){
        if(NullUtils.isNull(pwd)) return false;

        // Trimming first keeps surrounding spaces out of the 6 to 16 length range.
        pwd = pwd.trim();

        if(pwd.length() < 6 || pwd.length() > 16){
            return false;
        }

        return true;
    }

    /**
     * 邮箱检测
     */
    public static boolean isMailValid(String mailStr){
        if(NullUtils.isNull(mailStr)) return false;

        if(!mailStr.contains("@")) return false;
        return true;
    }

}
