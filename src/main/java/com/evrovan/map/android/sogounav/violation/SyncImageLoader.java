/*
 * Loads images for numbered positions on background threads and caches each download on external
 * storage, in a folder that is cleared on the first run of a new day. loadImage starts one thread
 * per request. While loading is locked, that thread waits on a shared monitor. It then calls
 * loadImageFromUrl and posts the drawable or an error back through the Handler. The flags set by
 * lock, restore, unlock and setLoadLimit are shared by every worker thread. After lock, only
 * positions inside the start/stop range are fetched. The single instance comes from getInstance,
 * and its creation runs the daily cache cleanup.
 */
package com.evrovan.map.android.sogounav.violation;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.android.maps.util.MD5Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 图片异步加载器
 * */
public class SyncImageLoader {
    private static SyncImageLoader instance;
    private static String TAG = "hyw";
    /**
     * Gates the worker threads: while false, new workers wait on lock and any result already
     * posted is dropped on delivery.
     */
    private boolean mAllowLoad = true;
    /**
     * While true, workers load every position regardless of the range. lock clears it, and only
     * restore sets it again; unlock leaves it false.
     */
    private boolean firstLoad = true;
    /**
     * Together with mStopLoadLimit, forms the inclusive range of positions loaded once firstLoad
     * is false. Both start at 0.
     */
    private int mStartLoadLimit = 0;
    private int mStopLoadLimit = 0;
    /**
     * Monitor that blocked workers wait on; unlock notifies it.
     */
    static private Object lock = new Object();
    /**
     * Built with the Looper of the thread that creates the singleton, so every callback runs on
     * that thread.
     */
    final Handler handler = new Handler();


    /**
     * 加载完成后的回调接口
     * */
    public interface OnImageLoadListener {
        void onImageLoad(Integer t, Drawable drawable);
        void onError(Integer t);
    }

    /**
     * 单例模式
     * */
    public static synchronized SyncImageLoader getInstance(){
        if (instance == null){
            // Created lazily under the class lock, so the constructor's cleanup runs at most once
            // per process.
            instance = new SyncImageLoader();
        }
        return instance;
    }

    private SyncImageLoader(){       
        updateDir();
    }

