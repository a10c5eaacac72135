/*
 * Keeps local map style files current and applies one to the map. At startup, for each group of
 * name prefixes, it deletes leftover temp files and keeps only the newest local file per prefix,
 * where "newest" means the largest name suffix by string comparison. It copies a newer bundled
 * asset in through a temp file, then asks a remote service for still newer versions on a
 * background thread and downloads them with an MD5 check. setStyle applies the newest file for a
 * prefix. Calls made before startup finishes are stored in pendingStyle and replayed under the
 * class lock once styleLoaded is set.
 */
package com.evrovan.map.android.maps.mapstyle;

import android.content.Context;

import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.Md5Utils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQuery;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.mapstyle.CheckMapStyleFileParams;
import com.evrovan.map.mobile.mapsdk.protocol.mapstyle.CheckMapStyleFileResult;
import com.evrovan.map.mobile.mapsdk.protocol.mapstyle.MapStyleInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

public class MapStyleManager {
    /**
     * Prefix of the style file now applied to the map; null means the map is on its default style.
     */
    private static String currentStyle;
    /**
     * Set once the render-thread task has reconciled the local and asset files for both prefix
     * groups, and read by setStyle under the class lock.
     */
    private static boolean styleLoaded;
    /**
     * Last mode asked for while styleLoaded was false; each earlier request is overwritten, so
     * only the most recent one is replayed.
     */
    private static volatile String pendingStyle;

