/*
 * Downloads an APK from the "url" entry of a bundle into a file under a destination directory, as
 * a background task, then opens the system install screen for it. The constructor picks the file
 * name, executeInBackground streams the HTTP body into it, and the completion callbacks clear the
 * shared isDownloading flag. Only success goes on to post the install intent to the main thread.
 */
package com.evrovan.map.android.maps.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RecommendAppNotificationTask extends BetterAsyncTask<Void, Integer, File> {
    
    private Context mContext;
    protected File target;
    protected String url;
    /**
     * Set true when background work starts and cleared by every completion callback, so callers
     * can check whether a download is in progress.
     */
    public AtomicBoolean isDownloading = new AtomicBoolean(false);
    
    protected static final int UPDATE_PROGRESS_INTERVAL = 1000;
    
    public RecommendAppNotificationTask(Context context, Bundle b, File destDir) {
        super(context);
        mContext = context;
        url = b.getString("url");
        // The bundle must hold a non-null "url", or lastIndexOf throws. The name is the text after
        // the last slash: ".../dl/app.apk" gives "app.apk", and a URL ending in "/" gives an empty
        // name.
        int start = url.lastIndexOf('/');
        String fileName = url.substring(start+1);
        if(destDir != null) {
            File f = new File(destDir.getAbsolutePath());
            if(!f.exists()) {
                f.mkdirs();
            }
        }
        // Keep the URL's file name only if it ends with ".apk"; otherwise use a default name
        String extra = null;
        if (!NullUtils.isNull(fileName)) {
            int index = fileName.lastIndexOf(".apk");
            // index > 0 rejects a bare ".apk". For "app.apk", index 3 equals 7 - 4, so the name is
            // kept; for "app.apk.zip", 3 is not 11 - 4, so the default is used.
            if (index > 0 && index == fileName.length() - ".apk".length()) {
                extra = fileName;
            }
        }
        if (NullUtils.isNull(extra)) {
            extra = "recommendapp.apk";
        }
        // With a null destDir, the file name alone is used as a relative path.
        target = new File(destDir, extra);
    }

    @Override
    protected File executeInBackground(Void... params) throws Throwable {
        isDownloading.set(true);
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        HttpResponse response = client.execute(get);
        HttpEntity entity = response.getEntity();
        FileOutputStream out = null;
        try {
            int status = response.getStatusLine().getStatusCode();
            // A non-2xx status throws before the target is opened, so an existing file is not
            // truncated.
            if (status < 200 || status >= 300) {
                throw new IOException("Unexpected HTTP status " + status);
            }
            out = new FileOutputStream(target, false);
            InputStream in = entity.getContent();
            int nWrite = 0;
            byte[] buf = new byte[4096];
            long startTime=System.currentTimeMillis();
            while (true) {
                nWrite = in.read(buf);
                // read returns -1 at end of stream; a 0 is also treated as the end.
                if (nWrite <= 0) {
                    break;
                }
                out.write(buf, 0, nWrite);
                if((System.currentTimeMillis()-startTime)>UPDATE_PROGRESS_INTERVAL){
                    startTime = System.currentTimeMillis();
                }
            }
            return null;
        } finally {
            if (out != null) {
                out.close();
            }
            if (entity != null) {
                entity.consumeContent();
            }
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
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(this.target), "application/vnd.android.package-archive");
        return intent;
    }
    
    protected void openInsallView() {
        // Posted to the main thread so startActivity runs there.
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                Intent intent = getInsallIntent();
                if (mContext != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
