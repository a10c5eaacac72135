// Stand-in for the SmartDeviceLink SDK (no registry serves it): the EndAudioPassThru request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class EndAudioPassThru extends RPCRequest {
}