    /**
     * Builds the two prefix lists and hands all file work to the render thread, so this method
     * returns before any file is touched.
     */
    public static void initStyles(final Context context){
        final ArrayList<String> iconTypes = new ArrayList<String>();
        iconTypes.add("screen_day_");
        iconTypes.add("screen_traffic_");
        iconTypes.add("screen_ql_day_");
        iconTypes.add("screen_night_");
        iconTypes.add("screen_ql_night_");
        iconTypes.add("com_hawkeye_day_");
        iconTypes.add("com_hawkeye_night_");

        final ArrayList<String> geoTypes = new ArrayList<String>();
        geoTypes.add("nav_day_");
        geoTypes.add("nav_traffic_");
        geoTypes.add("nav_ql_day_");
        geoTypes.add("nav_night_");
        geoTypes.add("nav_ql_night_");


        // Both groups are reconciled in order, and only then is styleLoaded set. Doing that inside
        // the same class lock that setStyle holds means a concurrent setStyle either sees
        // styleLoaded true or stores pendingStyle before the replay reads it.
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                // The second argument is only forwarded as the app code of the remote check, so
                // each prefix group is checked separately.
                prepareStyleFiles(context, geoTypes, "6");
                prepareStyleFiles(context, iconTypes, "7");
                synchronized (MapStyleManager.class) {
                styleLoaded = true;
                //后台线程等着设置
                if(pendingStyle !=null)
                	setStyle(pendingStyle);
                }
            }
        });

    }

    /**
     * Works in three passes over one prefix list: the local directory, then the assets, then a
     * copy step. It ends by queuing a remote check that receives newestStyleNames, the map of
     * prefix to newest suffix built here.
     */
    private static void prepareStyleFiles(final Context context, final ArrayList<String> iconTypes, final String appCode) {
        if(iconTypes !=null && !iconTypes.isEmpty()) {
        	
            //记录本地buffer中最新文件
            final HashMap<String, String> newestStyleNames = new HashMap<String, String>();
            //记录asset中最新文件名
            HashMap<String,String> assetStyleNames = new HashMap<String,String>();
            //记录本地文件夹中tracemap目录下的所有文件
            final String dir = MapUtils.getTraceMapDir();
            // A missing directory skips the local pass, so assets and remote files are compared
            // against nothing and any match counts as newest.
            File dirLocal = new File(dir);
            if(dirLocal.exists()){
                String[] sdcardStyles = dirLocal.list();
                if(sdcardStyles!=null && sdcardStyles.length>0){
                    for(String styleFile:sdcardStyles){
                        if(EmptyUtils.isNotEmpty(styleFile)){
                            //删除sdcard上的临时文件
                            if(styleFile.contains("_tmp")||styleFile.contains(".temp")){
                                // Any name containing "_tmp" or ".temp" is deleted and skipped;
                                // copyAssetStyle writes through "_tmp" names, so these are
                                // leftovers of an interrupted copy.
                                Logger2.debug("MapStyleManager", "MapStyleManager---sdcard file " + styleFile + " is tmp");
                                File f = new File(dir,styleFile);
                                boolean bDelete = f.delete();
                                if(bDelete){
                                    Logger2.debug("MapStyleManager", "MapStyleManager---sdcard file " + styleFile + " is tmp delete");
                                }else {
                                    Logger2.debug("MapStyleManager", "MapStyleManager---sdcard file " + styleFile + " is tmp delete fail!!!");
                                }
                                continue;
                            }

                            // Keeps one file per prefix and deletes the other. For example,
                            // nav_day_0002 followed by nav_day_0010: the first records suffix
                            // 0002, then "0010" compares greater, so nav_day_0002 is deleted and
                            // 0010 recorded. In the reverse order, the branch below deletes
                            // nav_day_0002 itself.
                            for(String st:iconTypes){
                                if(styleFile.startsWith(st)){
                                    Logger2.debug("MapStyleManager", "sdcard file " + styleFile);
                                    String fileTime = styleFile.substring(st.length());
                                    String newestTime = newestStyleNames.get(st);
                                    if(EmptyUtils.isNotEmpty(newestTime)){
                                        if(fileTime.compareTo(newestTime)>0){
                                            File oldFile = new File(dir, st + newestTime);
                                            oldFile.delete();
                                            Logger2.debug("MapStyleManager", "delete old " + oldFile.getName());
                                            newestStyleNames.put(st, fileTime);
                                        }else {
                                            File oldFile = new File(dir, st + fileTime);
                                            oldFile.delete();
                                            Logger2.debug("MapStyleManager", "delete old " + oldFile.getName());
                                        }
                                    }else {
                                        newestStyleNames.put(st, fileTime);
                                    }

                                }
                            }

                        }
                    }
                }

            }
                //查找asset中最新的文件
            String[] assetsStyles = null;
            // A failed asset listing leaves assetsStyles null, which skips the asset pass so only
            // local files and the remote check count.
            try {
                assetsStyles = context.getAssets().list("");
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(assetsStyles!=null && assetsStyles.length>0) {
                for (String styleFile : assetsStyles) {
                    if (EmptyUtils.isNotEmpty(styleFile)) {
                        for (String st : iconTypes) {
                            if (styleFile.startsWith(st)) {
                                Logger2.debug("MapStyleManager", "asset file " + styleFile);
                                String assetFileTime = styleFile.substring(st.length());
                                String newestTime = newestStyleNames.get(st);
                                // An asset wins only if its suffix is strictly greater than the
                                // local newest; an equal or older asset is ignored and the local
                                // file is kept.
                                if (EmptyUtils.isNotEmpty(newestTime)) {
                                    if (assetFileTime.compareTo(newestTime) > 0) {
                                        File oldFile = new File(dir, st + newestTime);
                                        oldFile.delete();
                                        Logger2.debug("MapStyleManager", "delete older than asset " + oldFile.getName());
                                        newestStyleNames.put(st, assetFileTime);
                                        // Records the full asset name to copy; a later, even newer
                                        // asset for the same prefix replaces this entry.
                                        assetStyleNames.put(st, styleFile);
                                    }
                                } else {
                                    newestStyleNames.put(st, assetFileTime);
                                    assetStyleNames.put(st, styleFile);
                                }
                            }
                        }
                    }
                }
                //准备拷贝asset中的文件
            }
            // Copies at most one asset per prefix, skipping it when a file of that name is already
            // in the directory.
            for(String st:iconTypes){
                String styleFile = assetStyleNames.get(st);
                if(EmptyUtils.isNotEmpty(styleFile)){
                    Logger2.debug("MapStyleManager", "start copy :" + styleFile);
                    File localFile = new File(dir,styleFile);
                    if(localFile.exists()){
                        Logger2.debug("MapStyleManager", "start copy already exist??? :" + styleFile);
                        continue;
                    }
                    copyAssetStyle(context,styleFile);
                }
            }
            // 去远程寻找是否有更新的
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs the remote check off the render thread, so styleLoaded can be set
                    // before any download finishes. Newer files become visible through later
                    // findStyleFile calls.
                    downloadRemoteStyles(context,iconTypes,newestStyleNames,dir,appCode);
                }
            });

        }
    }

    /**
     * Asks the style service which files exist for this app version and code, then downloads each
     * remote file whose suffix beats newestStyleNames. Nothing is retried, and any failure just
     * leaves the local files as they are.
     */
    private static void downloadRemoteStyles(Context context, ArrayList<String> iconTypes, HashMap<String, String> newestStyleNames, String dir, String appCode) {
        HashMap<String, MapStyleInfo> needUpdateStyle = new HashMap<String, MapStyleInfo>();
        CheckMapStyleFileResult result = null;
        CheckMapStyleFileParams param = new CheckMapStyleFileParams();
        param.setAppVersion(DeviceInfo2.getVersionName(context));
        param.setAppCode(appCode);

        // Any exception leaves result null, so needUpdateStyle stays empty and the download loop
        // does nothing.
        try {
            result = (CheckMapStyleFileResult) ServiceLocator.getMapStyleService().execute(param);
        } catch (AbstractQuery.ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(result !=null){
            List<MapStyleInfo> infos = result.getInfos();
            if(infos !=null){
                for(MapStyleInfo mf:infos){
                    String name = mf.getName();
                    // Remote names become local file names in dir, so only bare file names are
                    // accepted.
                    if(EmptyUtils.isNotEmpty(name) && isPlainFileName(name)){
                        for(String st:iconTypes) {
                            if (name.startsWith(st)) {
                                String styleTime = name.substring(st.length());
                                String newestStyleTime = newestStyleNames.get(st);
                                if (EmptyUtils.isNotEmpty(newestStyleTime)) {
                                    // Because newestStyleNames is updated as entries are seen,
                                    // several remote entries for one prefix end with only the one
                                    // with the largest suffix queued. For example, local 0010 with
                                    // remote 0012 and 0011 queues just 0012.
                                    if (styleTime.compareTo(newestStyleTime) > 0) {
                                        Logger2.debug("MapStyleManager", "remote > local " + name);
                                        newestStyleNames.put(st, styleTime);
                                        needUpdateStyle.put(st, mf);
                                    }else {
                                        Logger2.debug("MapStyleManager", "remote <= local " + name);
                                    }
                                }else{
                                    Logger2.debug("MapStyleManager", "remote has unknow file " + name);
                                    newestStyleNames.put(st, styleTime);
                                    needUpdateStyle.put(st, mf);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Downloads happen one prefix at a time on this background thread; older local versions
        // are not deleted here and are removed by the next startup scan.
        for(String st:iconTypes){
            MapStyleInfo mapStyleFile = needUpdateStyle.get(st);
            if(mapStyleFile!=null){
                Logger2.debug("MapStyleManager", "download remote " + mapStyleFile.getName());
                File localFile = new File(dir,mapStyleFile.getName());
                if(localFile.exists()){
                    Logger2.debug("MapStyleManager", "download remote , already exist" + mapStyleFile.getName());
                    continue;
                }

                //开始下载
                FileDownloadQuery downloadService = ServiceLocator.getDownloadService();
                // The file is fetched by its remote id appended as a query parameter to the
                // configured download address.
                String url = MapConfig.getConfig().getMapStyleFileInfo().getDownUrl() + "?id=" + mapStyleFile.getId();
                Logger2.debug("MapStyleManager", "download remote " + url);
                FileDownloadQueryParams params = new FileDownloadQueryParams(url,dir,mapStyleFile.getName());
                FileDownloadQueryResult dres = null;
                try {
                    dres = (FileDownloadQueryResult) downloadService.execute(params);
                } catch (AbstractQuery.ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 0 is taken as success; any other status, or a null result after an
                // exception, skips the MD5 check.
                if (dres != null && dres.getStatus() == 0) {
                    Logger2.debug("MapStyleManager", "download "+params.getFileName() + "sucess");
                    File f = new File(dir, mapStyleFile.getName());
                    if(f.exists()){
                        try {
                            // A mismatched digest deletes the file so findStyleFile can never pick
                            // it. An IOException while hashing leaves the file in place.
                            String md5 = Md5Utils.getFileMd5(f);
                            if(md5.equals(mapStyleFile.getMd5())){
                                Logger2.debug("MapStyleManager", mapStyleFile.getName()+" md5 : " + md5 +" ,success");
                            }else {
                                f.delete();
                                Logger2.debug("MapStyleManager", mapStyleFile.getName()+" md5 : " + md5 +" ,fail");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }


    /**
     * Returns true only for a name with no directory part. For example, "a/b" yields getName "b",
     * which differs, so it fails; backslashes, "." and ".." are also rejected.
     */
    private static boolean isPlainFileName(String name) {
        return name.equals(new File(name).getName()) && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Writes the asset to the name plus "_tmp" and renames it only after the full copy. A crash
     * therefore leaves just a temp file, which the next scan deletes, and never a partial file
     * under the real name.
     */
    private static void copyAssetStyle(Context context, String styleFileName){

        Logger2.info("MapStyleManager", "copyTracemapStyle");
        final String shuffing = "_tmp";
        String destDir = StoragePathHelper.getStoredPath() + File.separator + "tracemap" + File.separator;
        String newFileStr = null;
        String shuffleFileStr = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try{
            File destLocalDir = new File(destDir);
            if(!destLocalDir.exists()){
                destLocalDir.mkdirs();
            }
            newFileStr = destDir + styleFileName;
            shuffleFileStr = destDir + styleFileName + shuffing;
            File newFile = new File(newFileStr);
            File shuffleFile = new File(shuffleFileStr);
            // A stale temp file from an earlier attempt is removed so createNewFile and the stream
            // start from an empty file.
            if(shuffleFile.exists()){
                shuffleFile.delete();
            }
            if(!newFile.exists()){
                shuffleFile.createNewFile();
                fos = new FileOutputStream(shuffleFile);

                is = context.getAssets().open(styleFileName);

                byte[] buffer = new byte[1024];
                int readBytes = 0;
                while((readBytes = is.read(buffer))>0){
                    fos.write(buffer,0,readBytes);
                }
                fos.flush();
                is.close();
                fos.close();
                // The rename result is not checked; if it fails, the temp file stays and is
                // cleaned up by the next prepareStyleFiles scan.
                shuffleFile.renameTo(newFile);
                Logger2.info("MapStyleManager", "copy " +styleFileName+" file success:"+newFileStr);
            }else{
                is = context.getAssets().open(styleFileName);
                // When the file already exists, it is recopied only if the asset's available()
                // count differs from the local length, for example 5120 against 4096.
                int assetFileSize = is.available();
                long localFileSize = newFile.length();
                Logger2.error("MapStyleManager", "compare" +styleFileName+" file:"+assetFileSize +" .........."+localFileSize);
                if(assetFileSize != localFileSize){
                    // The old file is deleted first so the rename of the fresh temp copy onto the
                    // real name can succeed.
                    newFile.delete();
                    shuffleFile.createNewFile();
                    fos = new FileOutputStream(shuffleFile);

                    byte[] buffer = new byte[1024];
                    int readBytes = 0;
                    while((readBytes = is.read(buffer))>0){
                        fos.write(buffer,0,readBytes);
                    }
                    fos.flush();
                    fos.close();

                    shuffleFile.renameTo(newFile);
                }
                is.close();
                Logger2.info("MapStyleManager", "recopy " + styleFileName +" file success:"+newFileStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            // Closes whatever is still open after an exception; on the normal path both streams
            // were already closed above.
            try {
                if(fos !=null)fos.close();
                if(is!=null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Scans the tracemap directory under the stored path and returns the file whose name starts
     * with prefix and has the largest suffix. For example, prefix nav_day_ with nav_day_0002 and
     * nav_day_0010 returns nav_day_0010. It returns null if the directory is missing, empty or has
     * no match.
     */
    public static File findStyleFile(String prefix){
        File newFile = null;
        String newTracemapStylePath = StoragePathHelper.getStoredPath() + File.separator + "tracemap" + File.separator;
        final File file = new File(newTracemapStylePath);
        if(file.exists()){
            File[] files = file.listFiles();
            if(files!=null && files.length>0){
                String currentFileTime = null;
                for(int i =0;i<files.length;i++){
                    File f = files[i];
                    if(f!=null && f.getName().startsWith(prefix)){
                        String nameSuffix = f.getName().substring(prefix.length());
                        if(EmptyUtils.isNotEmpty(currentFileTime)){
                            if(nameSuffix.compareTo(currentFileTime)>0){
                                currentFileTime = nameSuffix;
                                newFile = f;
                            }
                        }else{
                            currentFileTime = nameSuffix;
                            newFile = f;
                        }
                    }
                }
            }
        }

        return newFile;
    }

    /**
     * The mode is a file name prefix passed to findStyleFile, or null for the default style; the
     * class lock serializes calls with the startup replay.
     */
    public static synchronized void setStyle(final String mode) {
		// Before loading completes, the request is stored and replayed by the render-thread task.
		if (!styleLoaded) {
			// 图层没有加载完，等待加载完毕
			pendingStyle = mode;
			return;
		}
        // With no map controller the call returns without updating currentStyle, so a later call
        // with the same mode still applies it.
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null)
            return;

        if (mode == null) {
            // 使用默认图层
            if (currentStyle == null)
                return;
            mapWrapper.setGeoStyleDataSource((String)null);
            currentStyle = null;
            return;
        }

        // Re-applying the current prefix is skipped, which also skips a fresh file search. A file
        // downloaded later for the same prefix is therefore not picked up by repeating the call.
        if (mode.equals(currentStyle))
            return;

        Logger2.error("MapStyleManager", "setStyle =" + mode);
        File geostyle = findStyleFile(mode);
        // When no file matches, currentStyle is left unchanged, so the map keeps its previous
        // style and a later call can retry.
        if (geostyle != null) {
            mapWrapper.setGeoStyleDataSource(geostyle.getAbsolutePath());
            currentStyle = mode;
        }
    }
}
