// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ListFilesResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;
import java.util.List;

public class ListFilesResponse extends RPCResponse {
    public List<String> getFilenames() {
        return (List<String>) getValue("filenames");
    }
}
