// Stand-in for the SmartDeviceLink SDK (no registry serves it): the app's listener for everything the
// head unit sends through the proxy.
package com.smartdevicelink.proxy.interfaces;

import com.smartdevicelink.proxy.callbacks.OnServiceEnded;
import com.smartdevicelink.proxy.callbacks.OnServiceNACKed;
import com.smartdevicelink.proxy.rpc.AddCommandResponse;
import com.smartdevicelink.proxy.rpc.AddSubMenuResponse;
import com.smartdevicelink.proxy.rpc.AlertManeuverResponse;
import com.smartdevicelink.proxy.rpc.AlertResponse;
import com.smartdevicelink.proxy.rpc.ChangeRegistrationResponse;
import com.smartdevicelink.proxy.rpc.CreateInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteCommandResponse;
import com.smartdevicelink.proxy.rpc.DeleteFileResponse;
import com.smartdevicelink.proxy.rpc.DeleteInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteSubMenuResponse;
import com.smartdevicelink.proxy.rpc.DiagnosticMessageResponse;
import com.smartdevicelink.proxy.rpc.DialNumberResponse;
import com.smartdevicelink.proxy.rpc.EndAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.GenericResponse;
import com.smartdevicelink.proxy.rpc.GetDTCsResponse;
import com.smartdevicelink.proxy.rpc.GetVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.GetWayPointsResponse;
import com.smartdevicelink.proxy.rpc.ListFilesResponse;
import com.smartdevicelink.proxy.rpc.OnAudioPassThru;
import com.smartdevicelink.proxy.rpc.OnButtonEvent;
import com.smartdevicelink.proxy.rpc.OnButtonPress;
import com.smartdevicelink.proxy.rpc.OnCommand;
import com.smartdevicelink.proxy.rpc.OnDriverDistraction;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnHashChange;
import com.smartdevicelink.proxy.rpc.OnKeyboardInput;
import com.smartdevicelink.proxy.rpc.OnLanguageChange;
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus;
import com.smartdevicelink.proxy.rpc.OnPermissionsChange;
import com.smartdevicelink.proxy.rpc.OnStreamRPC;
import com.smartdevicelink.proxy.rpc.OnSystemRequest;
import com.smartdevicelink.proxy.rpc.OnTBTClientState;
import com.smartdevicelink.proxy.rpc.OnTouchEvent;
import com.smartdevicelink.proxy.rpc.OnVehicleData;
import com.smartdevicelink.proxy.rpc.OnWayPointChange;
import com.smartdevicelink.proxy.rpc.PerformAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.PerformInteractionResponse;
import com.smartdevicelink.proxy.rpc.PutFileResponse;
import com.smartdevicelink.proxy.rpc.ReadDIDResponse;
import com.smartdevicelink.proxy.rpc.ResetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.ScrollableMessageResponse;
import com.smartdevicelink.proxy.rpc.SendLocationResponse;
import com.smartdevicelink.proxy.rpc.SetAppIconResponse;
import com.smartdevicelink.proxy.rpc.SetDisplayLayoutResponse;
import com.smartdevicelink.proxy.rpc.SetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.SetMediaClockTimerResponse;
import com.smartdevicelink.proxy.rpc.ShowConstantTbtResponse;
import com.smartdevicelink.proxy.rpc.ShowResponse;
import com.smartdevicelink.proxy.rpc.SliderResponse;
import com.smartdevicelink.proxy.rpc.SpeakResponse;
import com.smartdevicelink.proxy.rpc.StreamRPCResponse;
import com.smartdevicelink.proxy.rpc.SubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.SubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.SubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.SystemRequestResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.UpdateTurnListResponse;
import com.smartdevicelink.proxy.rpc.enums.SdlDisconnectedReason;

public interface IProxyListenerALM {
    void onOnHMIStatus(OnHMIStatus status);

    void onListFilesResponse(ListFilesResponse response);

    void onPutFileResponse(PutFileResponse response);

    void onOnCommand(OnCommand response);

    void onGetVehicleDataResponse(GetVehicleDataResponse response);

