/*
 * Moves the map data folder to a new location on a background thread while a cancellable progress
 * dialog shows copy progress. The constructor builds the dialog and registers mHandler with the
 * shared FileManager. executeInBackground checks free space and copies the folder; on success it
 * points the city-pack directories and the route cache at the new path. It then deletes whichever
 * folder is no longer wanted: the source after a successful copy, or the partial destination
 * otherwise. Copy progress reaches the dialog as messages to mHandler, and outcome codes go to the
 * page handler passed in.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.city.sdpath.FileManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.navi.FetchRouteManager;

import java.io.File;

/**
 * 更改存储位置任务
 * 
 */
public class SdCardPathChangeTask extends
        BetterAsyncTask<File, Integer, Integer> {
    private Context mContext;// 有待优化用弱引用？？？？

    /**
     * Built once in the constructor; every later use still checks it for null.
     */
    private final Dialog mChangePathDialog;
    // 默认进度条
    private ProgressBar mProgressBar;
    /**
     * These views are set by createProgressContentView, which runs inside the constructor, so they
     * exist before any progress message arrives.
     */
    private TextView mFinishSize;
    private TextView mFinishPercent;
    private TextView mChangeSdpathInfo;

    @Override
    protected Context getCallingContext() {
        return super.getCallingContext();
    }

    private File mSrcFile;
    private File mDesFile;

    private File tempFile;

    private FileManager fileManager;

    /**
     * Receives 1001 when space is short, the copy result code, and then 1007 with the path of the
     * folder that was deleted.
     */
    private Handler mDownloadPageHandler;

    /**
     * Passed through unchanged to saveSogouDirpath when the copy succeeds.
     */
    private boolean isCustom;

    /**
     * Byte size of the source folder. It is set in executeInBackground before copying starts and
     * serves as the 100% mark in onProgress.
     */
    private long totalSize;

    /**
     * Order matters here: mContext must be assigned before createProgressDialog, because the
     * content view is inflated with it.
     */
    public SdCardPathChangeTask(Context c, Handler handler, boolean isCustom) {
        super(c);
        mContext = c;
        this.mDownloadPageHandler = handler;
        this.isCustom = isCustom;
        fileManager = FileManager.getInstance();
        // mHandler is a field initializer, so it already exists when this runs, because
        // initializers run right after super().
        fileManager.initCopy(SdCardPathChangeTask.this, mHandler);
        mChangePathDialog = createProgressDialog(mContext);
        if (mChangePathDialog != null) {
            mChangePathDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Closing the dialog stops the task only while it is still running.
                            if (isRunning()) {
                                cancel(true);
                            }
                        }
                    });
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the task, so the task
     * must be built on the UI thread for these view updates to be valid.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int i = msg.what;
            switch (i) {
            case 1005: {
                // 已复制的大小，按九成计入进度
                long temp = (Long) msg.obj;
                // Example: with 200 MB copied out of 1000 MB, temp becomes 180 MB and the bar
                // shows 18%. The last tenth is filled only by message 1006.
                temp = temp * 9 / 10;
                onProgress(totalSize, temp);
                break;
            }
            case 1006: {
                // Forces the bar to 100% once the copy and the deletion have finished.
                onProgress(totalSize, totalSize);
                break;
            }
            // Switches the info text to the second message just before copying begins.
            case 1008: {
                onInfoText(SysUtils
                        .getString(R.string.sogounav_sdcard_change_info2));
            }
            default:
                break;
            }
        }
    };

    protected void onPreExecute() {
        super.onPreExecute();
        if (null != mChangePathDialog) {
            // Sets the window type before show, so the dialog is shown as an ordinary application
            // window.
            mChangePathDialog.getWindow()
                    .setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            mChangePathDialog.show();
        }
    };

    @Override
    protected Integer executeInBackground(File... allSdcard) throws Throwable {
        // Expects the source at index 0 and the destination at index 1. With fewer arguments an
        // exception is thrown and the task fails.
        mSrcFile = allSdcard[0];
        mDesFile = allSdcard[1];

        // 获取存储空间
        // 文件可用空间
        long availableSize = FileManager.getAvailbleSize(mDesFile
                .getParentFile().getCanonicalPath());
        // Exits early: nothing is copied or deleted, and 1001 is both sent to the page and
        // returned.
        if (availableSize <= 0) {
            mDownloadPageHandler
                    .sendEmptyMessage(1001);
            return 1001;
        }

        // 文件所需空间
        totalSize = FileManager.getFileSize(mSrcFile);
        // 空间不足
        if (totalSize > availableSize) {
            // Equal sizes still pass. Only a source larger than the free space is rejected, e.g.
            // 2,000 bytes needed against 1,999 free.
            mDownloadPageHandler
                    .sendEmptyMessage(1001);
            return 1001;
        }

        // Shows the copying message in the dialog before the possibly long copy starts.
        mHandler.sendEmptyMessage(1008);
        int result = fileManager.copyFolder(mSrcFile, mDesFile);
        // Only 1004 is treated as success. Any other code leaves the saved path and the services
        // untouched.
        if (result == 1004) {

            // 保存路径成功后，重新设置并初始化相关的存储路径。
            StorageVolumeManager.getInstance().saveSogouDirpath(
                    mDesFile.getAbsolutePath(), isCustom, false, true);

            // Reads the folder names again from MapConfig after the new base path is saved, so
            // both pack services resolve under the new location.
            ComponentHolderMerge.getCityPackService()
                    .setNavDir(
                            StoragerDirectory.getSogouMapDir(MapConfig
                                    .getConfig().getCityPackServiceInfo()
                                    .getCityPacksFolder()));
            ComponentHolderMerge.getCityPackService().setPackDir(
                    StoragerDirectory.getSogouMapDir(MapConfig.getConfig()
                            .getCityPackServiceInfo().getCityPacksMetaFolder()));

            // 关闭路线缓存
            FetchRouteManager.closeOnlineCache();
            // 然后重新打开缓存
            FetchRouteManager.openOnlineCache(MapConfig.getConfig()
                    .getRouteLinkFetchInfo().getCacheDir());

            // After a successful copy the old source folder is the one to remove.
            tempFile = mSrcFile;
        } else {
            // On failure the partial destination is removed and the source is kept.
            tempFile = mDesFile;
        }

        // Runs for both outcomes, so after this step only one copy of the data remains.
        fileManager.deleteFolder(tempFile);

        mHandler.sendEmptyMessage(1006);
        mDownloadPageHandler.sendEmptyMessage(result);

        // Reports the path of the deleted folder, not the folder that remains.
        Message msgPath = new Message();
        msgPath.what = 1007;
        msgPath.obj = tempFile.getAbsolutePath();
        mDownloadPageHandler.sendMessage(msgPath);

        return result;
    }

    @Override
    protected void canceled() {

    }

    @Override
    protected void success(Integer e) {
        super.success(e);
    }

    @Override
    protected void fail(Throwable e) {
        super.fail(e);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Dismisses only a dialog that is still showing.
        if (mChangePathDialog != null && mChangePathDialog.isShowing()) {
            mChangePathDialog.dismiss();
        }
    }

    @Override
    protected void executeComplete() {
        super.executeComplete();
        // Resets the window type before dismissing, as onPreExecute did before show.
        if (null != mChangePathDialog) {
            mChangePathDialog.getWindow()
                    .setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            mChangePathDialog.dismiss();
        }
    }

    /**
     * 创建进度条
     */
    private Dialog createProgressDialog(Context context) {
        // The negative button cancels both the dialog and the task. Cancelling the dialog also
        // triggers the cancel listener set in the constructor.
        final Dialog progressDialog = new CommonDialog.Builder(context,
                R.style.sogounav_DialogTheme).setTitle("更改存储位置")
                .setCustomContent(createProgressContentView())
                .setNegativeButton(R.string.sogounav_common_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                if (null != mChangePathDialog) {
                                    mChangePathDialog.cancel();
                                }
                                if (isRunning()) {
                                    cancel(true);
                                }
                            }
                        }).create();
        return progressDialog;
    }

    private View createProgressContentView() {
        // Only the info view is checked for null. The size, percent and bar views are used later
        // without checks; onProgress swallows any exception.
        View v = View.inflate(mContext, R.layout.sogounav_change_sdpath_dialog_content, null);
        mChangeSdpathInfo = (TextView) v
                .findViewById(R.id.sogounav_change_sdpath_info);
        if (mChangeSdpathInfo != null)
            mChangeSdpathInfo.setText(SysUtils
                    .getString(R.string.sogounav_sdcard_change_info1));

        mProgressBar = (ProgressBar) v
                .findViewById(R.id.sogounav_mapdir_change_Progress);
        mFinishSize = (TextView) v.findViewById(R.id.sogounav_finish_infor_size);
        mFinishPercent = (TextView) v
                .findViewById(R.id.sogounav_finish_infor_percent);

        return v;
    }

    /**
     * 用来返回更改后的位置路径，不管更改成功还是失败。
     */
    public File getsCurDesFile() {
        // Returns null until executeInBackground has run, because mDesFile is set only there.
        return mDesFile;
    }


    public void onProgress(long total, long finish) {
        // Computed in float before the cast to int. For example, 450 MB of 1000 MB gives 45.
        int percent = (int) (100f * finish / total);
        try {
            String s = Formatter.formatFileSize(SysUtils.getApp(), finish);
            mFinishSize.setText("已完成："+s);
            // Clamps at 100 in case finish exceeds total.
            if (percent > 100)
                percent = 100;
            mFinishPercent.setText(percent + "%");
            mProgressBar.setProgress(percent);
        } catch (Exception e) {
        }
    }

    public void onInfoText(String info) {
        // A null info string leaves the current text in place.
        if (mChangeSdpathInfo != null && info != null)
            mChangeSdpathInfo.setText(info);
    }

}
