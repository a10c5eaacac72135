/*
 * Callback pair through which DefaultUploadProcess reports exactly one outcome per upload.
 */
package com.evrovan.speech.upload;

public interface IUploadListener {
    void onUploadSuccess();

    void onUpLoadFailed();
}
