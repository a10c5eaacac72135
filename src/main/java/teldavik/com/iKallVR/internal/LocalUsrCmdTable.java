/*
 * Remembers user commands by command ID, each with its text, arguments and handler, so that
 * restoreUsrCmd can add them to an IVuiService again. One lazily created shared instance holds
 * them.
 */
package teldavik.com.iKallVR.internal;

import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import teldavik.com.iKallVR.VuiActionHandler;

public class LocalUsrCmdTable {

    class UsrCmd {
        public String text = null;
        public String[] args = null;
        public VuiActionHandler handler = null;

        public UsrCmd(String _text, String[] _args, VuiActionHandler _handler) {
            this.text = _text;
            this.args = _args;
            this.handler = _handler;
        }
    }

    private static final String TAG = "LocalUsrCmdTable";
    private SparseArray<UsrCmd> commands = null;
    private static LocalUsrCmdTable instance = null;

    private LocalUsrCmdTable() {
        commands = new SparseArray<UsrCmd>(20);
    }

    public static LocalUsrCmdTable getInstance() {
        if (instance == null)
            instance = new LocalUsrCmdTable();

        return instance;
    }

    /**
     * Adding a cmdID that already exists replaces the earlier command.
     */
    public void addUsrCommand(int cmdID, String cmdText, String[] actionArgs, VuiActionHandler actionHandler) {
        UsrCmd cmd = new UsrCmd(cmdText, actionArgs, actionHandler);

        commands.put(cmdID, cmd);
    }

    public void removeUsrCommand(int cmdID) {
        commands.remove(cmdID);
    }

    /**
     * Each command is sent inside its own try, so a RemoteException is logged and the remaining
     * commands are still sent. Each send wraps the handler in a new ActionHandlerStub. A null
     * service sends nothing.
     */
    public void restoreUsrCmd(IVuiService vuiService) {
        UsrCmd cmd = null;

        if (vuiService != null) {
            for (int i = 0; i < commands.size(); i++) {
                int id = commands.keyAt(i);
                cmd = commands.valueAt(i);
                try {
                    vuiService.addUsrCommand(id, cmd.text, cmd.args, new ActionHandlerStub(cmd.handler));
                } catch (RemoteException e) {
                    Log.d(TAG, "restoreUsrCmd exception: " + e.getMessage());
                }
            }
        }
    }
}
