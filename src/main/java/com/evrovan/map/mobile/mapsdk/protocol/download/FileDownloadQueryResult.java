/*
 * Outcome of a file download: the status and error from the base class, the absolute path of the
 * saved file (null on failure) and a copy of the request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.download;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 文件下载的请求结果
 * 
 */
public final class FileDownloadQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private FileDownloadQueryParams mRequest;
    private String mFilePath;

    /**
     * Leaves the path and the request null.
     */
    protected FileDownloadQueryResult() {
    }

    protected FileDownloadQueryResult(int status, String error, String filePath) {
        super(status, error);
        mFilePath = filePath;
    }

    protected FileDownloadQueryResult(int status, String error) {
        this(status, error, null);
    }

    @Override
    public FileDownloadQueryResult clone() {
        // Clones the stored request as well, so the two results never share one parameter object.
        FileDownloadQueryResult result = (FileDownloadQueryResult) super
                .clone();
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }

    public FileDownloadQueryParams getRequest() {
        // Returns a fresh clone on each call, so callers cannot change the stored request.
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(FileDownloadQueryParams requestParams) {
        mRequest = requestParams;
    }

    public String getFilePath() {
        return mFilePath;
    }

}
