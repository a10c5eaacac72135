package com.evrovan.localserver;

import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadAction;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local server's favourites sync (/sync/favor), in the app's BookmarkSyncMessage protobufs.
 * A POST carries a BookmarkUploadAction: each bookmark is stored under the user (sgid, else token)
 * with a cloud id, a version one above the stored one and a creation time, and answered in the
 * same order with status versionUpdated, or repeat with the stored one's id when a bookmark of
 * that kind already holds the same data; delBookmarks are removed. A GET answers a
 * BookmarkDownloadResult with the bookmarks and deletions after the flow number "from" (0: all),
 * and the current flow number as the next "from". The nine kinds are handled alike, by their
 * message's own accessors (getPoisList, addPois, setId, ...).
 */
final class FavorSyncService {
    private static final String[] KINDS = {"Pois", "Markers", "MyPlaces", "BusStops", "Buses", "Walks", "Navs", "TravelBooks", "Articles"};

    /** One user's bookmarks. */
    private static final class Store {
        long flow;
        long nextId;
        /** kind -> cloud id -> bookmark as stored (with its id, version and flow). */
        final Map<String, Map<String, Stored>> kinds = new LinkedHashMap<String, Map<String, Stored>>();
        /** deleted cloud id -> flow number of the deletion. */
        final Map<String, Long> deleted = new LinkedHashMap<String, Long>();
    }

    private static final class Stored {
        MessageLite bookmark;
        long flow;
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
        String user = q.getOrDefault("sgid", "").isEmpty() ? q.getOrDefault("token", "") : q.get("sgid");
        Store store = users.computeIfAbsent(user, k -> new Store());
        byte[] out;
        synchronized (store) {
            if ("POST".equals(ex.getRequestMethod())) {
                out = upload(store, BookmarkUploadAction.parseFrom(LocalServer.readAll(ex.getRequestBody())));
            } else {
                long from = q.getOrDefault("from", "0").matches("[0-9]+") ? Long.parseLong(q.get("from")) : 0;
                out = download(store, from);
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private byte[] upload(Store store, BookmarkUploadAction action) throws Exception {
        store.flow++;
        long now = System.currentTimeMillis();
        BookmarkUploadResult.BookmarkUploadResponse.Builder response = BookmarkUploadResult.BookmarkUploadResponse.newBuilder();
        for (String kind : KINDS) {
            Map<String, Stored> mine = store.kinds.computeIfAbsent(kind, k -> new LinkedHashMap<String, Stored>());
            for (Object item : (List<?>) call(action, "get" + kind + "List")) {
                MessageLite bookmark = (MessageLite) item;
                String id = (String) call(bookmark, "getId");
                Stored same = sameData(mine, bookmark);
                BookmarkStatus status = BookmarkStatus.versionUpdated;
                if ((id == null || id.isEmpty()) && same != null) {
                    status = BookmarkStatus.repeat;
                    id = (String) call(same.bookmark, "getId");
                } else if (id == null || id.isEmpty() || !mine.containsKey(id)) {
                    id = "f" + (++store.nextId);
                }
                Stored old = mine.get(id);
                Stored entry = old != null && status == BookmarkStatus.repeat ? old : new Stored();
                if (status != BookmarkStatus.repeat) {
                    long version = old == null ? 1 : (Long) call(old.bookmark, "getVersion") + 1;
                    long created = old == null ? now : (Long) call(old.bookmark, "getCreateTime");
                    entry.bookmark = with(bookmark, BookmarkStatus.versionUpdated, id, version, created);
                    entry.flow = store.flow;
                    mine.put(id, entry);
                }
                MessageLite stored = entry.bookmark;
                response.getClass().getMethod("add" + kind, stored.getClass()).invoke(response,
                        with(stored, status, id, (Long) call(stored, "getVersion"), (Long) call(stored, "getCreateTime")));
            }
        }
        for (String id : action.getDelBookmarksList()) {
            for (Map<String, Stored> mine : store.kinds.values()) {
                if (mine.remove(id) != null) {
                    store.deleted.put(id, store.flow);
                }
            }
        }
        return BookmarkUploadResult.newBuilder().setRet(0).setMsg("").setResponse(response).build().toByteArray();
    }

    private byte[] download(Store store, long from) throws Exception {
        BookmarkDownloadResult.BookmarkDownloadResponse.Builder response = BookmarkDownloadResult.BookmarkDownloadResponse.newBuilder();
        int total = 0;
        for (String kind : KINDS) {
            for (Stored s : store.kinds.getOrDefault(kind, new LinkedHashMap<String, Stored>()).values()) {
                total++;
                if (s.flow > from) {
                    response.getClass().getMethod("add" + kind, s.bookmark.getClass()).invoke(response, s.bookmark);
                }
            }
        }
        List<String> gone = new ArrayList<String>();
        for (Map.Entry<String, Long> e : store.deleted.entrySet()) {
            if (e.getValue() > from) {
                gone.add(e.getKey());
            }
        }
        response.addAllDelBookmarks(gone).setFrom((int) store.flow).setMaxFlowNo((int) store.flow).setTotalCount(total);
        return BookmarkDownloadResult.newBuilder().setRet(0).setMsg("").setResponse(response).build().toByteArray();
    }

    /** The stored bookmark of the kind whose data equals this one's, or null. */
    private static Stored sameData(Map<String, Stored> mine, MessageLite bookmark) throws Exception {
        if (!(Boolean) call(bookmark, "hasData")) {
            return null;
        }
        Object data = call(bookmark, "getData");
        for (Stored s : mine.values()) {
            if (((MessageLite) data).toByteString().equals(((MessageLite) call(s.bookmark, "getData")).toByteString())) {
                return s;
            }
        }
        return null;
    }

    /** A copy of the bookmark with status, id, version (kinds that have one) and creation time. */
    private static MessageLite with(MessageLite bookmark, BookmarkStatus status, String id, long version, long created) throws Exception {
        Object b = bookmark.getClass().getMethod("newBuilder", bookmark.getClass()).invoke(null, bookmark);
        b.getClass().getMethod("setStatus", BookmarkStatus.class).invoke(b, status);
        b.getClass().getMethod("setId", String.class).invoke(b, id);
        b.getClass().getMethod("setCreateTime", long.class).invoke(b, created);
        try {
            b.getClass().getMethod("setVersion", long.class).invoke(b, version);
        } catch (NoSuchMethodException articleHasNoVersion) {
            // ArticleBookmark keeps only its local version
        }
        return (MessageLite) b.getClass().getMethod("build").invoke(b);
    }

    private static Object call(Object target, String name) throws Exception {
        try {
            Method m = target.getClass().getMethod(name);
            return m.invoke(target);
        } catch (NoSuchMethodException none) {
            return name.equals("getVersion") ? Long.valueOf(0) : null;
        }
    }
}
