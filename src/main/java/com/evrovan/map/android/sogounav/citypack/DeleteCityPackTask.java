/*
 * Deletes city packs on a background thread through DialogAsyncTask and reports the outcome to a
 * DeleteCallback. runQuery hands the given packs to deleteCityPacks, and the returned list goes to
 * onDeleteFinished. A thrown error goes to onErrorReceived, and dismissing the dialog goes to
 * onDismissed. The shows flag controls the dialog and also selects replace mode, which removes old
 * packs and leftover files outright and shows toasts. Outside replace mode, leftover pack files
 * are rescanned and imported again when they pass a validity check.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.widget.Toast;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.callback.PackInfoCallback;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.dataengine.DataEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 删除数据包Task
 */
public class DeleteCityPackTask extends DialogAsyncTask {

    public static interface DeleteCallback {
        public void onSuccess();

        public void onFailure();

        public void onCancel();
    }

    /**
     * May be null; every callback site checks it first.
     */
    private DeleteCallback listener;

    // 是否替换数据包
    private boolean replacing = false;

    /**
     * shows is passed to the base class and also stored as replacing, so a task without a dialog
     * never deletes old packs or shows toasts.
     */
    public DeleteCityPackTask(Page page, DeleteCallback listener, boolean shows) {
        super(page, shows, false);
        this.setThreadPriority(0);
        this.listener = listener;
        this.replacing = shows;
    }

    @Override
    protected Object runQuery(Object[] params) {
        // The cast needs the task to be started with an array whose runtime type is CityInfo[].
        return deleteCityPacks((CityInfo[]) params);
    }

    @Override
    protected void onPrepare() {
        // Only replace mode sets the deleting message on the dialog.
        if (replacing) {
            setDialogMessageRes(R.string.sogounav_deleting);
        }
    }

    @Override
    protected void onResultReady(Object result) {
        onDeleteFinished((List<CityInfo>) result);
    }

