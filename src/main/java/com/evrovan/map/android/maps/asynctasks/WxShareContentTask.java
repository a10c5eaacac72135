package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.webkit.WebView;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;

/**
 * 微信分享内容加载异步任务
 */
public class WxShareContentTask extends SogouMapTask<Object, Void, WebView> {
    private Context mContext;

    public WxShareContentTask(Context activity) {
        super(activity);
        mContext = activity;
    }

    /**
     * The base class always gets true for showing the dialog and for cancelable; isShow and
     * cancelable are not read.
     */
    public WxShareContentTask(Context activity, boolean isShow, boolean cancelable, TaskListener<WebView> listener) {
        super(activity, true, true, listener);
        mContext = activity;
    }

    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_loading_content);
    }

    @Override
    protected WebView executeInBackground(Object... params) throws Throwable {
        // params[0] is the URL, taken via toString, and params[1] must be a WebView, or the cast
        // throws. A WebView may only be called on the main thread, so the load is posted there.
        final WebView shareView = (WebView) params[1];
        final String url = params[0].toString();
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                shareView.loadUrl(url);
            }
        });
        return shareView;
    }

    @Override
    protected void onSuccess(WebView result) {

    }

    @Override
    protected void onFailed(Throwable e) {
        // The error toast appears only when the progress dialog was enabled.
        if (mShowdialog)
            TaskUtil.showQueryErrorToast(mTaskContext, e);
    }

}
