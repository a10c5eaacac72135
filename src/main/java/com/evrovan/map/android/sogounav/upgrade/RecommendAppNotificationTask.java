/*
 * Downloads a recommended APK from the bundle's "url" into the given directory and, on success,
 * opens the system package installer for it. The constructor names the file after the URL's last
 * path segment when that segment ends in ".apk"; otherwise it uses a fixed name. It also creates
 * the directory if needed. isDownloading is true from the start of the background step until the
 * completion, failure, success or cancel hook resets it.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RecommendAppNotificationTask extends BetterAsyncTask<Void, Integer, File> {
    private Context mContext;
    /**
     * Public and atomic, so code on other threads can read whether a download is running.
     */
    public AtomicBoolean isDownloading = new AtomicBoolean(false);
    UpdateChecker checker = ComponentHolder.getUpdateChecker();
    
    protected final static int UPDATE_PROGRESS_INTERVAL = 1000;
    protected String url;
    protected File target;

    public RecommendAppNotificationTask(Context context, Bundle recommedation_params, File downloads) {
        super(context);
        mContext=context;
        url = recommedation_params.getString("url");
        // Example: for ".../files/nav.apk", temp becomes "nav.apk". If the URL has no '/', index
        // is -1 and temp is the whole URL.
        int index = url.lastIndexOf('/');
        String fileName = null;
        String temp = url.substring(index + 1);

        if (null != downloads) {
            File dir = new File(downloads.getAbsolutePath());
            if(!dir.exists()) dir.mkdirs();
        }
        String apkPost = ".apk";
        if (!NullUtils.isNull(temp)) {
            int dot = temp.lastIndexOf(apkPost);
            // ".apk" must sit exactly at the end, with at least one character before it. "nav.apk"
            // passes; ".apk" (dot 0) and "nav.apk.tmp" fail.
            if (dot > 0 && dot == (temp.length() - apkPost.length())) {
                fileName = temp;
            }
        }

        if (NullUtils.isNull(fileName)) {
            fileName = "recommendapp.apk";
        }
        // If downloads is null, java.io.File treats fileName as a path on its own.
        target = new File(downloads, fileName);
    }

    @Override
    protected File executeInBackground(Void... params) throws Throwable {
        isDownloading.set(true);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url );
        HttpResponse resp = client.execute(get);
        HttpEntity e = resp.getEntity();
        FileOutputStream output = null;
        try {
            int status = resp.getStatusLine().getStatusCode();
            // A status outside 200–299 throws before the target is opened, so an existing file is
            // left untouched.
            if (status < 200 || status >= 300) {
                throw new IOException("Unexpected HTTP status " + status);
            }
            // Passing false truncates any earlier file of the same name instead of appending to
            // it.
            output = new FileOutputStream(target, false);
            Header[] lengths = resp.getHeaders("Content-Length");
            // If there is no Content-Length header, total is 0 and progress stays 0.
            int total = lengths.length == 0 ? 0 : Integer.parseInt(lengths[0].getValue());
            InputStream input = e.getContent();
            int done = 0;
            int len;
            byte[] buffer = new byte[4096];
            long lastTime = System.currentTimeMillis();
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
                done += len;
                // Example: 2048 bytes done of 8192 total gives (2048*100)/8192 = 25.
                int progress = total > 0 ? (done * 100) / total : 0;
                if (System.currentTimeMillis() - lastTime > UPDATE_PROGRESS_INTERVAL) {
                    lastTime = System.currentTimeMillis();
                }
            }
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            e.consumeContent();
            client.getConnectionManager().shutdown();
        }
    }
    @Override
    protected void executeComplete() {
        isDownloading.set(false);
    }
    
    @Override
    protected void fail(Throwable exception) {
        isDownloading.set(false);
    }

    @Override
    protected void success(File result) {
        isDownloading.set(false);
        openInsallView();
    }

    @Override
    protected void canceled() {
        isDownloading.set(false);
    }

    private Intent getInsallIntent() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a file URI for the target with the APK MIME type. FLAG_ACTIVITY_NEW_TASK lets the
        // activity start from a context that is not an Activity.
        install.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
        return install;
    }
    
    protected void openInsallView() {
        // Posted through MainHandler so the activity is started from the main thread rather than
        // from wherever success runs.
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                Intent intent = getInsallIntent();
                if(mContext!=null){
                    mContext.startActivity(intent);
                }
            }
        });
    }

    

    
}
