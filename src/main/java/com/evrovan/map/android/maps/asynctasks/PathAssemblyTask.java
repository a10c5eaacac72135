/*
 * Assembles a route from a PathSearchResult with the path engine's own assembler and lets callers
 * cancel or poll that assembler. runQuery passes whatever config holds when it starts, so
 * setConfigure belongs before execution.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class PathAssemblyTask extends DialogAsyncTask<PathSearchResult, Void, PathAssemblyResult> {

    private PathAssemblyConfigure config;
    private PathAssemblyResult result;
    private com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.PathAssemblyTask assembler;
    private MainActivity activity;
    
    @Override
    protected Object clone() {
        // Returns a new, unstarted task for the same activity rather than a field copy, so config,
        // result and assembler are not carried over.
        return copy();
    }

    public PathAssemblyTask(MainActivity activity) {
        super(activity, false, 1, false, null);
        this.activity = activity;
    }

    protected PathAssemblyTask copy() {
        return new PathAssemblyTask(activity);
    }
    
    @Override
    protected PathAssemblyResult runQuery(PathSearchResult... results) {
        result = null;
        params = results[0];
        // A new assembler is made for each run and kept in a field, so cancelAssembly and
        // isAssembling reach the one in use.
        assembler = new com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.PathAssemblyTask();
        result = assembler.assemble(params, config, 0);
        return result;
    }

    public void setConfigure(PathAssemblyConfigure config) {
        this.config = config;
    }

    public void cancelAssembly() {
        if (isRunning()) {
            cancel(true);
            if (assembler != null) {
                assembler.cancel();
            }
        }
    }

    public boolean isAssembling() {
        if (assembler != null) {
            return assembler.isFinished();
        } else {
            return false;
        }
    }
}
