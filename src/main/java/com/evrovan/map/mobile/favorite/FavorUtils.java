/*
 * Keeps the uids of deleted favorites as one comma-joined string stored in the DBStore under a
 * single fixed key. Reading splits that string into a list. Adding appends a uid to the string.
 * Removing rebuilds the string without the given uid. Clearing drops the key. Each write first
 * removes the old value and then puts the new string, so only the latest joined string is kept
 * under the key.
 */
package com.evrovan.map.mobile.favorite;

import com.evrovan.map.mobile.datacollect.NaviLogConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.store.DBStore;

import java.util.ArrayList;
import java.util.List;

public class FavorUtils {

    /**
     * The whole list lives under this one key, so every method reads or rewrites the full string
     * rather than single entries.
     */
    private static final String FAVOR_DELETED_KEY = "favor.deleted.key";
    
    /**
     * 获取 已经删除的 favor uid 列表
     */
    public static List<String> getDeletedFavorList(DBStore dbStore) {
        // This list is returned even when the store is null or nothing is stored, so callers get
        // an empty list rather than null.
        List<String> deletedFavorList = new ArrayList<String>();

        if (dbStore == null) {
            return deletedFavorList;
        }

        String result = dbStore.getFirstLike(FAVOR_DELETED_KEY);
        if (!NullUtils.isNull(result)) {
            // Entries keep their stored order, and a uid that itself contained a comma would come
            // back as two separate entries.
            String[] splits = result.split(",");
            for (String s : splits) {
                deletedFavorList.add(s);
            }
        }

        return deletedFavorList;
    }

    /**
     * 清空 已经删除的 favor uid 列表
     */
    public static void clearDeletedFavorList(DBStore dbStore) {
        if (dbStore == null) {
            return;
        }

        dbStore.remove(FAVOR_DELETED_KEY);
    }

    /**
     * 增加删除的favor项
     */
    public static void addDeletedFavor(DBStore dbStore, String uid) {
        if (dbStore == null || NullUtils.isNull(uid)) {
            return;
        }

        String result = dbStore.getFirstLike(FAVOR_DELETED_KEY);
        SogouMapLog.d("hyw", "原有删除：" + result + ",新增删除:" + uid);
        NaviLogConfig.getInstance().addNaviLogCallBack("原有删除：" + result + ",新增删除:" + uid);
        StringBuilder sb = new StringBuilder();
        // There is no check for duplicates, so adding "a" when "a,b" is stored gives "a,b,a".
        if (NullUtils.isNull(result)) {
            sb.append(uid);
        } else {
            sb.append(result);
            sb.append(",");
            sb.append(uid);
        }

        dbStore.remove(FAVOR_DELETED_KEY);
        dbStore.put(FAVOR_DELETED_KEY, sb.toString());
    }

    public static void delDeletedFavor(DBStore dbStore, String uid) {
        if (NullUtils.isNull(uid)) {
            return;
        }

        String result = dbStore.getFirstLike(FAVOR_DELETED_KEY);
        if (!NullUtils.isNull(result)) {
            StringBuilder sb = new StringBuilder();
            // hasMember makes sure a comma is written only between kept entries, and every
            // matching entry is skipped, so removing "a" from "a,b,a" stores "b".
            boolean hasMember = false;
            String[] splits = result.split(",");
            for (String s : splits) {
                if (uid.equals(s)) {
                    continue;
                }

                if (!hasMember) {
                    sb.append(s);
                    hasMember = true;
                } else {
                    sb.append(",");
                    sb.append(s);
                }
            }

            SogouMapLog.d("hyw", "原有删除：" + result + ",删除:" + uid + ", final:" + sb.toString());
            NaviLogConfig.getInstance().addNaviLogCallBack("原有删除：" + result + ",删除:" + uid + ", final:" + sb.toString());
            dbStore.remove(FAVOR_DELETED_KEY);
            dbStore.put(FAVOR_DELETED_KEY, sb.toString());
        }
    }
}
