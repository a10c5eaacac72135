/*
 * Formats byte counts and progress as short text and offers small integer and floating-point
 * helpers. Every method is static and keeps no state.
 */
package com.evrovan.map.mobile.utils;

import java.util.Formatter;

/**
 *  数字相关的工具类,主要包括文件大小、进度文字的格式化等
 *
 */
public class NumberUtils {

    /**
     * Binary multipliers, so 1K is 1024 bytes.
     */
    public static final int B = 1;
    public static final int K = 1024;
    public static final int M = 1024 * 1024;
    public static final int G = 1024 * 1024 * 1024;
    
    /**
     * 根据当前和总的大小，获取下载进度文字
     * 
     * @param iCurProcess
     * @param total
     * @return
     */
    public static String getProgressText(int iCurProcess, int total) {
        return getSizeString(iCurProcess) + "/" + getSizeString(total);
    }
    
    public static String getProgressPercentText( float iCurProcess, float total) {
        StringBuffer sb = new StringBuffer();
        // Truncates rather than rounds: 1 of 3 gives "33%" and 2.999 of 3 gives "99%". A zero in
        // either argument gives "0%", and equal non-zero values give "100%".
        if( iCurProcess == 0 || total == 0 ) {
        	sb.append("0%");
        } else {
        	if( iCurProcess == total ) {
        		sb.append("100%");
        	} else {
        		sb.append((int)(iCurProcess/total*100)).append("%");
        	}
        }
        return sb.toString();
    }

    /**
     * 根据输入的字节数，获取相应的文件大小
     * @param bytes
     * @return 大小 字符串格式
     */
    public static String getSizeString(long bytes) {
        // Picks the largest unit up to M and shows one decimal. 512 gives "512.0B", 1536 gives
        // "1.5K" and 3145728 gives "3.0M". Values of 1G and above stay in M, and zero or negative
        // counts are returned as plain numbers.
        float srcLen = 0;
        String tmp = "";
        if (bytes >= 1 && bytes < K) {
            srcLen = ((float) bytes) / B;
            tmp = "%.1fB";
        } else if (bytes >= K && bytes < M) {
            srcLen = ((float) bytes) / K;
            tmp = "%.1fK";
        } else if (bytes >= M) {
            srcLen = ((float) bytes) / M;
            tmp = "%.1fM";
        } else
            return String.valueOf(bytes);
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        formatter.format(tmp, srcLen);
        return builder.toString();
    }
    
    /**
     * 将数值的低iDigitCount位十进制数字清零
     * 
     * @param iValue
     * @param iDigitCount
     * @return
     */
    public static int getDecimalNormal(int iValue, int iDigitCount) {
        // iPower is 10 raised to iDigitCount. Integer division truncates toward zero, so 1234 with
        // 2 digits gives 1200 and -1234 gives -1200.
        int iPower = 1;
        for (int i = 0; i < iDigitCount; i++) {
            iPower = iPower * 10;
        }
        
        int iRet = iValue / iPower;
        iRet = iRet * iPower;
        return iRet;
    }
    
    /**
     * 获取整数的十进制位数
     * 
     * @param iValue
     * @return
     */
    public static int getDecimalDigitCount(int iValue) {
        // Meant for positive values: 1000 gives 3 + 1 = 4 digits, and 999 gives (int) 2.99... + 1
        // = 3.
        double dDigit = Math.log10((double) iValue);
        return (int) dDigit + 1;
    }

    /**
     *  比较两个long值
     * @param a
     * @param b
     * @return 如果 a < b --> return -1; a =  b --> return 0; a > b --> return 1;
     */
    public static int compareLong(long a, long b) {
        if (a < b) {
            return -1;
        } else if (a > b) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 判断a是否近似为0
     * @param a
     * @return
     */
    public static boolean isZero(double a) {
        // Uses a fixed absolute tolerance of 1e-6 with both ends excluded.
        if (a < 0.000001 && a > -0.000001) {
            return true;
        }
        return false;
    }
}
