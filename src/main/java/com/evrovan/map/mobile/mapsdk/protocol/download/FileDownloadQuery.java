/*
 * Downloads a URL into a local file within the query framework. fetch passes its host argument to
 * download as the URL, and download casts the parameters to FileDownloadQueryParams. saveToFile
 * creates the target directory, streams the response into a ".temp" file through
 * HttpHelper.download, and then renames that file to the requested name. The caller receives a
 * FileDownloadQueryResult carrying a clone of the request. The progress listener field is handed
 * to each HttpHelper.download call.
 */
package com.evrovan.map.mobile.mapsdk.protocol.download;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.http.ProgressListener;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件下载查询类
 */
public class FileDownloadQuery extends AbstractQuery {
    /**
     * Suffix added to the requested name so a partial download never holds the final name; for
     * example "map.dat" is first written as "map.dat.temp".
     */
    private static final String TEMP_FILE_SUBFIX = ".temp";

    public FileDownloadQuery() {
        super(null);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String host) {
        // The host argument is used unchanged as the download URL.
        return download(params, host);
    }

    /**
     * 下载文件
     * 
     * @param queryParams
     *            请求参数实例
     * @param url
     *            下载地址
     * @return 请求结果实例
     */
    protected FileDownloadQueryResult download(AbstractQueryParams queryParams,
            String url) {
        // 下载文件
        Logger2.v("Query", "FileDownloadQueryResult url:" + url);
        // Any other parameter type reaching this query fails here with a ClassCastException.
        FileDownloadQueryParams params = (FileDownloadQueryParams) queryParams;
        // 下载完成以后需要写入文件
        FileDownloadQueryResult result = saveToFile(params, url);
        // A clone is stored so later changes to the caller's parameter object do not alter the
        // request recorded in the result.
        result.setRequest(params.clone());
        return result;

    }

    /**
     * Failures before the download, an unopenable temp file or a failed rename give status -1
     * with a null path.
     * Success gives status 0 with the absolute destination path. Any other exception removes the
     * temp file and is rethrown as ParseException.
     */
    private FileDownloadQueryResult saveToFile(FileDownloadQueryParams params,
            String url) {
        String tempFileName = params.getFileName() + TEMP_FILE_SUBFIX;
        String destFileName = params.getFileName();
        FileOutputStream fOut = null;
        File tempFile = null, file = null;
        try {
            // mkdirs returns false when the directory already exists, so a logged false does not
            // by itself mean failure.
            boolean success = new File(params.getFilePath()).mkdirs();
            Logger2.v("Query", "mkdirs:" + success);
            // 创建文件与文件夹
            File filePath = new File(params.getFilePath());
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            tempFile = new File(params.getFilePath(), tempFileName);
            // Removes a temp file left by an earlier attempt so the download starts from an empty
            // file; the createNewFile result is only logged.
            tempFile.delete();
            boolean result = tempFile.createNewFile();
            Logger2.v("Query", "createNewFile:" + result);
        } catch (IOException e) {
            e.printStackTrace();
            if (tempFile != null) {
                tempFile.delete();
            }
            return new FileDownloadQueryResult(-1, e.getMessage(), null);

        }
        try {
            try {
                // Opening fails with FileNotFoundException when the directory could not be
                // created; that branch deletes the temp file and returns status -1.
                fOut = new FileOutputStream(tempFile);
                HttpHelper.download(url, fOut, listener);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                tempFile.delete();
                return new FileDownloadQueryResult(-1, e.getMessage(), null);

            } finally {
                // Closing in finally releases the stream before the rename, whether or not the
                // download threw.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // 保存文件成功后重命名
            file = new File(params.getFilePath(), destFileName);
            // Clears any existing file at the destination so the rename has a free target.
            file.delete();
            boolean success = tempFile.renameTo(file);
            Logger2.v("Query", "renameTo:" + success);
            if (!success) {
                tempFile.delete();
                return new FileDownloadQueryResult(-1, "renameTo failed: " + file.getAbsolutePath(), null);
            }
            return new FileDownloadQueryResult(0, null,
                    file.getAbsolutePath());
        } catch (Exception e) {
            // Covers failures thrown by HttpHelper.download and any other unchecked error; the
            // partial temp file is removed before ParseException is thrown.
            if (tempFile != null) {
                tempFile.delete();
            }
            throw new ParseException(e.getMessage());
        }

    }
    /**
     * Progress callback passed to HttpHelper.download.
     */
    private ProgressListener listener;

}
