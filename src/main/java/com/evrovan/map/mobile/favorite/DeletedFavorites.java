/*
 * Keeps the ids of deleted favorites as one comma-joined string under a single DbStore key. Adding
 * reads, extends and rewrites that string, reading splits it into a list, and clearing removes the
 * key. With a null store, every method does nothing or returns an empty list.
 */
package com.evrovan.map.mobile.favorite;

import com.evrovan.map.mobile.datacollect.NaviLogger;
import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class DeletedFavorites {

    private static final String KEY_FAVOR_DELETE = "favor.deleted.key";

    public static List<String> getDeletedFavorites(DbStore store) {
        List<String> rs = new ArrayList<String>();
        if (store == null) {
            return rs;
        }
        String keys = store.getValue(KEY_FAVOR_DELETE);
        if (!EmptyUtils.isEmpty(keys)) {
            // A stored value of "a,b" yields [a, b], while an absent or empty value yields an
            // empty list.
            String[] ids = keys.split(",");
            for (String id : ids) {
                rs.add(id);
            }
        }
        return rs;
    }


    public static void clearDeletedFavorites(DbStore store) {
        if (store == null) {
            return;
        }
        store.removeValue(KEY_FAVOR_DELETE);
    }

    /**
     * 添加删除的关注点ID
     */
    public static void addDeletedFavorite(DbStore store, String id) {
        if (store == null || EmptyUtils.isEmpty(id)) {
            return;
        }

        String deleteids = store.getValue(KEY_FAVOR_DELETE);
        Logger2.debug("dev", "原有删除：" + deleteids + ",新增删除:" + id);
        NaviLogger.getInstance().writeLog("原有删除：" + deleteids + ",新增删除:" + id);
        StringBuilder sb = new StringBuilder();
        // The first id is stored bare and later ones follow a comma. An id already present is
        // appended again.
        if (EmptyUtils.isEmpty(deleteids)) {
            sb.append(id);
        } else {
            sb.append(deleteids);
            sb.append(",");
            sb.append(id);
        }
        // The joined string, e.g. "a,b" plus "c" giving "a,b,c", replaces the old value under the
        // same key.
        store.removeValue(KEY_FAVOR_DELETE);
        store.putString(KEY_FAVOR_DELETE, sb.toString());
    }
}
