package com.evrovan.map.mobile.mapsdk.protocol;

/**
 * Test helper: the common parameters of a fixed test device (what SogouQueryParams reads from the
 * phone), each the method name without "get", e.g. getModel() is "Model"; no encryption (""), no
 * keys (null, as SogouQueryParams has).
 */
public class FixedCommonParams extends CommonParamsGetter {
    @Override public String getModel() { return "Model"; }
    @Override public String getScreenSize() { return "ScreenSize"; }
    @Override public String getCpuCount() { return "CpuCount"; }
    @Override public String getCpuFrequency() { return "CpuFrequency"; }
    @Override public String getRamSize() { return "RamSize"; }
    @Override public String getOsVersion() { return "OsVersion"; }
    @Override public String getManufacturer() { return "Manufacturer"; }
    @Override public String getProductName() { return "ProductName"; }
    @Override public String getVersion() { return "Version"; }
    @Override public String getVersionName() { return "VersionName"; }
    @Override public String getBusiness() { return "Business"; }
    @Override public String getDeviceZoneId() { return "DeviceZoneId"; }
    @Override public String getMachineDesc() { return "MachineDesc"; }
    @Override public String getDensity() { return "Density"; }
    @Override public String getNetworkCode() { return "NetworkCode"; }
    @Override public String getCarrierCode() { return "CarrierCode"; }
    @Override public String getSessionId() { return "SessionId"; }
    @Override public String getOpenId() { return "OpenId"; }
    @Override public String getSyncKey() { return "SyncKey"; }
    @Override public String getApnName() { return "ApnName"; }
    @Override public String getNetworkType() { return "NetworkType"; }
    @Override public String getProcessName() { return "ProcessName"; }
    @Override public String getNetworkDetail() { return "NetworkDetail"; }
    @Override public String getEncryptType() { return ""; }
    @Override public String getApiKey() { return null; }
    @Override public String getPrivateKey() { return null; }
    @Override public String getDeviceId() { return "DeviceId"; }
    @Override public String getUserId() { return "UserId"; }
    @Override public String getLoginId(boolean qq, boolean weixin) { return "LoginId"; }
    @Override public String getPassportToken() { return "PassportToken"; }
    @Override public String getPassportType() { return "PassportType"; }
    @Override public String getSpVersion() { return "SpVersion"; }
}
