/*
 * Declares one synchronous upload call with its holders: the request wraps the raw voice bytes,
 * and the response carries a success flag, the server code and the reason.
 */
package com.evrovan.speech.upload;

public interface IUploadProtocol {
    uploadRespons upload(uploadRequest request);

    class uploadRespons {
        public boolean success; // 是否成功
        public int ret; //网络返回的错误码
        public String reason; //网络返回的错误原因
        public uploadRespons(boolean success, int ret, String reason){
            this.success = success;
            this.ret = ret;
            this.reason = reason;
        }
    }

    class uploadRequest {
        public final byte[] voiceData;

        public uploadRequest(byte[] voiceData) {
            this.voiceData = voiceData;
        }
    }
}
