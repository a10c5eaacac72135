/*
 * Holds one log record in memory: a field map, its LogType, and session id, index and process
 * values. Both constructors copy the entries into a new HashMap, so later edits to the source map
 * do not reach this record.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import java.util.HashMap;
import java.util.Map;

class LogData {
    
    LogType mType;
    HashMap<String, Object> mInfo;
    
    int mSid = -1;
    int mIndex = 0;
    String mProcess = "";
    
    LogData(Map<String, Object> logInfo, LogType type) {
        if(logInfo != null) {
        mInfo = new HashMap<String, Object>(logInfo.size());
        mInfo.putAll(logInfo);
        } else {
            mInfo = new HashMap<String, Object>();
        }
        mType = type;
    }
    
    LogData(LogData oldData) {
        // For null oldData nothing is set, so mInfo and mType stay null while the session fields
        // keep their defaults.
        if(oldData != null) {
            if(oldData.mInfo != null) {
                mInfo = new HashMap<String, Object>(oldData.mInfo.size());
                mInfo.putAll(oldData.mInfo);
            } else {
                mInfo = new HashMap<String, Object>();
            }
            mType = oldData.mType;
            mSid = oldData.mSid;
            mIndex = oldData.mIndex;
            mProcess = oldData.mProcess;
        }
        
    }
    
}
