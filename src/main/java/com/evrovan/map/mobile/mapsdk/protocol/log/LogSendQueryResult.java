/*
 * Result of a log send; its constructors and setRequest are package-private, so only code in this
 * package, such as LogSendQuery, creates and fills it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.log;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 发送CGI上报LOG文件结果
 */
public final class LogSendQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * 请求参数
     */
    private LogSendQueryParams mRequest;

    LogSendQueryResult() {
    }

    LogSendQueryResult(int status, String message) {
        super(status, message);
    }

    @Override
    public LogSendQueryResult clone() {
        LogSendQueryResult obj = (LogSendQueryResult) super.clone();
        if (mRequest != null) {
            // The request is cloned on clone and on getRequest, so holders of a result cannot
            // change the stored parameters.
            obj.mRequest = mRequest.clone();
        }
        return obj;
    }

    public LogSendQueryParams getRequest() {
        if (mRequest == null)
            return null;
        return mRequest.clone();
    }

    void setRequest(LogSendQueryParams request) {
        this.mRequest = request;
    }
}
