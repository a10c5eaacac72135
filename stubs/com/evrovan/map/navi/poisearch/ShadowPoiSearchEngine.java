// Stand-in (Robolectric shadow) for the native offline POI search, which is not rebuilt.
package com.evrovan.map.navi.poisearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Robolectric shadow standing in for the native offline POI search (the offline data packages and
 * their engine are not rebuilt). It searches the small POI file beside it (offline_pois.txt, read
 * from the working folder): a POI matches when its name, type or sub type holds the keyword (an
 * empty keyword matches all), it lies in the request's bound and, when ids are asked for, has one of
 * them. The matches are sorted by distance to the search center (or else the user's location) and
 * cut into the requested page.
 */
@Implements(PoiSearchEngine.class)
public class ShadowPoiSearchEngine {

    static final String POI_FILE = "stubs/com/evrovan/map/navi/poisearch/offline_pois.txt";

    @RealObject
    PoiSearchEngine realObject;

    @Implementation
    protected int create(PoiSearchConfigure configure) {
        ReflectionHelpers.setField(realObject, "m_ptrCObj", 1L);
        return 0;
    }

    @Implementation
    protected PoiSearchResult search(long ptr, PoiSearchRequest request) {
        List<PoiData> hits = new ArrayList<PoiData>();
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        for (PoiData poi : readPois()) {
            if (keyword.length() > 0 && !poi.caption.contains(keyword) && !poi.type.contains(keyword)
                    && !poi.subtype.contains(keyword)) {
                continue;
            }
            PoiRectBound b = request.bound;
            if (b != null && (poi.position.x < b.left || poi.position.x > b.right || poi.position.y < b.bottom
                    || poi.position.y > b.top)) {
                continue;
            }
            if (request.poiIds != null && !contains(request.poiIds, poi.id)) {
                continue;
            }
            if (request.location != null) {
                poi.distance = distance(poi.position, request.location);
            }
            if (request.searchCenter != null) {
                poi.distToCenter = distance(poi.position, request.searchCenter);
            }
            hits.add(poi);
        }
        final PoiCoordPoint center = request.searchCenter != null ? request.searchCenter : request.location;
        if (center != null) {
            Collections.sort(hits, new Comparator<PoiData>() {
                @Override
                public int compare(PoiData a, PoiData b) {
                    return Integer.compare(distance(a.position, center), distance(b.position, center));
                }
            });
        }
        int pagesize = request.pagesize > 0 ? request.pagesize : 10;
        int from = Math.min(hits.size(), Math.max(0, request.pageno) * pagesize);
        int to = Math.min(hits.size(), from + pagesize);

        PoiSearchData data = new PoiSearchData();
        data.datas = hits.subList(from, to).toArray(new PoiData[0]);
        data.hasMore = to < hits.size();
        data.level = request.level;
        if (data.datas.length > 0) {
            data.resultBound = new PoiRectBound();
            data.resultBound.left = data.resultBound.right = data.datas[0].position.x;
            data.resultBound.bottom = data.resultBound.top = data.datas[0].position.y;
            for (PoiData poi : data.datas) {
                data.resultBound.left = Math.min(data.resultBound.left, poi.position.x);
                data.resultBound.right = Math.max(data.resultBound.right, poi.position.x);
                data.resultBound.bottom = Math.min(data.resultBound.bottom, poi.position.y);
                data.resultBound.top = Math.max(data.resultBound.top, poi.position.y);
            }
        }

        PoiSearchResult result = new PoiSearchResult();
        result.ret = 0;
        result.keyword = request.keyword;
        result.menuPoiResult = data;
        result.aroundSearchCenter = new PoiData();
        result.aroundSearchCenter.show = false;
        result.aroundSearchCenter.position = new PoiCoordPoint();
        return result;
    }

    private static List<PoiData> readPois() {
        List<PoiData> pois = new ArrayList<PoiData>();
        File file = new File(System.getProperty("user.dir"), POI_FILE);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("#") || line.trim().length() == 0) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    PoiData poi = new PoiData();
                    poi.id = Integer.parseInt(f[0]);
                    poi.uniqueId = Long.parseLong(f[1]);
                    poi.caption = f[2];
                    poi.position = new PoiCoordPoint();
                    poi.position.x = Double.parseDouble(f[3]);
                    poi.position.y = Double.parseDouble(f[4]);
                    poi.dataType = Integer.parseInt(f[5]);
                    poi.type = f[6];
                    poi.subtype = f[7];
                    poi.province = f[8];
                    poi.city = f[9];
                    poi.county = f[10];
                    poi.address = f[11];
                    pois.add(poi);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return pois;
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    private static int distance(PoiCoordPoint a, PoiCoordPoint b) {
        return (int) Math.round(Math.hypot(a.x - b.x, a.y - b.y));
    }
}
