/*
 * Unpacks downloaded city pack archives next to the source file, validates the result and updates
 * the pack's metadata. There are two kinds: navigation packs unpack to a directory checked by
 * DataEngine.checkCityPack, and vector packs unpack to a "<name>.vec" file checked by
 * DataManager.isPkgValid. Each of the four synchronized handle methods sets the shared isUnPacking
 * flag, makes a temp directory and hands off to a private worker. The worker unpacks, checks,
 * renames and, in finally, deletes the temp directory and source archive unless the process-type
 * check returned early. The unsynchronized query methods read the same static fields to report
 * which pack is busy or pending.
 */
package com.evrovan.map.mobile.citypack;

import android.content.Context;
import android.util.Log;

import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.UnPackage;
import com.evrovan.map.navi.dataengine.DataEngine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CityPackUnPackUtils {
    /**
     * Pack last passed to handleNavCityPack, or to handleCityPack for a non-".vec" path. The other
     * handlers clear it on entry, and it is meaningful only while isUnPacking is true.
     */
    private static CityInfo currentCityPack;
    /**
     * Set true on entry and false before every return of the four handle methods, so it is true
     * only while one of them runs; the query methods read it without the class lock.
     */
    private static boolean isUnPacking;
    /**
     * Written only by setPendingCityPack. handleNavCityPack, handleCityPack and
     * handleNavCityPackToPath reset it on entry, so a pack stops counting as pending once one of
     * them starts.
     */
    private static boolean isPending = false;
    /**
     * Compared by URL in isPendingCityPack. The handlers reset only isPending, not this reference,
     * so a stale reference here is ignored until setPendingCityPack sets the flag again.
     */
    private static CityInfo pendingCityPack;

    /**
     * Returns 1 for a null pack, a null path, a missing source file or two failed temp-directory
     * attempts; otherwise returns the worker's status: 2 ready, 3 deferred by the process check, 1
     * failed.
     */
    public static synchronized byte handleNavCityPack(CityInfo cityPack) {
        isUnPacking = true;
        isPending = false;
        if (cityPack == null || cityPack.getFile() == null) {
            isUnPacking = false;
            if (cityPack == null) {
                CityPackService.logMessage("HandleNavCityPack cityPack == null");
            } else {
                CityPackService.logMessage("HandleNavCityPack cityPack.getFile() == null name:" + cityPack.getName());
            }
            return 1;
        }
        // Fills the context only when it is still null, so a value given to setAppContext is kept;
        // the worker passes it to DeviceInfo2.getProcessType.
        if (appContext == null && DeviceInfo2.getApp() != null) {
            appContext = DeviceInfo2.getApp().getContext();
        }
        byte handleStatus = 1;
        String filePath = cityPack.getFile();
        Logger2.info(TAG, "HandleNavCityPack()...filePath=" + filePath);
        log("HandleNavCityPack()...filePath=" + filePath);
        File newFile = new File(filePath);
        // Set before the existence check, so isNavCityPackUnpacking matches this pack for the rest
        // of the call even when the source turns out to be missing. It is not cleared at the end;
        // isUnPacking going false is what hides it.
        currentCityPack = cityPack;
        if (newFile.exists()) {
            // The temp directory sits beside the source, and the worker renames the result into
            // the temp directory's parent. For "/p/city.zip" the temp is "/p/city.zip_tmp" and the
            // final pack is "/p/city".
            String tmpFileDirection = filePath + "_tmp";
            Logger2.info(TAG, "HandleNavCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            log("HandleNavCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            File tmpDirFile = new File(tmpFileDirection);
            // A temp directory left by an earlier run is removed so the unpack starts empty; a
            // failed delete shows up as mkdirs returning false below, which leads to the fallback
            // name.
            if (tmpDirFile.exists()) {
                boolean deleteExistFile = FileUtil.deleteFile(tmpDirFile);
                Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
                log("HandleNavCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
            }
            if (tmpDirFile.mkdirs()) {
                Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  normally 1... ");
                log("HandleNavCityPack()...tmpDirFile exist  normally 1... ");
                handleStatus = unpackNavCityPack(tmpDirFile, filePath, cityPack, newFile);
            } else {
                // Fallback name is the source path followed directly by the current millisecond
                // count, with no separator, so it differs from "_tmp" and from earlier fallbacks.
                tmpFileDirection = filePath + String.valueOf(System.currentTimeMillis());
                Logger2.info(TAG, "HandleNavCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                log("HandleNavCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                tmpDirFile = new File(tmpFileDirection);
                if (tmpDirFile.exists()) {
                    boolean deleteExistFile = FileUtil.deleteFile(tmpDirFile);
                    Logger2.info(TAG,
                            "HandleNavCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                                    + deleteExistFile);
                    log("HandleNavCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                }
                boolean isT = tmpDirFile.mkdirs();
                if (isT) {
                    Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  else branch 2... ");
                    log("HandleNavCityPack()...tmpDirFile exist  else branch 2... ");
                    handleStatus = unpackNavCityPack(tmpDirFile, filePath, cityPack, newFile);
                } else {
                    CityPackService.logMessage("HandleNavCityPack tmpDirFile mkdirs not success tmpFileDirection:" + tmpFileDirection);
                }
            }
        } else {
            // Status stays 1 and no worker runs, so nothing on disk is deleted or moved on this
            // path.
            CityPackService.logMessage("HandleNavCityPack newfile not exists() filePath:" + filePath);
        }

        // Reached on every path past the null check, including when the worker's unpack threw,
        // since the worker catches Throwable itself.
        isUnPacking = false;
        return handleStatus;
    }

    /**
     * Can stay null if setAppContext was never called and DeviceInfo2.getApp() returns null; the
     * handlers pass it on as it is.
     */
    private static Context appContext;

    /**
     * The status starts at 1 and becomes 2 only after the engine accepts the moved directory. Any
     * pack already at the target path is first renamed to "<target>_old". finally discards that
     * backup on success and restores it on any other non-3 outcome.
     */
    private static byte unpackNavCityPack(File tmpDirFile, String filePath, CityInfo cityPack, File newFile) {
        byte handleStatus = 1;
        File oldPackFile = null;
        File oldPackBackup = null;
        try {
            Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());
            log("HandleNavCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());

            int process = DeviceInfo2.getProcessType(appContext);
            Logger2.info(TAG, "HandleNavCityPack()...process=" + process);
            log("HandleNavCityPack()...process=" + process);

            // Returning from inside try still runs finally, but with status 3 the cleanup block is
            // skipped, so the temp directory and source archive stay on disk.
            if (process == 2) {
                handleStatus = 3;
                return handleStatus;
            }
            // The readiness result is only logged; the unpack and check go ahead either way.
            boolean isOpenSucess = DataEngineManager.isReady();
            if (!isOpenSucess) {
                log("HandleNavCityPack()... OpenSafeDataEngine faile...  ");
            }
            // extractFileName yields "" rather than null when there is no dot in the name, and
            // then the pack's own name is used. "/p/city.zip" gives "city"; "/p/city" falls back
            // to getName().
            String packName = extractFileName(filePath);
            if (EmptyUtils.isEmpty(packName)) {
                packName = cityPack.getName();
            }

            // The native unpacker signals success with 0; the destination is given with a trailing
            // separator so entries land inside the temp directory.
            boolean success = (UnPackage.getInstance().unPack(filePath, tmpDirFile.getAbsolutePath() + File.separator) == 0);
            Logger2.info(TAG, "HandleNavCityPack()...unpackage finish success = " + success);
            log("HandleNavCityPack()...unpackage finish success = " + success);

            // The listing is used only for logging.
            File[] fileLists = tmpDirFile.listFiles();
            for (File file : fileLists) {
                Logger2.info(TAG, "HandleNavCityPack()...log... " + file.getAbsolutePath());
                log("HandleNavCityPack()...log... " + file.getAbsolutePath());
            }

            Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile.mkdirs & str=  " + packName);
            log("HandleNavCityPack()...tmpDirFile.mkdirs & str=  " + packName);
            if (success) {
                // If the archive holds a top-level folder named after the pack, that folder is the
                // pack root; otherwise the whole temp directory is. For "/p/city.zip_tmp/city"
                // present, checkPath is that folder, else "/p/city.zip_tmp".
                File file = new File(tmpDirFile.getAbsolutePath(), packName);
                String checkPath;
                if (file.exists()) {
                    checkPath = file.getAbsolutePath();
                    Logger2.info(TAG, "HandleNavCityPack()...checkFile.exists()  ");
                    log("HandleNavCityPack()...checkFile.exists()  ");
                } else {
                    checkPath = tmpDirFile.getAbsolutePath();
                    Logger2.info(TAG, "HandleNavCityPack()...!!!checkFile.exists()  ");
                    log("HandleNavCityPack()...!!!checkFile.exists()  ");
                }
                Logger2.info(TAG, "HandleNavCityPack()...begin checkCityPack checkPath = " + checkPath + File.separator);
                log("HandleNavCityPack()...begin checkCityPack checkPath = " + checkPath + File.separator);
                // No check runs at this point; the logged code is a fixed 0, and the real check is
                // DataEngine.checkCityPack on the moved directory further down.
                Logger2.info(TAG, "HandleNavCityPack()...finsh checkCityPack checkCode = " + 0);
                log("HandleNavCityPack()...finsh checkCityPack checkCode = " + 0);
                // Built from the temp directory's parent, so the pack lands beside the source
                // archive with no extension, for example "/p/city".
                String renameNamePath = tmpDirFile.getParent() + File.separator + packName;
                Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 & renameNamePath=  " + renameNamePath);
                log("HandleNavCityPack()...checkCode == 0 & renameNamePath=  " + renameNamePath);
                File CityPackfile = new File(renameNamePath);
                // 判断如果文件或目录存在，则先移到备份路径
                // file.exists()：判断文件或目录是否存在
                if (CityPackfile.exists()) {
                    Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 & CityPackfile  exists ");
                    log("HandleNavCityPack()...checkCode == 0 & CityPackfile  exists ");
                    // Both fields are set together, so whenever oldPackBackup is non-null in
                    // finally, oldPackFile is too.
                    oldPackFile = CityPackfile;
                    oldPackBackup = new File(renameNamePath + "_old");
                    if (oldPackBackup.exists()) {
                        FileUtil.deleteFile(oldPackBackup);
                    }
                    // If the backup rename fails, the existing pack is deleted outright and
                    // oldPackBackup is cleared, so finally has nothing to restore for this run.
                    if (!CityPackfile.renameTo(oldPackBackup)) {
                        oldPackBackup = null;
                        FileUtil.deleteFile(CityPackfile);
                    }
                }
                File checkeFile = new File(checkPath);
                boolean renameSuccess = false;
                // Renamed only when checkPath is an existing directory. When checkPath is the temp
                // directory itself, this moves the whole temp directory, and the finally deletion
                // then has no temp directory left to remove.
                if (checkeFile.exists() && checkeFile.isDirectory()) {
                    renameSuccess = checkeFile.renameTo(new File(renameNamePath));
                }
                Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 & cityPack  getFile= " + cityPack.getFile()
                        + "  renameSuccess=" + renameSuccess);
                log("HandleNavCityPack()...checkCode == 0 & cityPack  getFile= " + cityPack.getFile() + "  renameSuccess="
                        + renameSuccess);
                // 第二次校验，该城市包城市信息是否符合要求
                File reCheckFile = new File(renameNamePath);
                // The check runs on the final location, not the temp copy, so an engine-accepted
                // pack needs no further move afterwards.
                if (reCheckFile.exists() && reCheckFile.isDirectory()) {
                    int recheckCode = DataEngine.getSingle().checkCityPack(
                            reCheckFile.getAbsolutePath() + File.separator);
                    Logger2.info(TAG, "HandleNavCityPack()...recheckCode === " + recheckCode);
                    log("HandleNavCityPack()...recheckCode === " + recheckCode);
                    if (recheckCode == 0) {
                        // Status 2 is set before the callback runs. An exception from sendLog is
                        // therefore caught below without turning the result into a failure, and
                        // finally still deletes only the temp directory, the source and the
                        // replaced pack.
                        handleStatus = 2;
                        cityPack.setFile(renameNamePath);
                        // The directory size is cast to int and written to all four size fields,
                        // so downloaded, unpacked, total and local size agree after a successful
                        // unpack.
                        int newSize = (int) FileUtil.getDirectionSize(reCheckFile);
                        cityPack.setDownloadedSize(newSize, true);
                        cityPack.setUnpackedSize(newSize);
                        cityPack.setTotalSize(newSize);
                        cityPack.setLocalSize(newSize);
                        cityPack.setUpdateTime(System.currentTimeMillis());
                        Logger2.info(TAG, "HandleNavCityPack()...yes!!!! === ");
                        log("HandleNavCityPack()...yes!!!! === ");
                        // The fixed "e" entry is put in every time, but the remaining fields are
                        // added, and sendLog is called with 1, only when the pack is a
                        // CityPackImpl whose callback is non-null.
                        Map<String, String> params = new HashMap<>();
                        params.put("e", "1435");
                        if (cityPack != null && cityPack instanceof CityPackImpl) {
                            if (((CityPackImpl) cityPack).getCallback() != null) {
                                params.put("SDKVerison", "NaviDataEngine_4.10.4_beta2_r231444");
                                params.put("cityPackName", cityPack.getName());
                                params.put("version", cityPack.getVersion());
                                params.put("errorcode", "" + recheckCode);
                                params.put("checkStatus", "true");
                                ((CityPackImpl) cityPack).getCallback().sendLog(params, 1);
                            }
                        }
                    } else {
                        // 删除校验没有通过的文件
                        FileUtil.deleteFile(reCheckFile);
                        // Status stays 1 after the failed check, so finally puts any "_old" backup
                        // back at the target path in place of the deleted directory.
                        cityPack.resetStatus();// 删除文件后，更新城市包状态
                        Map<String, String> params = new HashMap<>();
                        params.put("e", "1435");
                        if (cityPack != null && cityPack instanceof CityPackImpl) {
                            if (((CityPackImpl) cityPack).getCallback() != null) {
                                params.put("SDKVerison", "NaviDataEngine_4.10.4_beta2_r231444");
                                params.put("cityPackName", cityPack.getName());
                                params.put("version", cityPack.getVersion());
                                params.put("errorcode", "" + recheckCode);
                                params.put("checkStatus", "false");
                                ((CityPackImpl) cityPack).getCallback().sendLog(params, 1);
                            }
                        }
                        CityPackService.logMessage("delete: processUnPackAndCheckNavFile pack check second citypack failded, name=" + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "  recheckCode="
                                + recheckCode + "   isNav=" + cityPack.isNav() + " reCheckFile=" + renameNamePath);
                    }
                } else {
                    // Reached when the rename failed or no directory existed to move; status stays
                    // 1, so finally restores any backup.
                    CityPackService.logMessage("processUnPackAndCheckNavFile pack reCheckFile not exists() or reCheckFile not isDirectory(), name=" + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize()
                            + "   isNav=" + cityPack.isNav() + " reCheckFile=" + renameNamePath);
                }
                //若待加载城市包队列非空，则暂時不做引擎资源释放
                if (CityInfo.pendingCityInfos != null && CityInfo.pendingCityInfos.size() > 0) {
                    // Runs after every successful unpack, whether or not the check passed. While
                    // CityInfo.pendingCityInfos is non-empty, the engine is not released and the
                    // shared CityInfo.pendingCount is incremented instead.
                    CityInfo.pendingCount++;
                } else {
                    // 释放引擎资源
                    DataEngineManager.closeOrRelease(DataEngineManager.getOpenTime(), false);
                }
            } else {
                CityPackService.logMessage("processUnPackAndCheckNavFile pack unpackgecode failded, name=" + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "  success=" + success
                        + "   isNav=" + cityPack.isNav());
            }
        } catch (Throwable t) {
            // Only the cause's stack is summarised: frames whose class name contains the app's
            // package prefix, each as "class---line---method#", then the cause's message. With no
            // cause, errTrace is "" and only t.getMessage() is logged.
            Throwable err = t.getCause();
            String errTrace = "";
            if (err != null) {
                StringBuffer sb = new StringBuffer();
                StackTraceElement[] stackElements = err.getStackTrace();

                if (stackElements != null) {
                    int count = stackElements.length;
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            StackTraceElement stackElement = stackElements[j];
                            if (stackElement != null) {
                                String className = stackElement.getClassName();
                                if (EmptyUtils.isNotEmpty(className) && className.contains("com.evrovan.map")) {
                                    sb.append(stackElement.getClassName() + "---" + stackElement.getLineNumber()
                                            + "---" + stackElement.getMethodName() + "#");
                                }
                            }
                        }
                    }
                }
                sb.append(err.getMessage());
                errTrace = sb.toString();
            }
            CityPackService.logMessage("processUnPackAndCheckNavFile  mess:" + t.getMessage() + "  err:" + errTrace);

            t.printStackTrace();
            log("HandleNavCityPack()...processUnPackAndCheckNavFile error.. " + t);
        } finally {
            // 进程类型为2时直接返回，不删除文件
            if (handleStatus != 3) {
                if (handleStatus == 1) {
                    if (newFile != null) {
                        CityPackService.logMessage("processUnPackAndCheckNavFile pack finally UNPACK_FAILED , name="
                                + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "orginFile size=" + newFile.length()
                                + " filePath=" + filePath + " isNav=" + cityPack.isNav());
                    } else {
                        CityPackService.logMessage("processUnPackAndCheckNavFile pack finally UNPACK_FAILED , name="
                                + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "newfile = null filePath=" + filePath + " isNav=" + cityPack.isNav());
                    }
                }

                // The delete result is only logged; a failure here does not change the returned
                // status.
                boolean deleteTmpDirsuccess = FileUtil.deleteFile(tmpDirFile);
                Logger2.info(TAG, "HandleNavCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                log("HandleNavCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);

                boolean isDeleteOrginFile = FileUtil.deleteFile(newFile);
                Logger2.info(TAG, "HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
                log("HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);

                // On success the previous pack's backup is thrown away. Otherwise anything now at
                // the target path is deleted, and the backup is renamed back to it.
                if (oldPackBackup != null) {
                    if (handleStatus == 2) {
                        FileUtil.deleteFile(oldPackBackup);
                    } else {
                        if (oldPackFile.exists()) {
                            FileUtil.deleteFile(oldPackFile);
                        }
                        oldPackBackup.renameTo(oldPackFile);
                    }
                }
            }
        }
        return handleStatus;
    }

    /**
     * 解压并校验城市包，返回处理状态
     */
    public static synchronized byte handleCityPack(CityInfo cityPack) {
        // Timing lines go through android.util.Log under their own tag, separate from Logger2 and
        // the log listener.
        Log.v("CityPackImpl_time", "HandleCityPack start time:" + System.currentTimeMillis());
        isUnPacking = true;
        isPending = false;
        // Cleared before the ".vec" check so isNavCityPackUnpacking cannot match a pack left from
        // an earlier call while this one runs.
        currentCityPack = null;
        if (cityPack == null || cityPack.getFile() == null) {
            isUnPacking = false;
            if (cityPack == null) {
                CityPackService.logMessage("HandleCityPack cityPack == null");
            } else {
                CityPackService.logMessage("HandleCityPack cityPack.getFile() == null name:" + cityPack.getName());
            }
            return 1;
        }
        if (appContext == null && DeviceInfo2.getApp() != null) {
            appContext = DeviceInfo2.getApp().getContext();
        }
        byte handleStatus = 1;
        String filePath = cityPack.getFile();
        // ".vec" is the already-unpacked form, so it skips unpacking. currentCityPack stays
        // cleared on this path.
        if (filePath.endsWith(".vec")) {
            // For an already-unpacked ".vec" file, the only work is one validity check on the
            // given path. On failure status stays 1 and the file is left where it is, since no
            // worker or finally runs here.
            boolean isValide = DataManager.isPkgValid(filePath);
            if(isValide) {
                handleStatus = 2;
            } else {
                CityPackService.logMessage("download vec: HandleCityPack pack check citypack failded, name="
                        + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + " filePath="
                        + filePath + "  isValid=" + isValide + "   isNav=" + cityPack.isNav());
            }
            isUnPacking = false;
            return handleStatus;
        }
        Logger2.info(TAG, "HandleCityPack()...filePath=" + filePath);
        log("HandleCityPack()...filePath=" + filePath);
        File newFile = new File(filePath);
        // Set only once the archive path is taken, so during the unpack isNavCityPackUnpacking can
        // match this pack by URL.
        currentCityPack = cityPack;
        if (newFile.exists()) {
            String tmpFileDirection = filePath + "_tmp";
            Logger2.info(TAG, "HandleCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            log("HandleCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            File tmpDirFile = new File(tmpFileDirection);
            if (tmpDirFile.exists()) {
                // This handler family deletes through CityPackImpl.deleteCityPackFile, while the
                // navigation handlers use FileUtil.deleteFile.
                boolean deleteExistFile = CityPackImpl.deleteCityPackFile(tmpDirFile);
                Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
                log("HandleCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
            }
            if (tmpDirFile.mkdirs()) {
                Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  normally 1... ");
                log("HandleCityPack()...tmpDirFile exist  normally 1... ");
                handleStatus = unpackCityPack(tmpDirFile, filePath, cityPack, newFile);
            } else {
                tmpFileDirection = filePath + String.valueOf(System.currentTimeMillis());
                Logger2.info(TAG, "HandleCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                log("HandleCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                tmpDirFile = new File(tmpFileDirection);
                if (tmpDirFile.exists()) {
                    boolean deleteExistFile = CityPackImpl.deleteCityPackFile(tmpDirFile);
                    Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                    log("HandleCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                }
                boolean isT = tmpDirFile.mkdirs();
                if (isT) {
                    Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  else branch 2... ");
                    log("HandleCityPack()...tmpDirFile exist  else branch 2... ");
                    handleStatus = unpackCityPack(tmpDirFile, filePath, cityPack, newFile);
                } else {
                    CityPackService.logMessage("HandleCityPack tmpDirFile mkdirs not success tmpFileDirection:" + tmpFileDirection);
                }
            }
        } else {
            CityPackService.logMessage("HandleCityPack newfile not exists() filePath:" + filePath);
        }
        isUnPacking = false;
        Log.v("CityPackImpl_time", "HandleCityPack end time:" + System.currentTimeMillis());
        return handleStatus;
    }

    /**
     * Expects "<packName>.vec" inside the temp directory and checks it twice: once in place, then
     * again after moving it beside the source. Only the second check can set status 2. An existing
     * pack at the target name is deleted, not backed up, so a failed second check leaves no pack
     * at that name.
     */
    private static byte unpackCityPack(File tmpDirFile, String filePath, CityInfo cityPack, File newFile) {
        Log.v("CityPackImpl_time", "processUnPackAndCheckFile start time:" + System.currentTimeMillis());
        byte handleStatus = 1;
        try {
            Logger2.info(TAG, "HandleCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());
            log("HandleCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());

            int process = DeviceInfo2.getProcessType(appContext);
            Logger2.info(TAG, "HandleCityPack()...process=" + process);
            log("HandleCityPack()...process=" + process);

            // As in the navigation worker, status 3 makes finally skip all deletion.
            if (process == 2) {
                handleStatus = 3;
                return handleStatus;
            }
            Log.v("CityPackImpl_time", "unpackage start time:" + System.currentTimeMillis());
            boolean success = (UnPackage.getInstance().unPack(filePath, tmpDirFile.getAbsolutePath() + File.separator) == 0);
            Log.v("CityPackImpl_time", "unpackage end time:" + System.currentTimeMillis());
            Logger2.info(TAG, "HandleCityPack()...unpackage finish success = " + success);
            log("HandleCityPack()...unpackage finish success = " + success);
            File[] fileLists = tmpDirFile.listFiles();
            for (File file : fileLists) {
                Logger2.info(TAG, "HandleCityPack()...log... " + file.getAbsolutePath());
                log("HandleCityPack()...log... " + file.getAbsolutePath());
            }

            if (success) {
                // Computed only after a successful unpack. "/p/city.zip" gives "city" and the file
                // sought is "city.vec"; a name with no dot falls back to getName().
                String packName = extractFileName(filePath);
                if (EmptyUtils.isEmpty(packName)) {
                    packName = cityPack.getName();
                }
                Logger2.info(TAG, "HandleCityPack()...tmpDirFile.mkdirs & fileName=  " + packName);
                log("HandleCityPack()...tmpDirFile.mkdirs & fileName=  " + packName);
                String fileName = packName + ".vec";
                File checkFile = new File(tmpDirFile.getAbsolutePath(), fileName);
                Logger2.info(TAG, "HandleCityPack()...checkFile=  " + checkFile.getAbsolutePath() + "checkFile.exists()=" + checkFile.exists());
                log("HandleCityPack()...checkFile=  " + checkFile.getAbsolutePath() + "checkFile.exists()=" + checkFile.exists());
                // A missing ".vec" leaves status 1; the unpacked contents go away with the temp
                // directory in finally.
                if (!checkFile.exists()) {
                    CityPackService.logMessage("processUnPackAndCheckFile checkFile not exist checkFilePath:" + checkFile.getAbsolutePath());
                } else {
                    Logger2.info(TAG, "HandleCityPack()...checkFile.exists()  ");
                    log("HandleCityPack()...checkFile.exists()  ");
                    final String checkPath = checkFile.getAbsolutePath();
                    Logger2.info(TAG, "HandleCityPack()...begin checkCityPack checkPath = " + checkPath);
                    log("HandleCityPack()...begin checkCityPack checkPath = " + checkPath);
                    Log.v("CityPackImpl_time", "checkResult1 start time:" + System.currentTimeMillis());
                    boolean checkResult = DataManager.isPkgValid(checkPath);
                    Log.v("CityPackImpl_time", "checkResult1 end time:" + System.currentTimeMillis());
                    Logger2.info(TAG, "HandleCityPack()...finsh checkCityPack checkResult = " + checkResult);
                    log("HandleCityPack()...finsh checkCityPack checkResult = " + checkResult);
                    if (checkResult) {
                        // For "/p/city.zip" these are "/p/city.vec" and "/p/city.vectmp", both in
                        // the source's directory and outside the temp directory that finally
                        // deletes.
                        String renameNamePath = tmpDirFile.getParent() + File.separator + fileName;
                        String renameNamePathTmp = renameNamePath + "tmp";
                        Logger2.info(TAG, "HandleCityPack()...checkResult == true & renameNamePath=  " + renameNamePath + "& renameNamePathTmp=  " + renameNamePathTmp);
                        log("HandleNavCityPack()...checkResult == true & renameNamePath=  " + renameNamePath + "& renameNamePathTmp=  " + renameNamePathTmp);

                        // The new file is first moved to the "tmp" name, so the existing
                        // "<name>.vec" is removed only once the new one is out of the temp
                        // directory.
                        File checkeFile = checkFile;
                        // 先改名到.vectmp
                        boolean renameTmpSuccess = checkeFile.renameTo(new File(renameNamePathTmp));
                        Logger2.info(TAG, "HandleCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                + "  renameTmpSuccess=" + renameTmpSuccess);
                        log("HandleNavCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                + "  renameTmpSuccess=" + renameTmpSuccess);
                        Log.v("CityPackImpl_time", "renameSuccess success time:" + System.currentTimeMillis());
                        // 第二次校验，该城市包城市信息是否符合要求
                        File reCheckTmpFile = new File(renameNamePathTmp);
                        // Proceeds on the tmp file existing, not on the rename's return value,
                        // which is only logged.
                        if (reCheckTmpFile.exists()) {
                            checkeFile = new File(renameNamePath);
                            if (checkeFile.exists()) {
                                Logger2.info(TAG, "HandleCityPack()...checkResult == true & CityPackfile  exists ");
                                log("HandleNavCityPack()...checkResult == true & CityPackfile  exists ");
                                // The old pack is deleted before the rename, with no backup, so if
                                // the rename or second check then fails, no pack remains at the
                                // final name.
                                CityPackImpl.deleteCityPackFile(checkeFile);
                            }
                            boolean renameSuccess = reCheckTmpFile.renameTo(new File(renameNamePath));
                            Logger2.info(TAG, "HandleCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                    + "  renameSuccess=" + renameSuccess);
                            log("HandleNavCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                    + "  renameSuccess=" + renameSuccess);
                            File reCheckFileFile = new File(renameNamePath);
                            if (reCheckFileFile.exists()) {
                                // Second validation runs on the final path; only this result
                                // decides the status.
                                boolean recheckResult = DataManager.isPkgValid(renameNamePath);
                                Logger2.info(TAG, "HandleCityPack()...checkResult === " + recheckResult);
                                log("HandleCityPack()...checkResult === " + recheckResult);
                                if (recheckResult) {
                                    handleStatus = 2;
                                    cityPack.setFile(renameNamePath);
                                    // Size of the single ".vec" file, cast to int and written to
                                    // all four size fields.
                                    int newSize = (int) FileUtil.getFileSize(reCheckFileFile);
                                    cityPack.setDownloadedSize(newSize, true);
                                    cityPack.setUnpackedSize(newSize);
                                    cityPack.setTotalSize(newSize);
                                    cityPack.setLocalSize(newSize);
                                    cityPack.setUpdateTime(System.currentTimeMillis());
                                    Logger2.info(TAG, "HandleCityPack()...yes!!!! === ");
                                    log("HandleCityPack()...yes!!!! === ");
                                    Logger2.info(TAG, "HandleCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                            + "  renameTmpSuccess=" + renameTmpSuccess);
                                    log("HandleNavCityPack()...checkResult == true & cityPack  getFile= " + cityPack.getFile()
                                            + "  renameTmpSuccess=" + renameTmpSuccess);
                                } else {
                                    // 删除校验没有通过的文件
                                    CityPackImpl.deleteCityPackFile(reCheckFileFile);
                                    // The pack's old file was already deleted before the rename,
                                    // so after this reset the pack has no local file.
                                    cityPack.resetStatus();// 删除文件后，更新城市包状态
                                    CityPackService.logMessage("delete: processUnPackAndCheckFile pack check second citypack failded, name="
                                            + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + " filePath="
                                            + filePath + "  isValid=" + recheckResult + "   isNav=" + cityPack.isNav());
                                }
                            } else {
                                CityPackService.logMessage("processUnPackAndCheckFile reCheckFile not exist reCheckFilePath:" + renameNamePath
                                        + " renameSuccess:" + renameSuccess);
                            }
                            Log.v("CityPackImpl_time", "checkResult2 end time:" + System.currentTimeMillis());
                        } else {
                            // With no tmp file, status stays 1; the unmoved ".vec" is removed
                            // along with the temp directory in finally.
                            CityPackService.logMessage("processUnPackAndCheckFile renameTmpFile not exist renameNamePathTmp:"
                                    + renameNamePathTmp + " renameTmpSuccess:" + renameTmpSuccess);
                        }
                    } else {
                        CityPackService.logMessage("processUnPackAndCheckFile pack first check citypack failded, name="
                                + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + " filePath"
                                + filePath + " isValid=" + checkResult + "   isNav=" + cityPack.isNav());
                    }
                }
            } else {
                CityPackService.logMessage("processUnPackAndCheckFile pack unpackgecode failded, name=" + cityPack.getName()
                        + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + " filePath=" + filePath
                        + " success=" + success + "   isNav=" + cityPack.isNav());
            }
        } catch (Throwable t) {
            // Same cause-only summary as the navigation worker: app-package frames plus the
            // cause's message, or "" when there is no cause.
            Throwable err = t.getCause();
            String errTrace = "";
            if (err != null) {
                StringBuffer sb = new StringBuffer();
                StackTraceElement[] stackElements = err.getStackTrace();

                if (stackElements != null) {
                    int count = stackElements.length;
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            StackTraceElement stackElement = stackElements[j];
                            if (stackElement != null) {
                                String className = stackElement.getClassName();
                                if (EmptyUtils.isNotEmpty(className) && className.contains("com.evrovan.map")) {
                                    sb.append(stackElement.getClassName() + "---" + stackElement.getLineNumber()
                                            + "---" + stackElement.getMethodName() + "#");
                                }
                            }
                        }
                    }
                }
                sb.append(err.getMessage());
                errTrace = sb.toString();
            }
            CityPackService.logMessage("processUnPackAndCheckFile  mess:" + t.getMessage() + "  err:" + errTrace);

            t.printStackTrace();
            log("HandleCityPack()...processUnPackAndCheckNavFile error.. " + t);
        } finally {
            Log.v("CityPackImpl_time", "checkFinish start time:" + System.currentTimeMillis());

            // 进程类型为2时直接返回，不删除文件
            if (handleStatus != 3) {
                if (handleStatus == 1) {
                    if (newFile != null) {
                        CityPackService.logMessage("processUnPackAndCheckFile pack finally UNPACK_FAILED , name="
                                + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "orginFile size=" + newFile.length()
                                + " filePath=" + filePath + " isNav=" + cityPack.isNav());
                    } else {
                        CityPackService.logMessage("processUnPackAndCheckFile pack finally UNPACK_FAILED , name="
                                + cityPack.getName() + " version=" + cityPack.getVersion() + " size=" + cityPack.getSize() + "newfile = null filePath=" + filePath + " isNav=" + cityPack.isNav());
                    }
                }

                // Unlike the navigation worker, finally has no backup to restore here, since the
                // old pack was deleted rather than renamed.
                boolean deleteTmpDirsuccess = CityPackImpl.deleteCityPackFile(tmpDirFile);
                Logger2.info(TAG, "HandleCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                log("HandleCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                // The source archive is deleted on both success and failure whenever the status is
                // not 3.
                boolean isDeleteOrginFile = CityPackImpl.deleteCityPackFile(newFile);
                Logger2.info(TAG, "HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
                log("HandleCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
            }
            Log.v("CityPackImpl_time", "checkFinish end time:" + System.currentTimeMillis());
        }
        Log.v("CityPackImpl_time", "processUnPackAndCheckFile end time:" + System.currentTimeMillis());
        return handleStatus;
    }

    /**
     * Unpacks a vector pack without a CityInfo and returns the final "<name>.vec" path. It returns
     * null on empty input, a missing file, a failed unpack, a failed check or a failed rename.
     * Unlike handleCityPack, it leaves isPending untouched, clears currentCityPack and has no
     * ".vec" shortcut.
     */
    public static synchronized String handleCityPackToPath(String filePath) {
        isUnPacking = true;
        currentCityPack = null;
        if (EmptyUtils.isEmpty(filePath)) {
            isUnPacking = false;
            return null;
        }

        if (appContext == null && DeviceInfo2.getApp() != null) {
            appContext = DeviceInfo2.getApp().getContext();
        }

        Logger2.info(TAG, "HandleCityPack()...filePath=" + filePath);
        log("HandleCityPack()...filePath=" + filePath);
        File newFile = new File(filePath);
        String fileDataPath = null;
        // A missing source returns null without a log line and without calling the worker.
        if (newFile.exists()) {
            String tmpFileDirection = filePath + "_tmp";
            Logger2.info(TAG, "HandleCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            log("HandleCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            File tmpDirFile = new File(tmpFileDirection);
            if (tmpDirFile.exists()) {
                boolean deleteExistFile = CityPackImpl.deleteCityPackFile(tmpDirFile);

                Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
                log("HandleCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
            }
            if (tmpDirFile.mkdirs()) {
                Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  normally 1... ");
                log("HandleCityPack()...tmpDirFile exist  normally 1... ");
                fileDataPath = unpackCityPackToPath(tmpDirFile, filePath, newFile);
            } else {
                tmpFileDirection = filePath + String.valueOf(System.currentTimeMillis());
                Logger2.info(TAG, "HandleCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                log("HandleCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                tmpDirFile = new File(tmpFileDirection);
                if (tmpDirFile.exists()) {
                    boolean deleteExistFile = CityPackImpl.deleteCityPackFile(tmpDirFile);
                    Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                    log("HandleCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                }
                // If the fallback directory cannot be created either, the method returns null and
                // logs nothing.
                boolean isT =  tmpDirFile.mkdirs();
                if (isT) {
                    Logger2.info(TAG, "HandleCityPack()...tmpDirFile exist  else branch 2... ");
                    log("HandleCityPack()...tmpDirFile exist  else branch 2... ");
                    fileDataPath = unpackCityPackToPath(tmpDirFile, filePath, newFile);
                }
            }
        }
        isUnPacking = false;
        return fileDataPath;
    }

    /**
     * Counterpart of unpackCityPack without a CityInfo: one validity check, then a rename beside
     * the source. keepFiles stands in for status 3 and is set only by the process check. It
     * neither touches DataEngineManager nor the pending counter.
     */
    private static String unpackCityPackToPath(File tmpDirFile, String filePath, File newFile) {
        String fileDataPath = null;
        boolean keepFiles = false;
        try {
            Logger2.info(TAG, "HandleCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());
            log("HandleCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());

            int process = DeviceInfo2.getProcessType(appContext);

            Logger2.info(TAG, "HandleCityPack()...process=" + process);
            log("HandleCityPack()...process=" + process);

            // keepFiles makes finally leave the temp directory and source archive in place, and
            // the caller gets null.
            if (process == 2) {
                keepFiles = true;
                return null;
            }
            boolean success = (UnPackage.getInstance().unPack(filePath, tmpDirFile.getAbsolutePath() + File.separator) == 0);

            Logger2.info(TAG, "HandleCityPack()...unpackage finish success = " + success);
            log("HandleCityPack()...unpackage finish success = " + success);
            File[] fileLists = tmpDirFile.listFiles();
            for (File file : fileLists) {
                Logger2.info(TAG, "HandleCityPack()...log... " + file.getAbsolutePath());
                log("HandleCityPack()...log... " + file.getAbsolutePath());
            }

            if (success) {

                // There is no pack name to fall back on, so a source name without a dot returns
                // null here. finally still runs with keepFiles false and deletes the temp
                // directory and source.
                String packName = extractFileName(filePath);
                if (EmptyUtils.isEmpty(packName)) {
                    return fileDataPath;
                }
                Logger2.info(TAG, "HandleCityPack()...tmpDirFile.mkdirs & fileName=  " + packName);
                log("HandleCityPack()...tmpDirFile.mkdirs & fileName=  " + packName);
                String fileName = packName + ".vec";
                File checkFile = new File(tmpDirFile.getAbsolutePath(), fileName);
                Logger2.info(TAG, "HandleCityPack()...checkFile=  " + checkFile.getAbsolutePath() + "checkFile.exists()=" + checkFile.exists());
                log("HandleCityPack()...checkFile=  " + checkFile.getAbsolutePath() + "checkFile.exists()=" + checkFile.exists());
                if (checkFile.exists()) {
                    Logger2.info(TAG, "HandleCityPack()...checkFile.exists()  ");
                    log("HandleCityPack()...checkFile.exists()  ");
                    boolean checkResult = false;
                    final String checkPath = checkFile.getAbsolutePath();
                    Logger2.info(TAG, "HandleCityPack()...begin checkCityPack checkPath = " + checkPath);
                    log("HandleCityPack()...begin checkCityPack checkPath = " + checkPath);
                    checkResult = DataManager.isPkgValid(checkPath);
                    Logger2.info(TAG, "HandleCityPack()...finsh checkCityPack checkResult = " + checkResult);
                    log("HandleCityPack()...finsh checkCityPack checkResult = " + checkResult);
                    if (checkResult) {
                        String renameNamePath = tmpDirFile.getParent() + File.separator + fileName;
                        Logger2.info(TAG, "HandleCityPack()...checkResult == true & renameNamePath=  " + renameNamePath);
                        log("HandleNavCityPack()...checkResult == true & renameNamePath=  " + renameNamePath);

                        // Any existing file at the final name is deleted before the rename, with
                        // no backup.
                        File CityPackfile = new File(renameNamePath);
                        // 判断如果文件或目录存在，则删除
                        // file.exists()：判断文件或目录是否存在
                        if (CityPackfile.exists()) {
                            Logger2.info(TAG, "HandleCityPack()...checkResult == true & CityPackfile  exists ");
                            log("HandleNavCityPack()...checkResult == true & CityPackfile  exists ");
                            CityPackImpl.deleteCityPackFile(CityPackfile);
                        }
                        // On a failed rename the checked file is deleted at once and the result
                        // stays null; the logged size is read before the delete.
                        boolean renameSuccess = checkFile.renameTo(new File(renameNamePath));
                        Logger2.info(TAG, "HandleCityPack()...checkResult == true  renameSuccess=" + renameSuccess);
                        log("HandleNavCityPack()...checkResult == true  renameSuccess=" + renameSuccess);
                        if (!renameSuccess){
                            // A size lookup failure is swallowed and logged as 0; it does not
                            // change the result.
                            long fileSize = 0;
                            try {
                                fileSize = FileUtil.getFileSize(checkFile);
                            } catch (Exception e) {

                            }
                            CityPackImpl.deleteCityPackFile(checkFile);
                            CityPackService.logMessage("delete:processUnPackAndCheckFile check file renameFaild, " +
                                    "checkFile=" + checkFile + " size=" + fileSize);
                        }else{
                            Logger2.info(TAG, "HandleCityPack()...yes!!!! === ");
                            log("HandleCityPack()...yes!!!! === ");
                            // The only assignment of a non-null result: the path of the validated,
                            // moved "<name>.vec" file.
                            fileDataPath = renameNamePath;
                        }
                    } else {
                        // A failed check leaves the file in the temp directory, where finally
                        // removes it.
                        long fileSize = 0;
                        try {
                            fileSize = FileUtil.getFileSize(checkFile);
                        } catch (Exception e) {

                        }
                        CityPackService.logMessage("processUnPackAndCheckFile check file failded, " +
                                "file=" + checkPath + " size=" + fileSize);
                    }
                }
            } else {
                CityPackService.logMessage("processUnPackAndCheckFile check file unpackgecode failded, filePath="
                        + filePath + " success=" + success);
            }
        } catch (Throwable t) {
            // Unlike the other workers, only the stack trace is printed; no summary goes to
            // CityPackService, and the result stays null.
            t.printStackTrace();
            log("HandleCityPack()...processUnPackAndCheckNavFile error.. " + t);
        } finally {
            // 进程类型为2时直接返回，不删除文件
            if (!keepFiles) {
                // Runs on every path except the process check, including the early returns for an
                // empty name and after exceptions.
                boolean deleteTmpDirsuccess = CityPackImpl.deleteCityPackFile(tmpDirFile);
                Logger2.info(TAG, "HandleCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                log("HandleCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                boolean isDeleteOrginFile = CityPackImpl.deleteCityPackFile(newFile);
                Logger2.info(TAG, "HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
                log("HandleCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
            }
        }
        return fileDataPath;
    }

    /**
     * Checked exception that carries only a message.
     */
    public static class DeleteNavUnPackFailerException extends Exception {
        private static final long serialVersionUID = 1L;

        public DeleteNavUnPackFailerException(String message) {
            super(message);
        }
    }

    /**
     * Takes the text after the last '/' and returns the part before its first '.', or "" when the
     * path is null, the name has no dot, or indexing fails. "/p/city.v2.zip" gives "city",
     * "/p/.cfg" gives "", and "/p/." throws inside (split yields an empty array) and also gives
     * "".
     */
    private static String extractFileName(String filePath) {
        String fileName = "";
        try {
            if (filePath != null) {
                // lastIndexOf returns -1 when there is no '/', so +1 makes the whole string the
                // name; only '/' is treated as a separator.
                String name = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (name.contains(".")) {
                    // split takes a regex, hence the escaped dot; element 0 is everything before
                    // the first dot.
                    fileName = name.split("\\.")[0];
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return fileName;
    }

    private static final String TAG = "CityPackUnPackUtils";

    /**
     * Forwards to the listener only when one is set; these messages are in addition to the Logger2
     * calls beside them.
     */
    private static void log(String msg) {
        if (logListener != null) {
            logListener.log(msg);
        }
    }

    /**
     * One static listener shared by all handlers; setLogListener replaces it, and null turns
     * listener output off.
     */
    private static DataEngineManager.LogListener logListener;

    public static void setLogListener(DataEngineManager.LogListener logListener) {
        CityPackUnPackUtils.logListener = logListener;
    }

    /**
     * Replaces the context outright; the handlers only fill appContext themselves when it is null.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * 判断该城市包是否正在解压
     *
     * @return 是否忙
     */
    public static boolean isNavCityPackUnpacking(CityPack cityPack) {
        log("HandleNavCityPack()...filisCityPackUnPackin.mIsUnPacking =." + isUnPacking);

        // Not synchronized, so it can answer while a handler holds the class lock. True only while
        // a handler is running and both URLs are non-empty and equal. Handlers that do not set
        // currentCityPack clear it, so only the pack being handled can match.
        CityInfo current = currentCityPack;
        // The field is read once into a local so both URL reads below use the same object even if
        // a handler replaces currentCityPack meanwhile.
        boolean isCityPackUnPackin = (cityPack != null && isUnPacking && current != null);
        if (isCityPackUnPackin) {
            log("HandleNavCityPack()...filisCityPackUnPackin..citypack.getUrl() = " + (cityPack.getUrl())
                    + "  mCurrentCityPack.getUrl is.." + (current.getUrl()));
            // Reset before comparing so an empty URL on either side counts as not unpacking.
            isCityPackUnPackin = false;
            if (!EmptyUtils.isEmpty(cityPack.getUrl())
                    && !EmptyUtils.isEmpty(current.getUrl())) {
                isCityPackUnPackin = cityPack.getUrl()
                        .equals(current.getUrl());
            }
        }
        log("HandleNavCityPack()...filisCityPackUnPackin.isUnPacking =." + isCityPackUnPackin);

        return isCityPackUnPackin;
    }

    /**
     * 判断该城市包是否为等待加载的城市包
     */
    public static boolean isPendingCityPack(CityPack cityPack) {
        // Not synchronized. True only while isPending is set and both URLs are non-empty and
        // equal; since most handlers clear isPending on entry, a pack stops matching once
        // unpacking begins.
        boolean isPendingCityPack = false;
        if(cityPack != null && isPending && pendingCityPack != null) {
            if(EmptyUtils.isNotEmpty(cityPack.getUrl())
                    && EmptyUtils.isNotEmpty(pendingCityPack.getUrl())) {
                isPendingCityPack = cityPack.getUrl().equals(pendingCityPack.getUrl());
            }
        }
        return isPendingCityPack;
    }

    /**
     * 设置当前想要加载的城市包
     */
    public static void setPendingCityPack(boolean isPending, CityInfo pendingCityPack) {
        // The two fields are set separately; passing false keeps the reference, but
        // isPendingCityPack then ignores it.
        CityPackUnPackUtils.isPending = isPending;
        CityPackUnPackUtils.pendingCityPack = pendingCityPack;
    }

    /**
     * 处理资源引擎包，并返回解压存放到的路径
     */
    public static synchronized String handleNavCityPackToPath(String filePath) {
        // Clears currentCityPack, so isNavCityPackUnpacking stays false for any pack during this
        // call even though isUnPacking is true. It returns the final directory path or null.
        String fileDataPath = null;
        isUnPacking = true;
        isPending = false;
        currentCityPack = null;
        if (EmptyUtils.isEmpty(filePath)) {
            isUnPacking = false;
            return null;
        }
        if (appContext == null && DeviceInfo2.getApp() != null) {
            appContext = DeviceInfo2.getApp().getContext();
        }
        Logger2.info(TAG, "HandleNavCityPack()...filePath=" + filePath);
        log("HandleNavCityPack()...filePath=" + filePath);
        File newFile = new File(filePath);
        if (newFile.exists()) {
            String tmpFileDirection = filePath + "_tmp";
            Logger2.info(TAG, "HandleNavCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            log("HandleNavCityPack()...will mkDir tmpFileDirection normally =" + tmpFileDirection);
            File tmpDirFile = new File(tmpFileDirection);
            if (tmpDirFile.exists()) {
                boolean deleteExistFile = FileUtil.deleteFile(tmpDirFile);
                Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
                log("HandleNavCityPack()...tmpDirFile exist  normally will be delete & deleteExistFile = "
                        + deleteExistFile);
            }
            if (tmpDirFile.mkdirs()) {
                Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  normally 1... ");
                log("HandleNavCityPack()...tmpDirFile exist  normally 1... ");
                fileDataPath = unpackNavCityPackToPath(tmpDirFile, filePath, newFile);
            } else {
                tmpFileDirection = filePath + String.valueOf(System.currentTimeMillis());
                Logger2.info(TAG, "HandleNavCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                log("HandleNavCityPack()...will else branch mkDir tmpFileDirection =" + tmpFileDirection);
                tmpDirFile = new File(tmpFileDirection);
                if (tmpDirFile.exists()) {
                    boolean deleteExistFile = FileUtil.deleteFile(tmpDirFile);
                    Logger2.info(TAG,
                            "HandleNavCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                                    + deleteExistFile);
                    log("HandleNavCityPack()...tmpDirFile exist  will be delete & deleteExistFile = "
                            + deleteExistFile);
                }
                boolean isT = tmpDirFile.mkdirs();
                if (isT) {
                    Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile exist  else branch 2... ");
                    log("HandleNavCityPack()...tmpDirFile exist  else branch 2... ");
                    fileDataPath = unpackNavCityPackToPath(tmpDirFile, filePath, newFile);
                } else {
                    CityPackService.logMessage("HandleNavCityPack tmpDirFile mkdirs not success tmpFileDirection:" + tmpFileDirection);
                }
            }
        } else {
            CityPackService.logMessage("HandleNavCityPack newfile not exists() filePath:" + filePath);
        }
        isUnPacking = false;
        return fileDataPath;
    }

    /**
     * Counterpart of unpackNavCityPack without a CityInfo: same folder choice, move and engine
     * check, but the existing target directory is deleted instead of backed up. The result is the
     * moved path only when checkCityPack returns 0.
     */
    private static String unpackNavCityPackToPath(File tmpDirFile, String filePath, File newFile) {
        String filedatapath = null;
        boolean keepFiles = false;
        try {
            Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());
            log("HandleNavCityPack()...tmpDirFile mkdirs and tmpFile path " + tmpDirFile.getAbsolutePath());
            int process = DeviceInfo2.getProcessType(appContext);
            Logger2.info(TAG, "HandleNavCityPack()...process=" + process);
            log("HandleNavCityPack()...process=" + process);
            if (process == 2) {
                keepFiles = true;
                return null;
            }
            boolean isOpenSucess = DataEngineManager.isReady();
            if (!isOpenSucess) {
                log("HandleNavCityPack()... OpenSafeDataEngine faile...  ");
            }
            // An empty name returns null before unpacking; finally still deletes the temp
            // directory and the source archive because keepFiles is false.
            String packName = extractFileName(filePath);
            if (EmptyUtils.isEmpty(packName)) {
                return filedatapath;
            }
            boolean success = (UnPackage.getInstance().unPack(filePath, tmpDirFile.getAbsolutePath() + File.separator) == 0);
            Logger2.info(TAG, "HandleNavCityPack()...unpackage finish success = " + success);
            log("HandleNavCityPack()...unpackage finish success = " + success);

            File[] fileLists = tmpDirFile.listFiles();
            for (File file : fileLists) {
                Logger2.info(TAG, "HandleNavCityPack()...log... " + file.getAbsolutePath());
                log("HandleNavCityPack()...log... " + file.getAbsolutePath());
            }

            Logger2.info(TAG, "HandleNavCityPack()...tmpDirFile.mkdirs & str=  " + packName);
            log("HandleNavCityPack()...tmpDirFile.mkdirs & str=  " + packName);
            if (success) {
                // As in unpackNavCityPack, a top-level folder named after the pack is used if
                // present; otherwise the temp directory itself is moved.
                File checkFile = new File(tmpDirFile.getAbsolutePath(), packName);
                String checkPath = null;
                if (checkFile.exists()) {
                    checkPath = checkFile.getAbsolutePath();
                    Logger2.info(TAG, "HandleNavCityPack()...checkFile.exists()  ");
                    log("HandleNavCityPack()...checkFile.exists()  ");
                } else {
                    checkPath = tmpDirFile.getAbsolutePath();
                    Logger2.info(TAG, "HandleNavCityPack()...!!!checkFile.exists()  ");
                    log("HandleNavCityPack()...!!!checkFile.exists()  ");
                }
                Logger2.info(TAG, "HandleNavCityPack()...begin checkCityPack checkPath = " + checkPath + File.separator);
                log("HandleNavCityPack()...begin checkCityPack checkPath = " + checkPath + File.separator);
                Logger2.info(TAG, "HandleNavCityPack()...finsh checkCityPack checkCode = " + 0);
                log("HandleNavCityPack()...finsh checkCityPack checkCode = " + 0);
                String renameNamePath = tmpDirFile.getParent() + File.separator + packName;
                Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 & renameNamePath=  " + renameNamePath);
                log("HandleNavCityPack()...checkCode == 0 & renameNamePath=  " + renameNamePath);
                // No backup on this path: the old pack is deleted before the move, so a failed
                // move or check leaves nothing at the target.
                File CityPackfile = new File(renameNamePath);
                // 判断如果文件或目录存在，则删除
                // file.exists()：判断文件或目录是否存在
                if (CityPackfile.exists()) {
                    Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 & CityPackfile  exists ");
                    log("HandleNavCityPack()...checkCode == 0 & CityPackfile  exists ");
                    FileUtil.deleteFile(CityPackfile);
                }
                File checkeFile = new File(checkPath);
                boolean renameSuccess = false;
                if (checkeFile.exists() && checkeFile.isDirectory()) {
                    renameSuccess = checkeFile.renameTo(new File(renameNamePath));
                }
                Logger2.info(TAG, "HandleNavCityPack()...checkCode == 0 &  renameSuccess=" + renameSuccess);
                log("HandleNavCityPack()...checkCode == 0 & renameSuccess=" + renameSuccess);
                // 第二次校验，该城市包城市信息是否符合要求
                File reCheckFile1 = new File(renameNamePath);
                if (reCheckFile1.exists() && reCheckFile1.isDirectory()) {
                    int recheckCode = DataEngine.getSingle().checkCityPack(
                            reCheckFile1.getAbsolutePath() + File.separator);
                    Logger2.info(TAG, "HandleNavCityPack()...recheckCode === " + recheckCode);
                    log("HandleNavCityPack()...recheckCode === " + recheckCode);
                    // A non-zero code deletes the moved directory; only 0 yields a path.
                    if (recheckCode == 0) {
                        filedatapath = renameNamePath;
                    } else {
                        // 删除校验没有通过的文件
                        long fileSize = 0;
                        // The size read for the log is discarded to 0 on any exception and does
                        // not affect the result.
                        try {
                            fileSize = FileUtil.getFileSize(reCheckFile1);
                        } catch (Exception e) {

                        }
                        FileUtil.deleteFile(reCheckFile1);
                        CityPackService.logMessage("delete: processUnPackAndCheckNavFile pack check second citypack failded, " +
                                "reCheckFile=" + renameNamePath +  "  recheckCode=" + recheckCode +" size=" + fileSize);
                    }
                } else {
                    CityPackService.logMessage("processUnPackAndCheckNavFile pack " +
                            "reCheckFile not exists() or reCheckFile not isDirectory()," +
                            "reCheckFile=" + renameNamePath);
                }
                //若待加载城市包队列非空，则暂時不做引擎资源释放
                if (CityInfo.pendingCityInfos != null && CityInfo.pendingCityInfos.size() > 0) {
                    // Same rule as in unpackNavCityPack: after a successful unpack, the engine is
                    // released only when no CityInfo entries are pending; otherwise the shared
                    // counter is incremented.
                    CityInfo.pendingCount++;
                } else {
                    // 释放引擎资源
                    DataEngineManager.closeOrRelease(DataEngineManager.getOpenTime(),
                            false);
                }
            } else {
                CityPackService.logMessage("processUnPackAndCheckNavFile pack unpackgecode failded, filePath="
                        + filePath + "  success=" + success);
            }
        } catch (Throwable t) {
            // Same cause-only summary as the other workers; the result stays null after any
            // exception.
            Throwable err = t.getCause();
            String errTrace = "";
            if (err != null) {
                StringBuffer sb = new StringBuffer();
                StackTraceElement[] stackElements = err.getStackTrace();

                if (stackElements != null) {
                    int count = stackElements.length;
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            StackTraceElement stackElement = stackElements[j];
                            if (stackElement != null) {
                                String className = stackElement.getClassName();
                                if (EmptyUtils.isNotEmpty(className) && className.contains("com.evrovan.map")) {
                                    sb.append(stackElement.getClassName() + "---" + stackElement.getLineNumber()
                                            + "---" + stackElement.getMethodName() + "#");
                                }
                            }
                        }
                    }
                }
                sb.append(err.getMessage());
                errTrace = sb.toString();
            }
            CityPackService.logMessage("processUnPackAndCheckNavFile  mess:" + t.getMessage() + "  err:" + errTrace);

            t.printStackTrace();
            log("HandleNavCityPack()...processUnPackAndCheckNavFile error.. " + t);
        } finally {
            // 进程类型为2时直接返回，不删除文件
            if (!keepFiles) {
                // Runs on every path except the process check, so the source archive is deleted
                // whether or not a path is returned.
                boolean deleteTmpDirsuccess = FileUtil.deleteFile(tmpDirFile);
                Logger2.info(TAG, "HandleNavCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                log("HandleNavCityPack().. & deleteTmpDirsuccess = " + deleteTmpDirsuccess);
                boolean isDeleteOrginFile = FileUtil.deleteFile(newFile);
                Logger2.info(TAG, "HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
                log("HandleNavCityPack()...delete orgin file isDeleteOrginFile = " + isDeleteOrginFile);
            }
        }
        return filedatapath;
    }
}
