/*
 * Contract for running an upload request and reporting its outcome to a listener.
 */
package com.evrovan.speech.upload;

public interface IUploadProcess {
    void performUploadProcess(IUploadProtocol.uploadRequest request, IUploadListener listener);
}
