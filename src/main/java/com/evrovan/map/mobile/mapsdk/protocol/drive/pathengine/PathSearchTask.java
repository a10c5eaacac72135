/*
 * Runs one route search with a fresh PathSearchEngine per call and releases it in finally, so
 * engine is non-null only while a search runs and cancel can stop just that search. A null
 * request, or one without start or end, returns null without searching, and exceptions surface as
 * ParseException with the original message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathSearchEngine;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class PathSearchTask {
    private boolean finished;
    private PathSearchEngine engine;
    private PathRequest request;

    public PathSearchResult search(PathRequest r) {
        try {
            finished = false;
            request = r;
            if (null == request ||
                    null == request.getStart() ||
                    null == request.getEnd()) {
                // This early return still passes through finally, which sets finished.
                return null;
            }

            engine = new PathSearchEngine();
            Logger2.error("UpdateNavLocationUseSgLoc", "start PathSearchResult....");
            PathSearchResult pathSearchResult = engine.search(r);
            Logger2.error("UpdateNavLocationUseSgLoc", "end query PathSearchResult....");
            return pathSearchResult;
        } catch (Exception e) {
            throw new AbstractQuery.ParseException(e.getMessage());
        }finally {
            if (engine != null) {
                engine.release();
                // Cleared so a cancel after completion does not touch a released engine.
                engine = null;
                Logger2.error("UpdateNavLocationUseSgLoc", "finally engine release....");
            }
            finished = true;
        }
    }

    /**
     * Any throwable from stop is printed and swallowed, so cancel never throws.
     */
    public void cancel() {
        Logger2.error("UpdateNavLocationUseSgLoc", "cancled engine ....");
        try {
            if (engine != null) {
                engine.stop();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
