/*
 * Declares the client's calls to the vehicle signal service under DESCRIPTOR, with one transaction
 * code per call. TransferManagerProxy sends these codes, so each code must equal the one the
 * service dispatches on for that call. Every call returns an int.
 */
package teldavik.com.reverse.tranfer;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITransferManager extends IInterface {
    static final String DESCRIPTOR = "teldavik.dls.IDLSVehicleSignalService";
    static final int TRANSACTION_get_pre_reverse_state = 5;
    static final int TRANSACTION_get_reverse_state = 6;
    static final int TRANSACTION_reg_reverse_client = 3;
    static final int TRANSACTION_release_control_from_java = 2;
    static final int TRANSACTION_switch_control_to_java = 1;
    static final int TRANSACTION_switch_to_reverse_after_done = 7;
    static final int TRANSACTION_unreg_reverse_client = 4;

    int getPreReverseState() throws RemoteException;

    int getReverseState() throws RemoteException;

    int registerReverseClient(IReverseClientCallback iReverseClientCallback) throws RemoteException;

    int releaseControlFromJava() throws RemoteException;

    int switchControlToJava() throws RemoteException;

    int switchToReverseAfterDonePreReverse() throws RemoteException;

    int unregisterReverseClient(IReverseClientCallback iReverseClientCallback) throws RemoteException;
}