    void onProxyClosed(String info, Exception e, SdlDisconnectedReason reason);

    void onGenericResponse(GenericResponse response);

    void onAddCommandResponse(AddCommandResponse response);

    void onAddSubMenuResponse(AddSubMenuResponse response);

    void onCreateInteractionChoiceSetResponse(CreateInteractionChoiceSetResponse response);

    void onAlertResponse(AlertResponse response);

    void onDeleteCommandResponse(DeleteCommandResponse response);

    void onDeleteInteractionChoiceSetResponse(DeleteInteractionChoiceSetResponse response);

    void onDeleteSubMenuResponse(DeleteSubMenuResponse response);

    void onPerformInteractionResponse(PerformInteractionResponse response);

    void onResetGlobalPropertiesResponse(ResetGlobalPropertiesResponse response);

    void onSetGlobalPropertiesResponse(SetGlobalPropertiesResponse response);

    void onSetMediaClockTimerResponse(SetMediaClockTimerResponse response);

    void onShowResponse(ShowResponse response);

    void onSpeakResponse(SpeakResponse response);

    void onOnButtonPress(OnButtonPress response);

    void onSubscribeButtonResponse(SubscribeButtonResponse response);

    void onUnsubscribeButtonResponse(UnsubscribeButtonResponse response);

    void onOnPermissionsChange(OnPermissionsChange response);

    void onSubscribeVehicleDataResponse(SubscribeVehicleDataResponse response);

    void onUnsubscribeVehicleDataResponse(UnsubscribeVehicleDataResponse response);

    void onReadDIDResponse(ReadDIDResponse response);

    void onGetDTCsResponse(GetDTCsResponse response);

    void onPerformAudioPassThruResponse(PerformAudioPassThruResponse response);

    void onEndAudioPassThruResponse(EndAudioPassThruResponse response);

    void onOnAudioPassThru(OnAudioPassThru response);

    void onDeleteFileResponse(DeleteFileResponse response);

    void onSetAppIconResponse(SetAppIconResponse response);

    void onScrollableMessageResponse(ScrollableMessageResponse response);

    void onChangeRegistrationResponse(ChangeRegistrationResponse response);

    void onSetDisplayLayoutResponse(SetDisplayLayoutResponse response);

    void onOnLanguageChange(OnLanguageChange response);

    void onSliderResponse(SliderResponse response);

    void onOnHashChange(OnHashChange response);

    void onOnTouchEvent(OnTouchEvent event);

    void onOnKeyboardInput(OnKeyboardInput response);

    void onSystemRequestResponse(SystemRequestResponse response);

    void onDiagnosticMessageResponse(DiagnosticMessageResponse response);

    void onStreamRPCResponse(StreamRPCResponse response);

    void onOnStreamRPC(OnStreamRPC notification);

    void onAlertManeuverResponse(AlertManeuverResponse response);

    void onDialNumberResponse(DialNumberResponse response);

    void onSendLocationResponse(SendLocationResponse response);

    void onUpdateTurnListResponse(UpdateTurnListResponse response);

    void onServiceDataACK(int dataSize);

    void onGetWayPointsResponse(GetWayPointsResponse response);

    void onServiceEnded(OnServiceEnded serviceEnded);

    void onServiceNACKed(OnServiceNACKed serviceNACKed);

    void onOnLockScreenNotification(OnLockScreenStatus notification);

    void onError(String info, Exception e);

    void onShowConstantTbtResponse(ShowConstantTbtResponse response);

    void onOnDriverDistraction(OnDriverDistraction notification);

    void onOnTBTClientState(OnTBTClientState notification);

    void onOnButtonEvent(OnButtonEvent notification);

    void onOnVehicleData(OnVehicleData notification);

    void onOnSystemRequest(OnSystemRequest notification);

    void onOnWayPointChange(OnWayPointChange notification);

    void onSubscribeWayPointsResponse(SubscribeWayPointsResponse response);

    void onUnsubscribeWayPointsResponse(UnsubscribeWayPointsResponse response);
}