    /**
     * 设置开起始加载的项目
     * @param startLoadLimit - 起始项
     * @param stopLoadLimit - 结束项
     * */
    public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
        // An inverted range such as (5, 2) is ignored, and the previous bounds stay in place.
        if (startLoadLimit > stopLoadLimit){
            return;
        }
        mStartLoadLimit = startLoadLimit;
        mStopLoadLimit = stopLoadLimit;
    }

    /**
     * 还原加载控制
     * */
    public void restore(){
        mAllowLoad = true;
        firstLoad = true;
    }

    /**
     * 锁定加载
     * */
    public void lock(){
        // No monitor is taken here. Workers already past their wait check still fetch, but the
        // mAllowLoad check on delivery drops their callbacks.
        mAllowLoad = false;
        firstLoad = false;
    }

    /**
     * 开启加载线程
     * */
    public void unlock(){
        // Sets the flag and wakes every waiting worker. Because firstLoad stays false, those
        // workers then only load positions within the range.
        synchronized (lock) {
            mAllowLoad = true;
            lock.notifyAll();
        }
    }

    /**
     * 加载图片
     * @param t - 该图片对应的位置
     * @param imageUrl - 图片的URL地址
     * @param mListener - 图片加载完后的回调接口
     * */
    public void loadImage(final Integer t, final String imageUrl, final OnImageLoadListener mListener){
        // A fresh thread for each call; there is no pooling or cap on the number of threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!mAllowLoad){
                    SogouMapLog.d(TAG, "prepare to load");
                    synchronized (lock) {
                        try {
                            // Checked again under the monitor, so an unlock that lands between the
                            // first check and entering synchronized cannot leave this thread
                            // waiting forever.
                            if(!mAllowLoad){
                                lock.wait();
                            }
                        } catch (InterruptedException e) {
                            // An interrupt ends the wait, and the thread goes on with whatever the
                            // flags hold at that moment.
                            e.printStackTrace();
                        }
                    }
                }
                
                if(mAllowLoad && firstLoad){
                    final Drawable d = loadImageFromUrl(imageUrl);
                    if(d != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the handler thread, so a lock that arrives
                                // after the fetch suppresses delivery.
                                if(mAllowLoad){
                                    mListener.onImageLoad(t, d);
                                }
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mAllowLoad){
                                    mListener.onError(t);
                                }
                            }
                        });
                    }
                }
                
                else if(mAllowLoad && t<=mStopLoadLimit && t>=mStartLoadLimit){
                    // Reached only when firstLoad is false. With limits 3..8, t=5 is loaded and
                    // t=9 is skipped with no callback at all, neither onImageLoad nor onError.
                    final Drawable d = loadImageFromUrl(imageUrl);
                    if(d != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mAllowLoad){
                                    mListener.onImageLoad(t, d);
                                }
                            }
                        });                    
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mAllowLoad){
                                    mListener.onError(t);
                                }
                            }
                        });
                    }
                }
            }
        }).start(); 
    }    

    /**
     * 从URL加载图片
     * */
    public Drawable loadImageFromUrl(String url) {
        SogouMapLog.d(TAG, url);
        try {
            // The disk cache is used only when external storage is mounted; otherwise the image is
            // decoded straight from the network and nothing is saved.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                
                String path = getImgDirPath();

                // The file is named by the MD5 of the URL, so repeated requests for the same URL
                // hit the same cache file.
                File file = new File(path + File.separator + MD5Util.getMD5String(url));            

                if(file.exists()){
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        // A cache hit is returned as decoded; createFromStream can yield null for
                        // undecodable data, which the caller reports as an error.
                        return Drawable.createFromStream(fis,"src");
                    } finally {
                        fis.close();
                    }
                }

                InputStream is = (InputStream) new URL(url).getContent();    
                DataInputStream dis = new DataInputStream(is);     
                FileOutputStream fos = null;
                boolean complete = false;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];     
                    int length;     
                    // Copies the response to the cache file in 1 KB chunks.
                    while((length = dis.read(buffer))!=-1){     
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                    // Set only after the stream closes without throwing, so complete means the
                    // whole body reached disk.
                    complete = true;
                } finally {
                    try {
                        dis.close();
                    } finally {
                        if(!complete){
                            // Removes a partial file so that a later call does not treat a
                            // truncated download as a cache hit.
                            file.delete();
                        }
                        if(fos != null){
                            fos.close();
                        }
                    }
                }

                // Decodes by calling this method again, which now finds the file and takes the
                // cache-hit branch.
                return loadImageFromUrl(url);
            }else{
                return Drawable.createFromStream((InputStream) new URL(url).getContent(),"src");
            }
        } catch (IOException e) {
            // Every failure, including OutOfMemoryError, is logged and ends in a null return,
            // which loadImage turns into onError.
            SogouMapLog.d(TAG,"IOException"+e.getMessage());
        } catch (Exception e) {
            SogouMapLog.d(TAG,"Exception"+e.getMessage());
        }catch (OutOfMemoryError e) {
            SogouMapLog.d(TAG,"OutOfMemoryError"+e.getMessage());
        }
        return null;
    }

    public String getImgDirPath(){
        // Creates the directory and a .nomedia marker if they are missing, which keeps the media
        // scanner out, and returns the path even if creation failed.
        String trafficDirPath = StoragerDirectory.getSogouMapDir() + "/traffic";
        if (!NullUtils.isNull(trafficDirPath)) {
            File trafficDir = new File(trafficDirPath);
            if (!trafficDir.exists()) {
                trafficDir.mkdirs();
            }
            File nomedia = new File(trafficDir, ".nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return trafficDirPath;
    }

    private void updateDir(){
        //如果是新的一天就删除旧的
        if(isNewDayLogin()){
            String trafficDirPath = StoragerDirectory.getSogouMapDir() + "/traffic";
            delFolder(trafficDirPath);
        }

        String trafficDirPath = StoragerDirectory.getSogouMapDir() + "/traffic";
        if (!NullUtils.isNull(trafficDirPath)) {
            File trafficDir = new File(trafficDirPath);
            if (!trafficDir.exists()) {
                trafficDir.mkdirs();
            }
            File nomedia = new File(trafficDir, ".nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only if at least one subdirectory was found; a directory holding only files
     * returns false, as do a missing path and a non-directory path.
     */
    private boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Recurses into the subdirectory, then removes it once it is empty.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }


    private void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            File myFilePath = new File(folderPath);
            // File.delete only succeeds on an empty directory, hence the clearing step first.
            // Exceptions are printed and swallowed.
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true unless the stored timestamp has the same year and month as now and a day of the
     * month that is not earlier than today's.
     */
    private boolean isNewDayLogin() {
        boolean result = true;

        // The last visit, stored as "yyyy-MM-dd HH:mm:ss"; when absent, the result stays true.
        String trafficRecord = SysUtils.getDbProp("store.key.traffic_record");
        Date now = new Date(System.currentTimeMillis());
        if (!NullUtils.isNull(trafficRecord)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c = Calendar.getInstance();
            sdf.setTimeZone(c.getTimeZone());
            Date gpsResultTime = new Date();
            try {
                // On a parse failure gpsResultTime keeps the current time, so the call counts as
                // the same day and returns false.
                gpsResultTime = sdf.parse(trafficRecord);
            } catch (ParseException e) {

            }
            c.setTime(gpsResultTime);
            Calendar nowc = Calendar.getInstance();
            nowc.setTime(now);
            int oldYear = gpsResultTime.getYear();
            int oldMonth = gpsResultTime.getMonth();
            int oldDay = c.get(Calendar.DATE);
            int nowYear = now.getYear();
            int nowMonth = now.getMonth();
            int nowDay = nowc.get(Calendar.DATE);
            if (oldYear == nowYear && oldMonth == nowMonth) {
                // Example: stored on the 15th, today the 15th gives 16 > 15, so the result is
                // false and the cache is kept. Today the 16th gives 16 > 16, which is false, so
                // the result stays true and the cache is cleared.
                if (oldDay + 1 > nowDay) {
                    result = false;
                }
            }

        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is written every time, so a second call on the same day returns false.
        SysUtils.setDbProp("store.key.traffic_record", sdf.format(now));
        return result;
    }


}
