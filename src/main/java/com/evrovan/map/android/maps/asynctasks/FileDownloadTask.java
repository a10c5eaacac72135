/*
 * Downloads a file through the download query service. On success it unzips the file into a
 * timestamped sibling of extractFolderPath, then either swaps that folder in for the target
 * (replace, by rename) or moves its contents into the target (merge), chosen by the merge flag.
 * The FileDownloadResult carries the service result and whether extraction succeeded. A background
 * thread then deletes leftover timestamped folders named after the target. The listener gets
 * onDownloadComplete even when extraction failed, and onDownloadFail only when the task itself
 * fails.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.main.FileDownloadResult;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.FileUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileDownloadTask extends SogouMapTask<FileDownloadQueryParams, Void, FileDownloadResult> {

    private final String TAG = "FileDownloadTask";

    /**
     * Expected to end with a separator, because exactly one trailing character is cut off before
     * the timestamp is added.
     */
    private String extractFolderPath;

    private FileDownloadListener mListener;

    /**
     * Empty until replace or merge finds the extracted folder; while empty, deleteNouseFile
     * returns without deleting anything.
     */
    private String fileName = "";
    
    private boolean merge = false;

    public FileDownloadTask(Context context, String extractFolderPath, FileDownloadListener fileDownloadListener) {
        super(context);
        this.extractFolderPath = extractFolderPath;
        this.mListener = fileDownloadListener;
    }
    
    public FileDownloadTask(Context context, String extractFolderPath, FileDownloadListener fileDownloadListener, boolean merge) {
        super(context);
        this.extractFolderPath = extractFolderPath;
        this.mListener = fileDownloadListener;
        this.merge = merge;
    }

    @Override
    protected FileDownloadResult executeInBackground(FileDownloadQueryParams... params) throws Throwable {
        FileDownloadResult downloadResult = new FileDownloadResult();
        FileDownloadQueryParams downloadQueryParams = params[0];
        FileDownloadQueryResult queryResult = ComponentHolder.getFileDownloadQueryImplService().query(downloadQueryParams);
        downloadResult.queryResult = queryResult;
        downloadResult.isExtractSuccess = false;
        // Extraction happens only for status 0 and a non-empty target path; otherwise the result
        // holds just the query result, with isExtractSuccess false.
        if (queryResult != null && queryResult.getStatus() == 0 && !NullUtils.isNull(extractFolderPath)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateSuffix = dateFormat.format(new Date());
            // Drops the last character and appends a 14-digit yyyyMMddHHmmss stamp and a
            // separator. For example, "/a/pack/" becomes "/a/pack" plus the stamp plus "/", a
            // sibling folder of the target.
            String innerFolderPath = extractFolderPath.substring(0, extractFolderPath.length() - 1) + dateSuffix + File.separator;
            // Clears any folder already at this path, such as one from an earlier run in the same
            // second, so the unzip starts empty.
            FileUtil.deleteFile(innerFolderPath);
            SogouMapLog.i(TAG, "delete old files in folder:" + innerFolderPath);
            String zipFilePath = downloadQueryParams.getFilePath() + downloadQueryParams.getFileName();
            FileUtil fileUtil = new FileUtil();
            // One attempt, then retries while reTryUnZipCount goes 0 to 4, so at most six unzip
            // attempts in all.
            boolean isSuc = fileUtil.unzip(zipFilePath, innerFolderPath);
            int reTryUnZipCount = 0;
            while (!isSuc && reTryUnZipCount < 5) {
                SogouMapLog.i(TAG, "reTryUnZipCount:" + reTryUnZipCount);
                isSuc = fileUtil.unzip(zipFilePath, innerFolderPath);
                reTryUnZipCount++;
            }
            // A failed extraction removes only the partial temp folder; the target folder is not
            // touched.
            if (!isSuc) {
                FileUtil.deleteFile(innerFolderPath);
                SogouMapLog.i(TAG, "delete extracted temp files in folder:" + innerFolderPath);
            } else {
                SogouMapLog.i(TAG, "extracted success to:" + innerFolderPath);
                if(!merge){
                    replace(downloadResult, innerFolderPath, zipFilePath);
                }else{
                    merge(downloadResult, innerFolderPath, zipFilePath);
                }
            }
        }
        // Runs on every path. When neither replace nor merge set fileName, it returns straight
        // away.
        deleteNouseFile(extractFolderPath, fileName);
        return downloadResult;
    }

    @Override
    protected void onSuccess(FileDownloadResult downloadResult) {
        super.onSuccess(downloadResult);
        if (mListener != null) {
            mListener.onDownloadComplete(downloadResult);
        }
    }

    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);
        if (mListener != null) {
            mListener.onDownloadFail();
        }
    }

    /**
     * Moves the extracted folder into extractFolderPath, trying at most six times in all. On
     * success the zip is deleted; on failure only the temp folder is deleted. fileName is set
     * either way, so the later cleanup runs.
     */
    private void merge(FileDownloadResult downloadResult, String innerFolderPath, String zipFilePath) {
        if(!merge){
            return;
        }
        SogouMapLog.i(TAG, "merge:");
        File sourceFolder = new File(innerFolderPath);
        File destFolder = new File(extractFolderPath + File.separator);
        String sourceFolderToMove = innerFolderPath;
        String destFolderToMove = extractFolderPath;
        if (sourceFolder.exists() && sourceFolder.isDirectory()) {
            boolean isSuc = FileUtil.moveDirectory(sourceFolderToMove,destFolderToMove);
            int reTryMoveCount = 0;
            while (!isSuc && reTryMoveCount< 5) {
                SogouMapLog.i(TAG, "reTryMoveCount:" + reTryMoveCount);
                isSuc = FileUtil.moveDirectory(sourceFolderToMove,destFolderToMove);
                reTryMoveCount++;
            }
            // java.io.File drops the trailing separator, so for "/a/pack/" this gives "pack".
            fileName = destFolder.getName();
            if (isSuc) {
                downloadResult.isExtractSuccess = true;
                FileUtil.deleteFile(zipFilePath);
                SogouMapLog.i(TAG, "delete zip file:" + zipFilePath);
            } else {
                FileUtil.deleteFile(innerFolderPath);
                SogouMapLog.i(TAG, "failed move folder:" + innerFolderPath + " to:" + extractFolderPath);
            }
        }
    }
    /**
     * Deletes the current target folder first, then renames the extracted folder onto it, since a
     * rename onto an existing directory does not generally succeed. fileName gets the target's
     * last path part whether or not the rename works.
     */
    private void replace(FileDownloadResult downloadResult, String innerFolderPath, String zipFilePath) {
        if(merge){
            return;
        }
        SogouMapLog.i(TAG, "replace:");
        FileUtil.deleteFile(extractFolderPath + File.separator);
        File sourceFolder = new File(innerFolderPath);
        File destFolder = new File(extractFolderPath + File.separator);
        if (sourceFolder.exists() && sourceFolder.isDirectory()) {
            boolean isSuc = sourceFolder.renameTo(destFolder);
            fileName = destFolder.getName();
            if (isSuc) {
                downloadResult.isExtractSuccess = true;
                FileUtil.deleteFile(zipFilePath);
                SogouMapLog.i(TAG, "delete zip file:" + zipFilePath);
            } else {
                FileUtil.deleteFile(innerFolderPath);
                SogouMapLog.i(TAG, "failed rename folder:" + innerFolderPath + " to:" + extractFolderPath);
            }
        }
    }
    

    /**
     * On its own thread, lists the folder that contains rootPath and deletes entries named after
     * fileName with a timestamp suffix. The target folder itself is skipped because its name is
     * not longer than fileName.
     */
    private void deleteNouseFile(final String rootPath, final String fileName){
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                if(NullUtils.isNull(rootPath)||NullUtils.isNull(fileName)){
                    return;
                }
                File oldFile = new File(rootPath);
                String parentPath = oldFile.getParent();
                if(NullUtils.isNull(parentPath)||NullUtils.isNull(fileName)){
                    return;
                }
                List<File> files = FileUtil.getFiles(parentPath);
                if(files != null && files.size() > 0){
                    for (File folder : files) {
                        String name = folder.getName();
                        // For example, with fileName "pack", the entry "pack" followed by 14
                        // digits leaves a suffix that parses as yyyyMMddHHmmss and is deleted.
                        // "packbak" leaves "bak", which fails to parse, so it is only logged and
                        // kept.
                        if(name.contains(fileName) && name.length() > fileName.length()){
                            String subfix = name.substring(fileName.length());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            try {
                                dateFormat.parse(subfix);
                                FileUtil.deleteFile(folder);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * onDownloadComplete also fires when the download or extraction failed, so check the result's
     * queryResult and isExtractSuccess.
     */
    public interface FileDownloadListener {
        void onDownloadComplete(FileDownloadResult downloadResult);

        void onDownloadFail();
    }
}
