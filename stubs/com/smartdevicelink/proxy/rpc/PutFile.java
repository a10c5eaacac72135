// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PutFile request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.FileType;

public class PutFile extends RPCRequest {
    public FileType getFileType() {
        return (FileType) getValue("fileType");
    }

    public void setFileType(FileType fileType) {
        setValue("fileType", fileType);
    }

    public String getSdlFileName() {
        return (String) getValue("sdlFileName");
    }

    public void setSdlFileName(String sdlFileName) {
        setValue("sdlFileName", sdlFileName);
    }

    public Boolean getPersistentFile() {
        return (Boolean) getValue("persistentFile");
    }

    public void setPersistentFile(Boolean persistentFile) {
        setValue("persistentFile", persistentFile);
    }

    public Boolean getSystemFile() {
        return (Boolean) getValue("systemFile");
    }

    public void setSystemFile(Boolean systemFile) {
        setValue("systemFile", systemFile);
    }

    public byte[] getBulkData() {
        return (byte[]) getValue("bulkData");
    }

    public void setBulkData(byte[] bulkData) {
        setValue("bulkData", bulkData);
    }
}
