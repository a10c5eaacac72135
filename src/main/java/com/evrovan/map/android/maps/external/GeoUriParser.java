/*
 * Parses geo: URIs into a SearchQuery: the geo: segment becomes the near point, q= the what point
 * and z= the zoom. Two passes over the same segments let the coordsys value apply to every point,
 * wherever it appears.
 */
package com.evrovan.map.android.maps.external;

import android.text.TextUtils;

public class GeoUriParser extends UriParser {
	@Override
	protected QueryBuilder createRequest(String uri) {
		if (!canParse(uri)) {
			return null;
		}
		uri = uri.trim();

		SearchQuery queryBuilder = new SearchQuery();

		// Parameters are split on '?' and '&'. The first segment keeps its geo: prefix.
		String[] params = uri.split("[?&]");

        // Without a non-empty coordsys, points are read as GCJ-02; with several, the last
        // non-empty one wins because the loop does not stop.
        String coordSys = "GCJ-02";
        // 预先处理坐标类型
        for (String s : params) {
            s = s.trim();

            try {
                if (s.startsWith("coordsys=")) {
                    s = s.substring("coordsys=".length());
                    if(!TextUtils.isEmpty(s)) {
                        coordSys = s;
                    }
                }
            } catch (Exception e) {
            }
        }

        // Each segment is parsed in its own try, so a bad value such as z=abc skips only that
        // segment. For geo:39.9,116.4?z=12 the near point gets 39.9,116.4 and zoom is 12.
        for (String s : params) {
            s = s.trim();

            try {
                if (s.startsWith("z=") && (s.length() > "z=".length())) {
                    String value = s.substring(2);
                    int zoom = Integer.valueOf(value);
                    queryBuilder.setZoom(zoom);
                } else if (s.startsWith("q=") && (s.length() > "q=".length())) {
                    String value = s.substring("q=".length());
                    queryBuilder.setWhat(PointInfo.createPoint(value, coordSys));
                } else if (s.startsWith("geo:")) {
                    String value = s.substring("geo:".length());
                    queryBuilder.setNear(PointInfo.createPoint(value, coordSys));
                }
            } catch (Exception e) {
            }
        }

		return queryBuilder;
	}

    public boolean canParse(String source) {
        if (source == null) {
            return false;
        }

        source = source.trim();

        if(source.startsWith("geo:")) {
            return true;
        }

        return false;
    }

}
