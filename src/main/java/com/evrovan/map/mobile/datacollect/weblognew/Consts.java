/*
 * Shared constants for the new web log code: tags built from one base tag, count caps per log
 * category, timer intervals and an upload retry limit.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

class Consts {
    
    final static String TAG = "NewWebLog";
    final static String TAG_COMMON = TAG + "Common";
    final static String TAG_REAL = TAG + "Real";
    final static String TAG_EXP = TAG + "Exp";
    final static String SIMPLE_TAG = "WebLog";
    
    final static int sCommonMaxCnt = 2000;
    final static int sRealMaxCnt = 500;
    final static int sExpMaxCnt = 10;
    
    final static int sUploadTimeInternal = 5*1000;
    final static int sHanldeLogTimeInternal = 300;
    
    final static int sUploadMaxRetryCnt = 5;
    /**
     * With the 300 interval this is 300000 / 300 = 1000 polls.
     */
    final static int sHanldeLogWaitCnt = (1000 * 60 * 5 ) / sHanldeLogTimeInternal; //约5分钟的空闲轮询次数
    
    
}
