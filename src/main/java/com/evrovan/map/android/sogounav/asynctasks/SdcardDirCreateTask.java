package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.utils.FileUtil;

import java.io.File;

public class SdcardDirCreateTask extends DialogAsyncTask<Void, Void, Boolean> {
    private SdcardDirCreateListener listener;

    /**
     * isCancancel becomes the base task's second argument; the third is always false.
     */
    public SdcardDirCreateTask(Context context, SdcardDirCreateListener listener, boolean isCancancel) {
        super(context,isCancancel,false);
        this.listener = listener;
    }

    /**
     * onFailure is reached through onErrorReceived, that is, when the base task reports an
     * error, or when the directory could not be created.
     */
    public interface SdcardDirCreateListener {

        /**
         * 当成功的得到检测到的时候调用
         */
        void onSuccess();

        /*
          create sdcard dir fail
         */
        void onFailure();
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_change_map_src_mode);
    }

    /**
     * 创建sdcard/SogouNav/目录
     */
    @Override
    protected Boolean runQuery(Void... params) {
        // Fixed absolute path; the Boolean returned here is what onResultReady receives.
        File dir = new File("/mnt/sdcard/SogouNav/");
        FileUtil.mkDir(dir);
        return dir.isDirectory();
    }

    /**
     * 通知结果
     */
    @Override
    protected final void onResultReady(Boolean result) {
        if (result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    @Override
    protected void onErrorReceived(Throwable error) {
        if(listener != null) {
            listener.onFailure();
        }
    }
}
