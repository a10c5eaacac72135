package com.evrovan.localserver;

import com.evrovan.map.records.bean.RecordSyncMessage.SyncData;
import com.evrovan.map.records.bean.RecordSyncMessage.SyncDownloadResponseBo;
import com.evrovan.map.records.bean.RecordSyncMessage.SyncUploadRequestBo;
import com.evrovan.map.records.bean.RecordSyncMessage.SyncUploadResponseBo;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local server's history sync (/sync/history), in the app's RecordSyncMessage protobufs.
 * A POST carries a SyncUploadRequestBo: each record is stored under the user (sgid, else deviceid),
 * with a new cloud id when it has none, at a version one above the user's; delRecords are removed.
 * It is answered with the stored records (with their cloud ids), every cloud id the user keeps and
 * the version. A GET answers a SyncDownloadResponseBo with the records stored after the given
 * version, every cloud id and the version. The four record kinds are handled alike.
 */
final class HistorySyncService {
    private static final String[] KINDS = {"HistoryCommons", "HistoryLines", "HistorySubways", "HistoryNavis"};

    private static final class Store {
        int version;
        long nextId;
        /** cloud id -> the record as stored, its kind and the version that stored it. */
        final Map<String, Object[]> records = new LinkedHashMap<String, Object[]>();
    }

    private final Map<String, Store> users = new ConcurrentHashMap<String, Store>();

    void answer(HttpExchange ex) throws Exception {
        Map<String, String> q = new LinkedHashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String user = q.getOrDefault("sgid", "").isEmpty() ? q.getOrDefault("deviceid", "") : q.get("sgid");
        Store store = users.computeIfAbsent(user, k -> new Store());
        byte[] out;
        synchronized (store) {
            if ("POST".equals(ex.getRequestMethod())) {
                out = upload(store, SyncUploadRequestBo.parseFrom(LocalServer.readAll(ex.getRequestBody())));
            } else {
                long from = q.getOrDefault("version", "0").matches("[0-9]+") ? Long.parseLong(q.get("version")) : 0;
                SyncData.Builder changed = SyncData.newBuilder();
                for (Object[] r : store.records.values()) {
                    if ((Integer) r[2] > from) {
                        add(changed, (String) r[1], (MessageLite) r[0]);
                    }
                }
                out = SyncDownloadResponseBo.newBuilder().setRet(0).setVersion(store.version)
                        .addAllCloudIds(store.records.keySet()).setSyncData(changed).build().toByteArray();
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private byte[] upload(Store store, SyncUploadRequestBo request) throws Exception {
        store.version++;
        SyncData.Builder stored = SyncData.newBuilder();
        for (String kind : KINDS) {
            for (Object item : (List<?>) call(request.getSyncData(), "get" + kind + "List")) {
                String id = (String) call(item, "getCloudId");
                if (id == null || id.isEmpty()) {
                    id = "h" + (++store.nextId);
                }
                Object builder = call(item, "toBuilder");
                builder.getClass().getMethod("setCloudId", String.class).invoke(builder, id);
                MessageLite record = (MessageLite) call(builder, "build");
                store.records.put(id, new Object[] {record, kind, store.version});
                add(stored, kind, record);
            }
        }
        for (String id : request.getDelRecordsList()) {
            store.records.remove(id);
        }
        return SyncUploadResponseBo.newBuilder().setRet(0).setVersion(store.version)
                .addAllCloudIds(store.records.keySet()).setSyncData(stored).build().toByteArray();
    }

    private static void add(SyncData.Builder data, String kind, MessageLite record) throws Exception {
        for (java.lang.reflect.Method m : SyncData.Builder.class.getMethods()) {
            if (m.getName().equals("add" + kind) && m.getParameterTypes()[0].isInstance(record) && m.getParameterCount() == 1) {
                m.invoke(data, record);
                return;
            }
        }
    }

    private static Object call(Object target, String name) throws Exception {
        return target.getClass().getMethod(name).invoke(target);
    }
}
