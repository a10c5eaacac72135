/*
 * Sends one chunk of recorded speech to the recognition server as an HTTP POST and turns the reply
 * into results for the main process. run() opens the connection through openConnection(), writes
 * the audio (prefixed by proxy parameters in map mode), and retries on bad status codes, timeouts
 * and I/O errors. It then parses the GBK reply into the DecodeSpeech slot for its sequence number.
 * Slots shared through MainProcess are delivered in sequence order under a class-wide lock, so
 * chunks whose replies arrive early wait for their predecessors. Outcomes reach the main process
 * only as Handler messages, and only while its thread is running.
 */
package com.evrovan.speech.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrovan.speech.framework.MainProcess;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.speech.result.ProxyServerResult;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.utils.CommonUtils;
import com.evrovan.speech.utils.DecodeSpeech;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.UploadErrorLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance carries one audio chunk; a negative sequenceNo marks the final chunk, and its
 * absolute value is the 1-based slot number used throughout run().
 */
public class HandleHTTPRequestTask extends ISettingUtils implements Runnable {

    private MainProcess myMainProcess;
    private Handler mMainProcessHandler;

    /**
     * Read timeout in milliseconds for non-final chunks, also used as the delay before a resend
     * attempt.
     */
    private int readTimeout;
    private int sequenceNo;
    private int voiceLength;
    /**
     * A value of 1 marks a resend: run() first waits readTimeout and gives up if the main process
     * has already recorded an HTTP status.
     */
    private int sendAgain;
    /**
     * When true the task only probes the server: a 200 reply is not read, and the status-code
     * failure path does not report an audio error.
     */
    private boolean mCheckServiceAvailable;
    private byte[] voiceContent;

    private static final String TAG = "HandleHTTPRequestTask";
    /**
     * Shared by all instances and rebuilt by setTypeNo() on every map-mode connection.
     */
    private static String typeNo;

    /**
     * Static switch between posting to the speech server and posting to proxyServerUrl with query
     * parameters and a form-style body.
     */
    public static boolean useSogouMapMode = false;
    /**
     * Built by openConnection() in map mode and written at the start of the body by run(), so the
     * connection must be opened before the body is written.
     */
    private StringBuilder go2mapParamsBuffer;

    //sogou map version
    private int sogoumapVersion = 2104;
    private String imeiNo;
    private String appId = "";
    private String startTime;
    private String accessKey = "";

    /**
     * proxyServerUrl, proxyServerParams and area are static, are read on each map-mode connection
     * and are never assigned in this class.
     */
    public static String proxyServerUrl;
    public static List<String> proxyServerParams;

    public static int area;

    public HandleHTTPRequestTask() {
    }

    public HandleHTTPRequestTask(String appId, String accessKey,String imeiNo, String startTime, int sequenceNo,
                                 int voiceLength, byte[] voiceContent, boolean checkServiceAvailable,
                                 MainProcess mainProcess, int sendAgain) {
        myMainProcess = mainProcess;
        mMainProcessHandler = mainProcess.getmLocalHandler();
        this.appId = appId;
        this.accessKey = accessKey;
        readTimeout = mainProcess.getReadTimeout();
        this.imeiNo = imeiNo;
        this.startTime = startTime;
        this.sequenceNo = sequenceNo;
        this.voiceLength = voiceLength;
        this.voiceContent = voiceContent;
        this.sendAgain = sendAgain;
        mCheckServiceAvailable = checkServiceAvailable;
    }

    /**
     * Reads the whole stream as text in the given charset, 2600 chars at a time; an unknown
     * charset name throws UnsupportedEncodingException, which run() reports as error 4.
     */
    private String inputStream2String(InputStream in, String encoding) throws IOException {
        StringBuilder out = new StringBuilder();
        InputStreamReader mReader = new InputStreamReader(in, encoding);
        char[] b = new char[2600];
        int n;
        while ((n = mReader.read(b)) != -1) {
            out.append(b, 0, n);
        }
        mReader.close();
        return out.toString();
    }

