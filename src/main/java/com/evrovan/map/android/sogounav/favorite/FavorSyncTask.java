package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.favorite.DeletedFavorites;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * One favourites sync run of the signed-in user on a worker thread. The first run (count 0) sends
 * the unsynced favourites and the deletions, then every run downloads one page of the cloud's
 * changes since the last download. remoteUpdateTime and pageIndex carry the paging over the chain
 * of runs that FavoritesModel starts while the cloud is newer than the last download.
 */
public class FavorSyncTask {
    /** Newest change time the cloud reported; 0 before the first download of a chain. */
    public static long remoteUpdateTime = 0;
    /** Pages downloaded in the current chain. */
    public static int pageIndex = 0;

    private static final int PAGE_SIZE = 50;
    /** Poi favourite types 0..4 (2 are the user's places) and line types 0, 1. */
    private static final int[] POI_TYPES = {0, 1, 2, 3, 4};
    private static final int[] LINE_TYPES = {0, 1};

    private final Context context;
    private final FavoriteSyncListener listener;
    private final String currentPage;
    private final int count;
    private volatile boolean running;
    private volatile boolean cancelled;

    public FavorSyncTask(Context context, FavoriteSyncListener listener, String currentPage, int count) {
        this.context = context;
        this.listener = listener;
        this.currentPage = currentPage;
        this.count = count;
    }

    public void start() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sync();
                } finally {
                    running = false;
                }
            }
        }, "FavorSyncTask").start();
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops reporting; notify tells the listener that the run ended. */
    public void cancel(boolean interrupt, boolean notify) {
        cancelled = true;
        if (notify && listener != null) {
            listener.onFinished(0);
        }
    }

    private void sync() {
        UserData user = UserManager.getUserData();
        String account = MapUtils.getUserUid();
        if (user == null || account == null) {
            if (listener != null) {
                listener.onError(null, currentPage, false, -1);
            }
            return;
        }
        try {
            if (count == 0 && !upload(user, account)) {
                return;
            }
            download(user, account);
        } catch (Exception e) {
            if (!cancelled && listener != null) {
                listener.onError(e, currentPage, true, -1);
            }
        }
    }

    /** Sends the unsynced favourites and deletions; false when the server refused them. */
    private boolean upload(UserData user, String account) {
        List<FavorSyncAbstractInfo> unsynced = new ArrayList<FavorSyncAbstractInfo>();
        for (int type : POI_TYPES) {
            List<FavorSyncPoiBase> pois = joined(AppServices.getDataHelper().getAllByType(type, account),
                    account.isEmpty() ? null : AppServices.getDataHelper().getAllByType(type, null));
            if (pois != null) {
                for (FavorSyncPoiBase poi : pois) {
                    if (!poi.hasSynced()) {
                        unsynced.add(poi);
                    }
                }
            }
        }
        for (int type : LINE_TYPES) {
            List<FavorSyncLineInfo> lines = joined(AppServices.getNetHelper().getAllLines(type, account),
                    account.isEmpty() ? null : AppServices.getNetHelper().getAllLines(type, null));
            if (lines != null) {
                for (FavorSyncLineInfo line : lines) {
                    if (!line.hasSynced()) {
                        unsynced.add(line);
                    }
                }
            }
        }
        List<String> deleted = DeletedFavorites.getDeletedFavorites(AppServices.getCommonHelper());
        if (unsynced.isEmpty() && (deleted == null || deleted.isEmpty())) {
            return true;
        }
        if (listener != null) {
            listener.onCountChanged(unsynced.size());
        }
        FavorSyncQueryParams params = new FavorSyncQueryParams();
        params.setUserData(user);
        params.setAction(FavorSyncQueryParams.ESyncActionType.UPLOAD);
        params.setUploadFavors(unsynced);
        params.setDeleteIds(deleted);
        FavorSyncQueryResult result = (FavorSyncQueryResult) ServiceLocator.getFavorSyncService().query(params);
        if (cancelled) {
            return false;
        }
        if (result == null || result.getStatus() != 0) {
            if (listener != null) {
                listener.onError(null, currentPage, false, result == null ? -1 : result.getStatus());
            }
            return false;
        }
        List<String> pending = DeletedFavorites.getDeletedFavorites(AppServices.getCommonHelper());
        if (pending == null || deleted != null && deleted.containsAll(pending)) {
            DeletedFavorites.clearDeletedFavorites(AppServices.getCommonHelper());
        }
        List<FavorSyncAbstractInfo> synced = result.getSyncFavors() != null ? result.getSyncFavors() : unsynced;
        int done = 0;
        for (FavorSyncAbstractInfo info : synced) {
            info.setSynced(true);
            store(info);
            if (listener != null) {
                listener.onProgress(++done, synced.size());
            }
        }
        return true;
    }

    /**
     * The stores answer an account's rows that have a cloud id, and with no account (or an empty one)
     * the rows that have none yet, never uploaded: the two lists (either may be null) as one.
     */
    private static <T> List<T> joined(List<T> withCloudId, List<T> withoutCloudId) {
        List<T> all = new ArrayList<T>();
        if (withCloudId != null) {
            all.addAll(withCloudId);
        }
        if (withoutCloudId != null) {
            all.addAll(withoutCloudId);
        }
        return all;
    }

    /** Downloads one page of changes since the last download and stores it. */
    private void download(UserData user, String account) {
        FavorSyncQueryParams params = new FavorSyncQueryParams();
        params.setUserData(user);
        params.setAction(FavorSyncQueryParams.ESyncActionType.DOWNLOAD);
        params.setLastSyncTime(FavoriteSyncPrefs.getLastDownloadTime());
        params.setPgCount(PAGE_SIZE);
        FavorSyncQueryResult result = (FavorSyncQueryResult) ServiceLocator.getFavorSyncService().query(params);
        if (cancelled) {
            return;
        }
        if (result == null || result.getStatus() != 0) {
            if (listener != null) {
                listener.onError(null, currentPage, false, result == null ? -1 : result.getStatus());
            }
            return;
        }
        pageIndex++;
        remoteUpdateTime = result.getMaxFlowNo();
        List<FavorSyncAbstractInfo> favors = result.getSyncFavors();
        int stored = 0;
        if (favors != null) {
            for (FavorSyncAbstractInfo info : favors) {
                info.setSynced(true);
                store(info);
                stored++;
            }
        }
        // A page that reached the newest change ends the chain.
        long downloaded = favors == null || favors.isEmpty() ? remoteUpdateTime : result.getSyncTime();
        FavoriteSyncPrefs.saveLastDownloadTime(Math.min(downloaded, remoteUpdateTime));
        FavoriteSyncPrefs.saveLastSyncTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onFinished(stored);
        }
    }

    private void store(FavorSyncAbstractInfo info) {
        if (info instanceof FavorSyncPoiBase) {
            AppServices.getDataHelper().save((FavorSyncPoiBase) info);
        } else if (info instanceof FavorSyncLineInfo) {
            AppServices.getNetHelper().saveLine((FavorSyncLineInfo) info);
        }
    }
}
