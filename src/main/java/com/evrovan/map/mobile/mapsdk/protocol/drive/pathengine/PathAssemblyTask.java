/*
 * Assembles the first path of a search result, but only after DataEngine reports no invalid packs
 * for the cities that path passes through. assemble returns null when input is missing or when
 * invalid packs are found, in the latter case copying the pack list into cityPackHolder if one is
 * set. A fresh PathAssembly is created per call and released in finally, so cancel can stop only
 * the assembly in progress; finished reports whether assemble has returned.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.map.navi.pathassembly.PathAssembly;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathSearchPath;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class PathAssemblyTask {
    private PathSearchResult searchResult;
    private PathAssemblyConfigure configure;
    private PathAssembly assembly;
    private boolean finished;
    private int[] cityPacks;
    private InvalidCityPacks cityPackHolder;

    public PathAssemblyResult assemble(PathSearchResult result, PathAssemblyConfigure config, int queryTime) {
        finished = false;
        if (null == result) {
            finished = true;
            return null;
        }
        if (null == result.mPaths || result.mPaths.length <= 0) {
            finished = true;
            return null;
        }
        // Only the first path's passed cities are checked and assembled.
        PathSearchPath path = result.mPaths[0];
        if (null == path.mPassCityNo || path.mPassCityNo.length <= 0) {
            finished = true;
            return null;
        }

        try {
            cityPacks = DataEngine.getSingle().queryInvalidCityPack(path.mPassCityNo);
            // Assembly proceeds only when the engine reports a null or empty invalid pack array.
            if (cityPacks == null || cityPacks.length <= 0) {
                searchResult = result;
                configure = config;
                assembly = new PathAssembly();
                PathAssemblyResult pathAssemblyResult;
                Logger2.error("UpdateNavLocationUseSgLoc", "start engine PathAssemblyResult....");
                pathAssemblyResult = assembly.assemble(result, config, queryTime);
                Logger2.error("UpdateNavLocationUseSgLoc", "end query engine PathAssemblyResult....");
                return pathAssemblyResult;
            } else {
                if (cityPackHolder != null) {
                    cityPackHolder.cityPacks = cityPacks;
                }
                return null;
            }
        } catch (Exception e) {
            // Any exception, including from the pack query, surfaces as ParseException with its
            // message, and the finally block still runs.
            throw new AbstractQuery.ParseException(e.getMessage());
        } finally {
            // Release and clear the assembly even on failure, so a later cancel finds nothing to
            // stop.
            if (assembly != null) {
                assembly.release();
                assembly = null;
                Logger2.error("UpdateNavLocationUseSgLoc", "end finally release PathAssemblyResult....");
            }
            // The early null returns before the try set finished themselves; this covers every
            // exit from the try.
            finished = true;
        }
    }

    /**
     * Does nothing when no assembly is running; any throwable from stop is printed and swallowed.
     */
    public void cancel() {
        try {
            Logger2.error("UpdateNavLocationUseSgLoc", "mPathassembly cancel ....");
            if (assembly != null) {
                assembly.stop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isFinished() {
        return finished;
    }

}
