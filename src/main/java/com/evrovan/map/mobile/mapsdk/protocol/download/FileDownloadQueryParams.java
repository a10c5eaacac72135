/*
 * Holds the source URL, target directory and file name for a download. makeUrl returns the stored
 * URL and ignores the host, and no query string is appended.
 */
package com.evrovan.map.mobile.mapsdk.protocol.download;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 文件下载请求参数
 */
public class FileDownloadQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    private String mFileUrl;
    private String mFilePath;
    private String mFileName;

    /**
     * 创建请求参数实例
     * 
     * @param fileUrl
     *            文件资源地址
     * @param filePath
     *            文件保存地址
     * @param fileName
     *            文件名称
     */
    public FileDownloadQueryParams(String fileUrl, String filePath,
            String fileName) {
        mFileUrl = fileUrl;
        mFilePath = filePath;
        mFileName = fileName;
    }

    @Override
    protected boolean checkParamsValid() {
        // Each of the three values goes through unNullCheck with its label; the method itself
        // returns true in every case, so any rejection has to come from unNullCheck.
        unNullCheck(mFileUrl, "FileUrl");
        unNullCheck(mFilePath, "FilePath");
        unNullCheck(mFileName, "FileName");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Empty because the stored URL is already the complete address.
        return "";
    }

    @Override
    protected String makeUrl(String host) {
        // The host is ignored; the download goes to the URL given at construction.
        return mFileUrl;
    }

    @Override
    public FileDownloadQueryParams clone() {
        // Narrows the base clone to this type so callers avoid a cast.
        return (FileDownloadQueryParams) super.clone();

    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

}
