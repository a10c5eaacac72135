/*
 * Runs one upload synchronously through the given protocol and turns the result into exactly one
 * listener callback.
 */
package com.evrovan.speech.upload;

public class DefaultUploadProcess implements IUploadProcess {

    private IUploadProtocol mIUploadProtocol;

    public DefaultUploadProcess(IUploadProtocol iUploadProtocol){
        mIUploadProtocol = iUploadProtocol;
    }

    @Override
    public void performUploadProcess(IUploadProtocol.uploadRequest request, IUploadListener listener) {
        IUploadProtocol.uploadRespons uploadRespons = mIUploadProtocol.upload(request);
        // Only a non-null response with its success flag set counts as success; a null response
        // from parseJson counts as failure.
        if(uploadRespons != null && uploadRespons.success){
            listener.onUploadSuccess();
        }else{
            listener.onUpLoadFailed();
        }
    }
}
