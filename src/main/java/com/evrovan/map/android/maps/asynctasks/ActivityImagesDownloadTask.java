/*
 * Runs one file-download query in the background and hands the outcome to an
 * ActivityImagesDownloadListener. The query params arrive as the first execute argument, and
 * executeInBackground passes them to the shared file-download query service. The base task then
 * gives the returned result to onSuccess, or a thrown error to onFailed, and both forward it to
 * the listener.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryResult;

/*
 * 单图片下载Task 下载活动条数据
 */
public class ActivityImagesDownloadTask extends SogouMapTask<FileDownloadQueryParams, Void, FileDownloadQueryResult> {

    private ActivityImagesDownloadListener mListener;

    public ActivityImagesDownloadTask(Context context, ActivityImagesDownloadListener listener) {
        super(context);
        mListener = listener;
    }

    public ActivityImagesDownloadTask(Context context, ActivityImagesDownloadListener listener, boolean isCancelable, boolean isShowProgress) {
        super(context, isCancelable, isShowProgress);
        mListener = listener;
        // beforeExecute later calls setMessage with a string resource, so this text only lasts
        // until that call.
        this.setMessage("图片正在下载，请稍后");
    }

    @Override
    protected void beforeExecute() {
        this.setMessage(R.string.sogounav_loading_content);
    }

    @Override
    protected FileDownloadQueryResult executeInBackground(FileDownloadQueryParams... params) throws Throwable {
        // Only the first element is read, so execute must be called with at least one params
        // object.
        FileDownloadQueryParams mParams = params[0];

        return ComponentHolder.getFileDownloadQueryImplService().query(mParams);
    }

    @Override
    final protected void onSuccess(FileDownloadQueryResult data) {
        mListener.onDownloadComplete(data);
    }

    @Override
    protected void onFailed(Throwable ex) {
        // A null listener is tolerated here, so a failure with no listener is dropped.
        if (mListener != null) {
            mListener.onDownloadFail();
        }
    }

    public interface ActivityImagesDownloadListener {
        public void onDownloadComplete(FileDownloadQueryResult result);
        public void onDownloadFail();
    }

}