    /**
     * Returns null for a null or empty array, otherwise the list of packs it deleted. The first
     * pass deletes each pack, plus its old pack in replace mode. The second pass deals with the
     * file left at each deleted pack's path.
     */
    protected List<CityInfo> deleteCityPacks(CityInfo... cityPacks) {
        if (cityPacks == null || cityPacks.length <= 0)
            return null;
        List<CityInfo> needDeletePacks = new ArrayList<CityInfo>();
        PackInfoCallback callback = CityPackService.getCallback();
        for (int i = 0; i < cityPacks.length; i++) {
            CityInfo cityPack = cityPacks[i];
            // 正在解压的导航包不删除
            if (cityPack != null && CityPackUnPackUtils.isNavCityPackUnpacking(cityPack)) {
                // A skipped pack is left out of the returned list, so if every pack is unpacking
                // the result is empty.
                continue;
            }
            // The callback's onError serves as a log channel here; deletion goes on whether or not
            // a callback is set.
            if (callback != null) {
                callback.onError("delete:delete citypack in DeleteCityPackTask" + " name=" + cityPack.getName() + "  version=" + cityPack.getVersion() + "  getStatus()="
                        + this.getStatus() + " size=" + cityPack.getSize() + "nav=" + cityPack.isNav());
            }
            cityPack.delete();

            // The old pack is deleted only in replace mode, after the pack itself.
            CityInfo oldPack = cityPack.getOldPack();
            if (replacing && oldPack != null) {
                if (callback != null) {
                    CityPackService.getCallback().onError("delete:delete oldPack citypack in DeleteCityPackTask" + " oldPack name=" + oldPack.getName()
                            + "  version=" + oldPack.getVersion() + "  getStatus()=" + oldPack.getStatus() + " size=" + oldPack.getSize() + "nav=" + oldPack.isNav());
                }
                oldPack.delete();
            }
            
           
            needDeletePacks.add(cityPack);

        }           
           // Second pass, over deleted packs that still have a non-empty file path.
           for (CityInfo cityInfo : needDeletePacks) {
                       if (cityInfo != null && EmptyUtils.isNotEmpty(cityInfo.getFilePath())) {

                           String oldFile = cityInfo.getFilePath();

                           if (replacing) {
                               if (callback != null) {
                                   CityPackService.getCallback()
                                           .onError("delete:delete oldPack citypack in DeleteCityPackTask" + " oldPack oldFile=" + oldFile);
                               }
                               // Replace mode removes the leftover file without inspecting it.
                               FileUtil.deleteFile(oldFile);

                           } else {
                               // 重新扫描残留的包文件，有效则重新导入，无效则删除
                               final File f = new File(oldFile);
                               // Only an existing file is rescanned; a path whose file is already
                               // gone needs no action.
                               if (f.exists()) {
                                   if(cityInfo.isNav()){
                                       CityPackService service = AppServices.getNavCityPackManager();
                                       // A nav pack is rescanned through the nav pack manager and
                                       // imported only when DataEngine.checkCityPack on its data
                                       // directory, with a trailing separator, returns 0. Any
                                       // other code is logged, and the rescanned pack and its file
                                       // are deleted.
                                       CityInfo newPack = service.scanPackFile(f, true);    
                                       // A null scan result leaves the file where it is.
                                       if (newPack != null) {
                                           int check = DataEngine.getSingle().checkCityPack(newPack.getDataPath() + File.separator);
                                           boolean isValid = (check == 0);
                                           if (isValid) {    
                                               AppServices.getNavCityPackManager().importPack(newPack);
                                           } else {
                                               PackInfoCallback checkCallback = CityPackService.getCallback();
                                               if (checkCallback != null) {
                            
                                                   checkCallback.onError("delete:check citypack failded, name=" + newPack.getName()
                                                           + "  error=" +check
                                                           + " version=" + newPack.getVersion() + " size=" + newPack.getSize() + "  isValid=" + isValid + "   isNav="
                                                           + newPack.isNav());
                                               }                                   
                                               newPack.delete();
                                               newPack.deleteFile();
                                           }
                                       }
                                   }else{
                                       // A map pack is rescanned through the map pack manager and
                                       // checked with DataManager.isPkgValid on its data path
                                       // instead; a failure is handled the same way as for nav
                                       // packs.
                                       CityInfo newPack = AppServices.getCityPackManager().scanPackFile(f, false);                      
                                       if (newPack != null) {
                                           boolean isValid = DataManager.isPkgValid(newPack.getDataPath());
                                           if (isValid) {
                                               AppServices.getCityPackManager().importPack(newPack);
                                           } else {
                                               PackInfoCallback checkCallback = CityPackService.getCallback();
                                               if (checkCallback != null) {
                                                   checkCallback.onError("delete:CheckUnimportCityPack check citypack failded, name=" + newPack.getName()
                                                           + " version=" + newPack.getVersion() + " size=" + newPack.getSize() + "  isValid=" + isValid + "   isNav="
                                                           + newPack.isNav());
                                               }
                                               newPack.delete();
                                               newPack.deleteFile();

                                           }
                                       }
                                   }    

                               }
                           }
                       }
                   }
        return needDeletePacks;
    }

    @Override
    protected void onDismissed() {
        // Dismissing the dialog reports onCancel to the listener.
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void onDeleteFinished(List<CityInfo> result) {
        // This flag decides only the toast; onSuccess is called even for a null or empty result,
        // for example when every pack was unpacking.
        boolean success = result != null && result.size() > 0;
        if (success && replacing) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_delete_success, Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    protected void onErrorReceived(Throwable exception) {
        if (replacing) {
            // A failure from an unpacking nav pack gets its own message; any other error gets the
            // generic failure toast.
            if(exception!=null && exception instanceof CityPackUnPackUtils.DeleteNavUnPackFailerException){
                MessageToastManager.CustomToast.showResText(R.string.sogounav_delete_unPackingNavCityPack_failed, Toast.LENGTH_SHORT).show();
            }else{
                MessageToastManager.CustomToast.showResText(R.string.sogounav_delete_failed, Toast.LENGTH_SHORT).show();
            }
        }
        if (listener != null) {
            listener.onFailure();
        }
    }
}
