/*
 * Static string helpers. They test whether raw bytes form UTF-8 and re-decode URL parameters on
 * that basis, do callback regex replacement and date parsing, and trim or split parenthesised
 * suffixes. Others convert full-width text to half-width with spacing, detect Chinese characters,
 * compare null-safely and put image spans over a marker text. getUrlParam relies on isValidUtf8,
 * and wrapString chains ToDBC and replaceDynamic.
 */
package com.evrovan.map.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.domain.CallBack;

import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    
    private static String TAG = "StringUtils";

    /**
     * Reads bytes as signed values: a non-negative byte is ASCII, and a lead byte below -64
     * (0x80–0xBF) or above -3 (0xFE, 0xFF) fails. Otherwise the lead's range sets the count k of
     * following bytes (0xC0–0xDF 1, 0xE0–0xEF 2, 0xF0–0xF7 3, 0xF8–0xFB 4, 0xFC–0xFD 5), and each
     * must be below -64. For example, C3 A9 is -61, -87, so k is 1 and -87 passes. Empty input
     * yields true.
     */
    public static boolean isValidUtf8(byte[] input){
	int i = 0, j = 0, k = 0;
	byte tmp;
	boolean bUTF8 = true;
	while (i < input.length && j < input.length) {
	    tmp = input[i++];
	    if (tmp >= 0) {
		j++;
		continue;
	    } else {
		if (tmp < -64 || tmp > -3){
		    bUTF8 = false;
		    break;
		} else {
		    if (tmp >= -4) {
			k = 5;
		    } else if (tmp >= -8) {
			k = 4;
		    } else if (tmp >= -16) {
			k = 3;
		    } else if (tmp >= -32) {
			k = 2;
		    } else{
			k = 1;
		    }
		}
		if (i + k > input.length){
		    bUTF8 = false;
		    break;
		}
		for (int n = 0; n < k; n++){
		    tmp = input[i++];
		    if(tmp >= -64){
			bUTF8 = false;
			break;
		    }
		}
		if (!bUTF8) {
		    break;
		}
	    }
	}
	return bUTF8;
    }
    

    /**
     * Re-decodes an ISO-8859-1 string as UTF-8 if its bytes are valid UTF-8, otherwise as GBK.
     * @throws UnsupportedEncodingException
     */
    public static String getUrlParam(String param) throws UnsupportedEncodingException{
	if(param != null) {
	// ISO-8859-1 turns each char up to U+00FF back into the single byte it came from, recovering
	// the raw bytes to test.
	byte[] tmpByte = param.getBytes("ISO-8859-1"); 
	if(isValidUtf8(tmpByte))
	    param = new String(tmpByte, "utf-8");
	else
	    param = new String(tmpByte, "gbk");
	return param;
	} else
	    return null;
    }

    /**
     * Replace string using input callback
     */
    public static String replace(String source, String regex, CallBack callBack ) {
	Pattern pattern = Pattern.compile(regex);
	Matcher matcher = pattern.matcher(source);
	StringBuffer retValue = new StringBuffer();
	while(matcher.find()) {
	    String str = callBack.execute(matcher.group());
	    // The callback result is quoted, so '$' and '\' in it are kept as literal text.
	    matcher.appendReplacement(retValue, Matcher.quoteReplacement(str));
	}
	matcher.appendTail(retValue);
	return retValue.toString();
    }

    public static long DateFormatStringToLong(String src){
	long time = 0;
	// Builds a new formatter on each call because SimpleDateFormat holds mutable state. It parses
	// in the default time zone, and any exception yields 0.
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	try {
	    Date strtodate = formatter.parse(src);
	    time = strtodate.getTime();
	} catch (Exception e) {
	    return 0;
	}
	return time;
    }

    /**
     * Cuts off the last parenthesised part (with nested parentheses) and,
     * if isBrContain is set, inserts a line break before the first '('.
     */
    public static String formateString(String orgStr,boolean isBrContain) {
	if (orgStr == null){
	    return null;
	}
	String str = "";
	int len = orgStr.length();
	int index = len;
	int startSymbolCount = 1;
	int endSymbooCount = 0;
	int tbPos = -1;
	// Finds the '(' matching the last ')' by scanning left and counting nesting. For example,
	// "A(b(c))" stops at index 1 and gives "A". With no ')' the string is kept whole, and with no
	// matching '(' the cut falls at that ')'.
	endSymbooCount = orgStr.lastIndexOf(")");
	for (index = endSymbooCount - 1; index < orgStr.length() && index >= 0; index--) {
	    if (orgStr.charAt(index) == '(') {
		startSymbolCount--;
		if (startSymbolCount == 0) {
		    endSymbooCount = index;
		    break;
		}
	    }else if (orgStr.charAt(index) == ')'){
		startSymbolCount++;
	    }
	}
	if ( endSymbooCount >= 0){
	    str = orgStr.substring(0,endSymbooCount);
	}
	else{
	    str = orgStr;
	}

	tbPos = str.indexOf("(");
	// For example, "X(y)Z(w)" is first cut to "X(y)Z", and a line break then goes before index 1.
	if (tbPos >= 0 && isBrContain){
	    str = str.substring(0, tbPos) + "\n" + str.substring(tbPos);
	}
	return str;
    }

    public static boolean isNumeric(String str) {
	if(NullUtils.isNull(str))
	    return false;
	// Matches only ASCII digits with no sign or decimal point, and matches() requires the whole
	// string to be digits.
	Pattern pattern = Pattern.compile("[0-9]+");
	Matcher isNum = pattern.matcher(str);
	if (!isNum.matches()) {
	    return false;
	}
	return true;
    }

    public static SpannableString getSpannableString(SpannableString orgStr,int resourceId,String replaceStr,Context context){
        if(context == null || orgStr == null || replaceStr == null)
            return null;

        int index = -1;
        SpannableString spStr = orgStr;
        String tmpStr = spStr.toString();
        SogouMapLog.i(TAG, "orgStr:"+tmpStr);
        Drawable imgDrawable = context.getResources().getDrawable(resourceId);
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth() ,imgDrawable.getIntrinsicHeight());
        List<Integer> posList = new ArrayList<Integer>();
        // Searches from the right, then cuts the text before each hit, so positions come in
        // descending order without overlap. For example, "a*b*" with "*" gives 3 and 1.
        while(tmpStr != null && (index = tmpStr.lastIndexOf(replaceStr)) >= 0){
            posList.add(tmpStr.lastIndexOf(replaceStr));            
            tmpStr = tmpStr.substring(0,index);
        }
        for(Integer pos:posList){
            // Spans are set on orgStr itself, which is returned, and all of them share one
            // drawable.
            spStr.setSpan(new SGImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_BASELINE), pos, pos+replaceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spStr;
    }

    //for 半角
    public static String ToDBC(String input) {
	char[] c = input.toCharArray();
	for (int i = 0; i < c.length; i++) {
	    // 12288 is U+3000, the ideographic space, which becomes an ASCII space.
	    if (c[i] == 12288) {
		c[i] = (char) 32;
		continue;
	    }
	    // Full-width forms U+FF01–U+FF5E shift down by 65248 onto ASCII 33–126. For example, 65288
	    // becomes 40, '('.
	    if (c[i] > 65280 && c[i] < 65375)
		c[i] = (char) (c[i] - 65248);
	}
	return new String(c);
    }

    public static String replaceDynamic(String orgStr){
	String retStr = "";
	String patternStr = "\\d{1,}";
	Pattern p = Pattern.compile(patternStr);
	Matcher m = p.matcher(orgStr);
	StringBuffer sb = new StringBuffer();
	while (m.find()) {
	    String str = m.group();
	    // Pads each digit run with spaces, so "ab12c" becomes "ab 12 c". The replacement holds
	    // only digits and spaces, so it needs no quoting.
	    m.appendReplacement(sb, " " + str +" ");
	}
	m.appendTail(sb);
	retStr = sb.toString();
	return retStr;
    }
    public static String wrapString(String orgStr){
	String str = null;
	if (orgStr == null){
	    return str;
	}
	// Half-width conversion runs first so that full-width brackets and commas get padded too.
	// Existing spaces are not collapsed.
	str = ToDBC(orgStr).replaceAll("\\(", " ( ");
	str = str.replaceAll("\\)"," ) ");
	str = str.replaceAll("\\,"," , ");
	//数字两侧加空格
	str = replaceDynamic(str);
	return  str;
    }

    //取第一个'('与最后一个')'之间的内容
    public static String escapeJavascript(String orgStr){
		int start = orgStr.indexOf('(');
		int end = orgStr.lastIndexOf(')');
		// For example, "f(a(b))" gives "a(b)". Without a '(' before a later ')', the input comes
		// back unchanged.
		if(start >= 0 && start < end && end < orgStr.length())
			return orgStr.substring(start+1, end);
		else
			return orgStr;
    }

    /**
     * 判断字符串中是否含有汉字的算法
     * @param str
     * @return true 含有汉字
     * false 不含有汉字
     */
    public static boolean hasChinese(String str) {
	boolean flag = false;
	char[] ch = str.toCharArray();

	for (int i = 0; i < ch.length; i++) {
	    // Stops at the first hit. Because isChinese also accepts punctuation blocks, a string such
	    // as "—" counts as well.
	    if (isChinese(ch[i])) {
		flag = true;
		break;
	    }
	}
	return flag;
    }

    private static boolean isChinese(char ch) {
	UnicodeBlock ub = UnicodeBlock.of(ch);
	// Tests whole Unicode blocks for a single char, so all of General Punctuation and Halfwidth
	// and Fullwidth Forms match as well as the ideographs.
	if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
	    ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
	    ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
	    ub == UnicodeBlock.GENERAL_PUNCTUATION ||
	    ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
	    ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
		return true;
	    }
	return false;
    }

    public static boolean isStringEqUnknowNull(String str1,String str2){
        boolean isEq = false;
        // Two nulls count as equal, and exactly one null never does.
        if (str1 == null && str2 == null){
            isEq = true;
        }else if(str1 != null && str2 != null){
            if (str1.equals(str2)){
                isEq = true;
            }else{
                isEq = false;
            }
        }else{
            isEq = false;
        }
        return isEq;
    }

}
