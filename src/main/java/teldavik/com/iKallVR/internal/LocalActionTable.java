/*
 * Keeps, per app ID, a local map from action IDs to VuiActionHandler objects, so that the
 * registrations can be sent again to an IVuiService. registerActionHandler and
 * unregisterActionHandler edit this map. restoreActionHandler walks it and registers each action
 * with the service one at a time, wrapping each handler in a new ActionHandlerStub. One lazily
 * created shared instance holds the map.
 */
package teldavik.com.iKallVR.internal;

import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import teldavik.com.iKallVR.VuiActionHandler;

public class LocalActionTable {

    /**
     * Action table for a single app. IDs outside 1 to 100 are logged and skipped rather than
     * stored, so one bad ID in an array does not stop the others from being processed.
     */
    class AppActions {
        public SparseArray<VuiActionHandler> handlers = null;

        public AppActions() {
            handlers = new SparseArray<VuiActionHandler>(40);
        }

        public void removeActions(int[] actionArray) {
            for (int act : actionArray) {
                if (act >= 1 && act <= 100)
                    handlers.remove(act);
                else
                    Log.d(TAG, "Invalid action id, id=" + act);
            }
        }

        /**
         * Putting an ID that is already present replaces its handler, so the last registration
         * wins.
         */
        public void addActions(int[] actionArray, VuiActionHandler handler) {
            for (int act : actionArray) {
                if (act >= 1 && act <= 100)
                    handlers.put(act, handler);
                else
                    Log.d(TAG, "Invalid action id, id=" + act);
            }
        }
    }

    private static final String TAG = "LocalActionTable";
    private SparseArray<AppActions> actionTables = null;
    private static LocalActionTable instance = null;

    private LocalActionTable() {
        actionTables = new SparseArray<AppActions>(20);
    }

    /**
     * Creates the per-app table on first use, so this never returns null.
     */
    private AppActions getOrCreateAppActions(int appID) {
        AppActions actions = actionTables.get(appID);
        if (actions == null) {
            actions = new AppActions();
            actionTables.put(appID, actions);
        }

        return actions;
    }

    /**
     * Builds the one shared table on the first call and returns that same object afterwards.
     */
    public static LocalActionTable getInstance() {
        if (instance == null)
            instance = new LocalActionTable();

        return instance;
    }

    public void registerActionHandler(int appID, int[] actionArray, VuiActionHandler handler) {
        AppActions actions = getOrCreateAppActions(appID);
        if (actions != null)
            actions.addActions(actionArray, handler);
        else
            Log.d(TAG, "registerActionHandler: Can not get app array.");
    }

    /**
     * Sends every stored action as its own registerHandler call, reusing a one-element array.
     * Example: app 3 with actions 5 and 7 produces two calls, first with [5] and then with [7]. A
     * RemoteException skips all remaining entries, because the try wraps both loops. A null
     * service sends nothing.
     */
    public void restoreActionHandler(IVuiService vuiService) {
        int[] actionArray = new int[1];

        try {
            if (vuiService != null) {
                for (int index = 0; index < actionTables.size(); index++) {
                    int appID = actionTables.keyAt(index);
                    AppActions appActions = actionTables.valueAt(index);

                    SparseArray<VuiActionHandler> handlers = appActions.handlers;
                    for (int i = 0; i < handlers.size(); i++) {
                        actionArray[0] = handlers.keyAt(i);
                        VuiActionHandler handler = handlers.valueAt(i);
                        vuiService.registerHandler(appID, actionArray, new ActionHandlerStub(handler));
                        Log.d(TAG, "restoreActionHandler: app id = " + appID + ", action = " + actionArray[0]
                                + ", handler = " + handler);
                    }
                }
            }
        } catch (RemoteException e) {
            Log.d(TAG, "restoreActionHandler exception: " + e.getMessage());
        }
    }

    /**
     * An unknown appID only logs. An app's table stays in the map even after its last action has
     * been removed.
     */
    public void unregisterActionHandler(int appID, int[] actionArray) {
        AppActions actions = actionTables.get(appID);
        if (actions != null)
            actions.removeActions(actionArray);
        else
            Log.d(TAG, "unregisterActionHandler: Can not find arry array.");
    }
}