    public void setTypeNo() {
        if (myMainProcess == null) return;

        // The sample-rate setting is shifted into bit 5 and up and ORed into 0x4200; for example a
        // setting of 1 gives 0x4220, written as "16928".
        int sampleRate = myMainProcess.getmSampleRateSet() << 5;
        typeNo = Integer.toString(0x4200 | 0 | sampleRate | 0, 10);
    }

    @Override
    public void run() {

        String replyContent;

        InputStream in;

        // A final chunk records its slot number once; for sequenceNo -3 the final slot becomes 3
        // unless one was already set.
        if (sequenceNo < 0 && myMainProcess.getFinalAbsSequenceNo() == 0) {
            myMainProcess.setFinalAbsSequenceNo(Math.abs(sequenceNo));
        }

        // A negative voice length means there is nothing to send.
        if (voiceLength < 0) return;

        if (sendAgain == 1) {

            try {

                // A resend waits one read timeout; if an HTTP status has been recorded meanwhile
                // (this class records one only for final chunks), the resend is dropped.
                Thread.sleep(readTimeout);

                if (myMainProcess.getHttpStatus() != 0) {
                    return;
                }

            } catch (InterruptedException e1) {
                e1.printStackTrace();
                return;
            }
        }

        // Status-code failures and socket timeouts share sendAgainCounter (up to 3 retries), other
        // I/O errors use sendAgainIOCount (up to 2 retries); their sum goes to the server as the
        // retry count.
        int sendAgainCounter = 0;
        int sendAgainIOCount = 0;

        while (true) {

            HttpURLConnection con = null;
            try {
                URL url;
                int statusCode;
                // In map mode openConnection() replaces this URL with proxyServerUrl plus query
                // parameters.
                url = new URL(MapConfig.getServer() + "/speech/index.cgi");

                con = openConnection(url, sequenceNo, sendAgainCounter + sendAgainIOCount);

                DataOutputStream out = new DataOutputStream(con.getOutputStream());

                // In map mode the body is the proxy parameters (each followed by '&'), then
                // "voice_content=", then the raw audio bytes; otherwise it is the raw audio alone.
                if (useSogouMapMode) {
                    out.writeBytes(go2mapParamsBuffer.toString());
                    out.writeBytes("voice_content=");
                    if (voiceContent != null) {
                        out.write(voiceContent);
                    }
                } else {
                    if (voiceContent != null) {
                        out.write(voiceContent);
                    }
                }

                out.flush();
                out.close();

                statusCode = con.getResponseCode();

                LogUtil.log("sn:" + sequenceNo + ",statusCode:" + statusCode);

                // Only the final chunk publishes its status, which a pending resend checks before
                // sending.
                if (sequenceNo < 0) {
                    myMainProcess.setHttpStatus(statusCode);
                }

                //resubmit audio to server 3 times if status code is not 200
                if (statusCode == 200) {

                    if (mCheckServiceAvailable) {
                        // do not get reply content
                        con.disconnect();
                        return;
                    }

                    in = con.getInputStream();

                    try {
                        // The reply is decoded as GBK, matching the Accept-Charset header set in
                        // openConnection().
                        replyContent = inputStream2String(in, "GBK");
                    } finally {
                        in.close();
                        con.disconnect();
                    }

                    LogUtil.log("sn:" + sequenceNo + ",replyContent:" + replyContent);

                    DecodeSpeech[] decodeSpeech = myMainProcess.getEachCombinedContent();
                    // The slot index is the absolute sequence number minus one, so sequenceNo 4
                    // and -4 both use decodeSpeech[3]; sequenceNo 0 would give -1, which the next
                    // check catches before any indexing.
                    int speechIndex = Math.abs(sequenceNo) - 1;

                    // The reply is parsed only while the slot still has decode status -65; any
                    // other status, or sequence number 0, ends the task without parsing.
                    if (sequenceNo == 0 || (sequenceNo != 0 && decodeSpeech[speechIndex].getDecodeStatus() != -65)) {
                        break;
                    }

                    decodeSpeech[speechIndex].parseDecodeSpeech(replyContent);

                    // A negative status after parsing is reported as error 4 and nothing is
                    // delivered.
                    if (decodeSpeech[speechIndex].getDecodeStatus() < 0) {
                        sendErrorMsg(4);
                        break;
                    }

                    // The class lock serialises delivery across all tasks, so the wanted and final
                    // sequence numbers in MainProcess are read and advanced by one task at a time.
                    synchronized (HandleHTTPRequestTask.class) {
                        // get resultWantedAbsSeqNo
                        int resultWantedAbsSeqNo = myMainProcess.getWantedAbsSequenceNo();
                        // Only the task whose slot is the next wanted one delivers, then it keeps
                        // delivering following slots that already have replies. Example: slot 2
                        // finishes while slot 1 is wanted, so nothing is sent; when slot 1
                        // finishes it sends 1, advances to 2, finds slot 2 parsed (status not
                        // -65), sends it and leaves 3 wanted.
                        if (speechIndex + 1 == resultWantedAbsSeqNo) {
                            do {
                                int finalAbsSeqNo = myMainProcess.getFinalAbsSequenceNo();
                                boolean hasResult = myMainProcess.isHasResult();
                                // Reaching the final slot ends delivery: a usable result is sent
                                // with what 6 and may start an error-log upload; otherwise a
                                // warning with code 7 goes out if an earlier slot produced a
                                // result, else error 7.
                                if (finalAbsSeqNo > 0 && speechIndex == finalAbsSeqNo - 1) {
                                    if (decodeSpeech[speechIndex].getDecodeStatus() > 1
                                            && decodeSpeech[speechIndex].getDecodeAmount() > 0) {
                                        sendNoticeMsg(decodeSpeech[speechIndex].getDecodeContent(),
                                                decodeSpeech[speechIndex].getDecodeVoiceResultArray(), 6);
                                        sendErrLogs();
                                    } else if (hasResult) {
                                        sendWarningMsg(7);
                                    } else {
                                        sendErrorMsg(7);
                                    }

                                    break;

                                }

                                // Intermediate slots send usable results with what 9 and set
                                // hasResult, which later decides between warning and error at the
                                // final slot.
                                if (decodeSpeech[speechIndex].getDecodeStatus() > 1
                                        && decodeSpeech[speechIndex].getDecodeAmount() > 0) {
                                    // set hasResult
                                    if (!myMainProcess.isHasResult()) {
                                        myMainProcess.setHasResult(true);
                                    }
                                    sendNoticeMsg(decodeSpeech[speechIndex].getDecodeContent(),
                                            decodeSpeech[speechIndex].getDecodeVoiceResultArray(), 9);
                                }

                                // The next wanted slot is stored even when the loop then stops, so
                                // the task that fills that slot passes the check above and resumes
                                // delivery; the loop stops at the inherited MAX_AUDIO_TIME bound
                                // or at a slot still at status -65.
                                speechIndex++;
                                resultWantedAbsSeqNo = speechIndex + 1;

                                //set resultWantedAbsSeqNo
                                myMainProcess.setWantedAbsSequenceNo(resultWantedAbsSeqNo);

                            } while (speechIndex < MAX_AUDIO_TIME
                                    && decodeSpeech[speechIndex].getDecodeStatus() != -65);
                        }
                    }
                    break;
                } else if (sendAgainCounter < 3) {
                    con.disconnect();
                    sendAgainCounter++;
                } else {
                    con.disconnect();

                    // After the fourth non-200 reply a non-probe task writes the error log and
                    // sends error 7 with code 2, both only while the main process thread is
                    // running.
                    if (!mCheckServiceAvailable && mMainProcessHandler != null
                            && myMainProcess != null && myMainProcess.isThreadRunning()) {
                        Message msg = mMainProcessHandler.obtainMessage(7);
                        msg.arg1 = 2;
                        CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,
                                2, imeiNo, startTime, sequenceNo,
                                "status code:" + statusCode + " and send again over 3times");
                        msg.sendToTarget();
                    }
                    break;
                }

            } catch (MalformedURLException e) {
                // MalformedURLException, SocketTimeoutException, ProtocolException and
                // UnsupportedEncodingException all extend IOException, so their catches must stay
                // above the IOException one to keep their own handling.
                e.printStackTrace();
                sendErrorMsg(4);
                break;
            } catch (SocketTimeoutException e) {
                // Timeouts share the status-code retry budget, so a mix of bad statuses and
                // timeouts still stops after three resends.
                if (sendAgainCounter < 3) {
                    sendAgainCounter++;
                } else {
                    e.printStackTrace();
                    CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,
                            1, imeiNo, startTime, sequenceNo, e);
                    sendErrorMsg(1); //network timeout
                    break;
                }
            } catch (ProtocolException e) {
                // Protocol errors fail at once instead of being retried; code 12 is written to the
                // error log and sent.
                e.printStackTrace();
                CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,
                        12, imeiNo, startTime, sequenceNo, e);
                sendErrorMsg(12); // other network related error
                break;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                sendErrorMsg(4);
                break;
            } catch (IOException e) {
                // Remaining I/O failures get two retries, 500 ms apart, before error 13 is logged
                // and sent.
                if (sendAgainIOCount < 2) {
                    sendAgainIOCount++;
                    //try again
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        // Restores the interrupt flag so the running thread can still see it, then
                        // abandons the chunk.
                        Thread.currentThread().interrupt();
                        break;
                    }

                } else {
                    e.printStackTrace();
                    CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,
                            13, imeiNo, startTime, sequenceNo, e);
                    sendErrorMsg(13);
                    break;
                }
            } catch (JSONException e) {
                // JSON and number-format failures are reported as error 4 without retry.
                e.printStackTrace();
                sendErrorMsg(4);
                break;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                sendErrorMsg(4);
                break;
            } finally {
                // Runs on every iteration, including retries, so each attempt's connection is
                // released before the next one opens.
                if (con != null) {
                    con.disconnect();
                }
            }
        }
    }

    /**
     * Error reports use what 7 with the code in arg1 and are dropped when the main process thread
     * is not running.
     */
    private void sendErrorMsg(int errorCode) {

        if (mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()) {
            Message msg = mMainProcessHandler.obtainMessage(7);
            msg.arg1 = errorCode;
            msg.sendToTarget();
        }
    }

    /**
     * The third argument is the total retry count so far and is sent as rt in the cookie.
     */
    private HttpURLConnection openConnection(URL url, int sequenceNo, int sendAgainCounter)
            throws IOException {

        String proxyUrlStr;
        String paramsStr;
        byte[] paramsByte;

        if (useSogouMapMode) {
            setTypeNo();

            proxyUrlStr = proxyServerUrl;

            // The buffer is rebuilt on every attempt, so each retry sends the current
            // proxyServerParams.
            go2mapParamsBuffer = new StringBuilder();

            if (proxyServerParams != null && proxyServerParams.size() > 0) {
                for (String param : proxyServerParams) {
                    go2mapParamsBuffer.append(param).append("&");
                }
            }
            paramsByte = go2mapParamsBuffer.toString().getBytes();
            // The length leaves out the trailing '&': params ["a=1","b=2"] give "a=1&b=2&", 8
            // bytes, so 7; a null or empty list gives -1.
            int paramsLen = paramsByte.length - 1;

            paramsStr = "imei_no=" + imeiNo + "&type_no=" + typeNo + "&area=" + area
                    + "&base_no=&start_time=" + startTime + "&sequence_no=" + sequenceNo
                    + "&voice_length=" + voiceLength + "&result_amount=5&cancel=0&v="
                    + sogoumapVersion + "&net_type=" + myMainProcess.getNetType()
                    + "&f=0&go2mapparams_length=" + paramsLen;

            // Only the final chunk carries stop_flag.
            if (sequenceNo < 0) {
                paramsStr += "&stop_flag=0";
            }

            proxyUrlStr += "?" + paramsStr;

            Log.d(TAG, "proxyServerUrl:" + proxyUrlStr);

            url = new URL(proxyUrlStr);
        }

        HttpURLConnection con;
        con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setDoInput(true);
        con.setRequestMethod("POST");
        // Connecting may take 20 s; the final chunk also waits 20 s for the reply, while other
        // chunks use readTimeout.
        con.setConnectTimeout(20000);

        if (sequenceNo < 0) {
            con.setReadTimeout(20000);
        } else {
            con.setReadTimeout(readTimeout);
        }

        con.setUseCaches(false);
        con.setInstanceFollowRedirects(false);
        con.addRequestProperty("Accept-Charset", "GBK");
        con.addRequestProperty("Accept-Encoding", "identity");

        // The session identity travels in the cookie, with the version set to 2150 outside map
        // mode and province and city URL-encoded.
        String cookieStr = "id=" + appId + "&key=" + accessKey + "&in=" + imeiNo + "&st=" + startTime + "&sn=" + sequenceNo
                + "&rt=" + sendAgainCounter + "&vl=" + voiceLength + "&nt=" + myMainProcess.getNetType()
                + "&c=" + myMainProcess.getContinuousFlag() + "&v="
                + (useSogouMapMode ? sogoumapVersion : 2150)
                + "&province=" + URLEncoder.encode(myMainProcess.getProvince()) + "&city="
                + URLEncoder.encode(myMainProcess.getCity());

        // the access key is masked in the log
        LogUtil.log("sn:" + sequenceNo + ",originalCookie:"
                + cookieStr.replace("&key=" + accessKey + "&", "&key=***&"));

        // Only the value returned by getSyncEncScookie is sent; the plain cookie appears just in
        // the masked log line.
        con.addRequestProperty("S-COOKIE", myMainProcess.getSyncEncScookie(cookieStr));

        // Connecting here lets the caller write the body straight away.
        con.connect();

        return con;
    }

    /**
     * Warnings use what 10 with the code in arg1, under the same running-thread guard as errors.
     */
    private void sendWarningMsg(int warningCode) {
        if (mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()) {
            Message msg = mMainProcessHandler.obtainMessage(10);
            msg.arg1 = warningCode;
            msg.sendToTarget();
        }
    }

    /**
     * Results travel as a ProxyServerResult in msg.obj; run() passes what 6 for the final slot and
     * 9 for earlier ones.
     */
    private void sendNoticeMsg(List<List<String>> orgList, JSONArray voiceResults, int what) {
        if (mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()) {
            Message msg = mMainProcessHandler.obtainMessage(what);

            ProxyServerResult proxyServerResult = new ProxyServerResult();
            proxyServerResult.orgList = orgList;
            proxyServerResult.voiceResults = voiceResults;

            msg.obj = proxyServerResult;
            msg.sendToTarget();
        }
    }

    private void sendErrLogs() {

        String netType = myMainProcess.getNetType();
        long errSize = CommonUtils.getFileSize(CommonUtils.sNetworkAudioErrFilePath);

        // The upload starts only on Wi-Fi once the error log has reached 10240 bytes, and runs on
        // a new thread so delivery under the class lock is not held up.
        if (netType.equals("wifi") && errSize >= 10240L) {
            new Thread(new UploadErrorLog(CommonUtils.sNetworkAudioErrFilePath, myMainProcess)).start();
        }
    }
}
