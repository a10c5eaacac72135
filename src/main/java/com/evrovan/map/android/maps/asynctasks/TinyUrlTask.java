/*
 * Produces a shareable URL string from a TinyUrlBase, either with accompanying text or as the bare
 * tiny URL depending on mIsWithText. A result that NullUtils.isNull flags counts as a failure and,
 * like a thrown error, shows an error toast only when mShowdialog is set.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.tiny.TinyUrlBase;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class TinyUrlTask  extends SogouMapTask<TinyUrlBase, Void, String>{

    /**
     * Defaults to true, so the one-argument constructor always requests the URL with text.
     */
    private boolean mIsWithText = true;
    public TinyUrlTask(Context context) {
        super(context, true, true);
    }
    
    public TinyUrlTask(Context context, boolean showDialog, boolean showFailMsg, boolean isWithText, TaskListener<String> taskListener){
        super(context, showDialog, showFailMsg, taskListener);
        this.mIsWithText = isWithText;
    }
    
    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_loading_content);
    }

    @Override
    protected String executeInBackground(TinyUrlBase... params) throws Throwable {
        String url = "";
        // Only params[0] is read, and one branch always replaces the empty-string initial value.
        if(mIsWithText){
            url = params[0].getUrlWithText();
        }else{
            url = params[0].getTinyUrl();
        }
        return url;
    }

    @Override
    protected void onSuccess(String url) {
        if(NullUtils.isNull(url)){
            // Passing null makes TaskUtil fall back to the unknown-error text.
            onFailed(null);
        }
    }

    @Override
    protected void onFailed(Throwable t) {
        if(mShowdialog){
            TaskUtil.showQueryErrorToast(mTaskContext, t);
        }
    }

}
