package com.evrovan.map.android.maps.main;

import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryResult;

/**
 * What FileDownloadTask hands its listener: the download's query result, and whether the archive
 * was unpacked into place.
 */
public class FileDownloadResult {
    public FileDownloadQueryResult queryResult;
    public boolean isExtractSuccess;
}
