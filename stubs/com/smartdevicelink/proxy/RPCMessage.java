// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL message, named after its function.
package com.smartdevicelink.proxy;

public abstract class RPCMessage extends RPCStruct {

    /** The function this message belongs to: its class name, without "Response" for a response. */
    public String getFunctionName() {
        String name = getClass().getSimpleName();
        return this instanceof RPCResponse && name.endsWith("Response") && !name.equals("GenericResponse")
                ? name.substring(0, name.length() - "Response".length()) : name;
    }

    /** "request", "response" or "notification". */
    public abstract String getMessageType();
}
