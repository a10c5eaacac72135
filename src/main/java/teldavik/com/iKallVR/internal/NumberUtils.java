/*
 * Classifies phone number strings and slices parts out of them, judging only by their length and
 * leading characters.
 */
package teldavik.com.iKallVR.internal;

public class NumberUtils {
    /**
     * Any string longer than four characters that starts with 0 counts as a city number; null or
     * shorter input gives false. Example: 07551234 gives true, while 0755 gives false.
     */
    public static boolean isCityNumber(String phoneNumber) {
        if(phoneNumber != null && phoneNumber.length() > 4) {
            return phoneNumber.startsWith("0");
        }

        return false;
    }

    // 返回phoneNumber的prefixLen个前缀字符(不含86,+86)。仅支持：11，13，14位的phoneNumber
    // 11 --> 11位手机号码
    // 13 --> 86+11位手机号码
    // 14 --> +86+11位手机号码
    public static String getPrefix(String phoneNumber, int prefixLen) {
        int start = 0;
        int phoneNumLen = phoneNumber.length();
        if(phoneNumLen == 11)
            start = 0;
        else if(phoneNumLen == 13)
            start = 2;
        else if(phoneNumLen == 14)
            start = 3;
        else
            return null;

        // prefixLen must not exceed the characters left after start, or substring throws. Example:
        // 8613812345678 has length 13, so start is 2, and prefixLen 3 returns 138.
        return phoneNumber.substring(start, start + prefixLen);
    }

    // 返回phoneNumber的area区号(包含0前缀)，比如：0755, 010, 0431
    // 警告：此函数只针对固定电话有效
    public static String getAreaNumber(String phoneNumber) {
        int prefixLen = 4;

        // Example: 01012345678 starts with 01 and gives 010, while 07551234567 gives 0755. The
        // input must be at least prefixLen characters long.
        if(phoneNumber.startsWith("01") || phoneNumber.startsWith("02"))
            prefixLen = 3;

        return phoneNumber.substring(0, prefixLen);
    }

    /**
     * Checks only the length and the leading characters, not whether the remaining characters are
     * digits.
     */
    public static boolean isPhoneNumber(String num) {
        if(num != null) {
            if(num.length() == 11 && num.startsWith("1"))
                return true;

            if(num.length() == 13 && num.startsWith("861"))
                return true;

            if(num.length() == 14 && num.startsWith("+861"))
                return true;
        }

        return false;
    }
}
