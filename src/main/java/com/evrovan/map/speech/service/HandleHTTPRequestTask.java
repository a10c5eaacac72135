/*
 * Sends one numbered audio packet to the speech service as an HTTP POST on its own thread,
 * retrying on timeouts, IO errors and non-200 responses, and reporting failures to the main
 * process handler by message. When the reply is parsed, it is stored in the DecodeSpeech array
 * shared through MainProcess, and results are forwarded strictly in sequence order. A static lock
 * lets only one task at a time advance the wanted sequence number and drain already-parsed
 * packets. A negative sequence number marks the end packet: its absolute value becomes the final
 * sequence number, and its HTTP status is recorded so that resend tasks can see it.
 */
package com.evrovan.map.speech.service;

import android.os.Handler;
import android.os.Message;

import com.evrovan.map.speech.framework.MainProcess;
import com.evrovan.map.speech.settings.ISettingUtils;
import com.evrovan.map.speech.utils.CommonUtils;
import com.evrovan.map.speech.utils.DecodeSpeech;
import com.evrovan.map.speech.utils.LogUtil;
import com.evrovan.map.speech.utils.UploadErrorLog;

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

import org.json.JSONException;

public class HandleHTTPRequestTask implements Runnable, ISettingUtils {
	
	private static final String TAG = "HandleHTTPRequestTask";
	/**
	 * Static so that it is shared by every task instance; it serialises the ordered delivery of
	 * results across the many concurrently running packet threads.
	 */
	private static final Object sResultLock = new Object();
	private MainProcess myMainProcess;
	private Handler mMainProcessHandler;
	private String appId = "";
	private String accessKey = "";
	private String imeiNo;
	private String startTime;
	private int sequenceNo;
	private int voiceLength;
	private byte[] voiceContent;
	private int sendAgain;
	private boolean mCheckServiceAvailable;
	private int readTimeout;
	
	public HandleHTTPRequestTask(){
		
	}
	
	/**
	 * 初始化线程
	 * @param appId 平台id号
	 * @param accessKey 平台key
	 * @param imeiNo 用户imei号
	 * @param startTime 启动时间
	 * @param sequenceNo 发包的序列号，负数表示结束包
	 * @param voiceLength 音频长度标记，小于0时不发送
	 * @param voiceContent 音频内容
	 * @param checkServiceAvailable 用于检测服务是否可用，为true时不解析返回内容
	 * @param mp 用于开放调用主线程接口方法
	 * @param sendAgain 为1时表示重发，先等待读超时时间再判断是否需要发送
	 */
	public HandleHTTPRequestTask(String appId, String accessKey, String imeiNo, String startTime,
			int sequenceNo, int voiceLength, byte[] voiceContent, boolean checkServiceAvailable, MainProcess mp, int sendAgain) {
		myMainProcess = mp;
		mMainProcessHandler = mp.getmLocalHandler();
		this.appId = appId;
		this.accessKey = accessKey;
		readTimeout = mp.getReadTimeout();
		this.imeiNo = imeiNo;
		this.startTime = startTime;
		this.sequenceNo = sequenceNo;
		this.voiceLength = voiceLength;
		this.voiceContent = voiceContent;
		this.sendAgain = sendAgain;
		mCheckServiceAvailable = checkServiceAvailable;
	}
	
	/**
	 * Reads the stream to its end in 2600-char chunks with the given charset, then closes the
	 * reader.
	 */
	private String inputStream2String(InputStream in, String encoding) throws IOException {
        StringBuilder out = new StringBuilder();
        InputStreamReader inread = new InputStreamReader(in, encoding);
        char[] b = new char[2600];
        int readLen= 0;
        while((readLen=inread.read(b))!=-1){
        	out.append(b, 0, readLen);
        }
        inread.close();
        return out.toString();
    }
	
	@Override
	public void run() {
		int retryCounter = 0;    //网络错误后的重试次数
		int ioErrRetryCounter = 0;    //IO错误后的重试次数
		// Only the first end packet to arrive sets the final number, while it is still 0; for
		// example, sequence -5 sets it to 5.
		if(sequenceNo<0&&myMainProcess.getFinalAbsSequenceNo()==0){
			myMainProcess.setFinalAbsSequenceNo(Math.abs(sequenceNo));
		}
		// A negative voiceLength means nothing is sent, so run returns immediately.
		if(voiceLength>=0){
			// A resend first waits one read timeout; a nonzero HTTP status means the end packet
			// has already been answered, so the resend is dropped.
			if(sendAgain == 1) {
				try {
					Thread.sleep(readTimeout);
					if(myMainProcess.getHttpStatus() != 0) {
						return;
					}
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					return;
				} 
			}
			while(true){
				HttpURLConnection urlConn = null;
				try {
					URL url = new URL("http://voice-api.example/index.cgi");


					// The sum of both retry counters goes into the rt field of the request cookie.
					urlConn = openConnection(url, sequenceNo, retryCounter + ioErrRetryCounter);
					
					DataOutputStream tmpOut = new DataOutputStream(urlConn.getOutputStream());
					if(voiceContent!=null){
						tmpOut.write(voiceContent);
					}
					tmpOut.flush();
					tmpOut.close();
					int statusCode = urlConn.getResponseCode();
					LogUtil.log("sn:"+sequenceNo+",statusCode:"+statusCode);
					
					// Recording the end packet's status is what the resend check above reads.
					if(sequenceNo<0){  //表示是结束包
						myMainProcess.setHttpStatus(statusCode);
					}
					if(statusCode==HttpURLConnection.HTTP_OK){
						if(!mCheckServiceAvailable) {
							InputStream tmpIn = urlConn.getInputStream();
							String replyContent = inputStream2String(tmpIn, "GBK");
							LogUtil.log("sn:"+sequenceNo+",replyContent:"+replyContent);
							tmpIn.close();
							urlConn.disconnect();
							DecodeSpeech[] tmpECContent = myMainProcess.getEachCombinedContent();
							// Maps the sequence number to an array slot regardless of sign, e.g.
							// sn 3 or -3 gives index 2; sn 0 is excluded by the next condition.
							int tmpIdx = Math.abs(sequenceNo)-1;
							
							if(sequenceNo != 0 && tmpECContent[tmpIdx].getDecodeStatus() == -65){  //只解析尚未解析过的包
								tmpECContent[tmpIdx].parseDecodeSpeech(replyContent);
								if(tmpECContent[tmpIdx].getDecodeStatus() < 0){  //解析内容返回错误，那么就要提示主控端
									sendErrorMsg(4);
									return;
								}
								synchronized(sResultLock){
									// Only the task holding the next wanted packet delivers; tasks
									// that arrive early just leave their parsed result in the
									// array. Example: wanted is 2 and packets 3 and 4 are already
									// parsed; when 2 arrives, the loop delivers 2, 3 and 4, then
									// stops at 5 (still -65) with wanted set to 5.
									if(tmpIdx+1 == myMainProcess.getWantedAbsSequenceNo()) {
										do{
											int tmpFN = myMainProcess.getFinalAbsSequenceNo();
											boolean tmpHR = myMainProcess.isHasResult();
											// On the final packet it sends message 6 with its
											// content if it has any; otherwise it sends warning 7
											// if an earlier packet produced a result, or error 7
											// if none did. The task then ends.
											if(tmpFN>0&&tmpIdx == tmpFN-1) {
												if(tmpECContent[tmpIdx].getDecodeStatus() > 1 
														&& tmpECContent[tmpIdx].getDecodeAmount() > 0) {
													sendNoticeMsg(tmpECContent[tmpIdx].getDecodeContent(), 6);
													sendErrLogs();
												}
												else {
													if(tmpHR) {
														sendWarningMsg(7);
													}
													else {
														sendErrorMsg(7);
													}
												}
												return;     //已处理到最后一包，结束
											}
											if(tmpECContent[tmpIdx].getDecodeStatus() > 1 &&  tmpECContent[tmpIdx].getDecodeAmount() > 0) {
												if(!myMainProcess.isHasResult()){
													myMainProcess.setHasResult(true);
												}
												sendNoticeMsg(tmpECContent[tmpIdx].getDecodeContent(), 9);
											}
											tmpIdx++;
											myMainProcess.setWantedAbsSequenceNo(tmpIdx+1);
										}while(tmpIdx < 30 && tmpECContent[tmpIdx].getDecodeStatus() != -65);
									}
								}
							}
						}
						return;
					}
					// Non-200 responses are retried three times; the fourth reports error 2 as
					// message 7 and logs the status code.
					if(retryCounter >=3){
						if(!mCheckServiceAvailable && mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()) {
							Message errorMsg = mMainProcessHandler.obtainMessage(7);
							errorMsg.arg1 = 2;//服务请求出错
							CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath, 2, imeiNo, startTime, sequenceNo, "status code:"+statusCode+" and send again over 3times");
							errorMsg.sendToTarget();
						}
						return;
					}
					urlConn.disconnect();
					retryCounter++;
				} catch (MalformedURLException e) {
					e.printStackTrace();
					sendErrorMsg(4);   //url格式错误
					return;
				} catch (SocketTimeoutException e){
					// Timeouts share retryCounter with non-200 responses, so together they allow
					// three retries.
					if(retryCounter >= 3) {
						e.printStackTrace();
						CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath, 1, imeiNo, startTime, sequenceNo, e);
						sendErrorMsg(1);
						return;
					}
					retryCounter++;
				}  catch (ProtocolException e) {
					e.printStackTrace();
					CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath, 12, imeiNo, startTime, sequenceNo, e);
					sendErrorMsg(12);   //协议错误
					return;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					sendErrorMsg(4);   //传输格式错误
					return;
				} catch (IOException e) {
					// Other IO errors have their own counter: two retries 500 ms apart, and the
					// third failure reports error 13.
					if(ioErrRetryCounter >= 2) {
						e.printStackTrace();
						CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath, 13, imeiNo, startTime, sequenceNo, e);
						sendErrorMsg(13);
						return;
					} else {
						ioErrRetryCounter ++;
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
							// Restores the interrupt flag before giving up.
							Thread.currentThread().interrupt();
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					sendErrorMsg(4);   //json格式错误
					return;
				} catch (NumberFormatException e){
					e.printStackTrace();
					sendErrorMsg(4);
					return;
				} finally {
					if(urlConn != null) {
						urlConn.disconnect();
					}
				}
			}
			
		}
	}
	
	/**
	 * Messages go out only while a handler exists and the main process thread is still running;
	 * otherwise they are silently dropped.
	 */
	private void sendErrorMsg(int errorCode) {
		if(mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()){
			Message errormsg = mMainProcessHandler.obtainMessage(7);
			errormsg.arg1 = errorCode;
			errormsg.sendToTarget();
		}	
	}
	
	/**打开到服务端的连接，设置超时和请求头
	 * @param url service API地址
	 * @throws IOException
	 */
	private HttpURLConnection openConnection(URL url, int sequenceNo, int totalRetryTimes) throws IOException {
		// The end packet gets a fixed 20 s read timeout; other packets use the timeout taken from
		// MainProcess.
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setDoOutput(true);
		urlConn.setDoInput(true);
		urlConn.setRequestMethod("POST");
		urlConn.setConnectTimeout(20000);
		if(sequenceNo<0){
			urlConn.setReadTimeout(20000);
		} else {
			urlConn.setReadTimeout(readTimeout);
		}
		urlConn.setUseCaches(false);
		urlConn.setInstanceFollowRedirects(false);
		urlConn.addRequestProperty("Accept-Charset", "GBK");
		urlConn.addRequestProperty("Accept-Encoding", "identity");
		// All request parameters travel as a query-style string that MainProcess encodes into the
		// S-COOKIE header, not in the URL or the body.
		String originalCookie = "id="+appId+"&key="+accessKey+
								"&in="+imeiNo+
								"&st="+startTime+
								"&sn="+sequenceNo+
								"&rt="+totalRetryTimes+
								"&vl="+voiceLength+
								"&nt="+myMainProcess.getNetType()+
								"&c="+myMainProcess.getContinuousFlag()+
								"&v=2150"+
								"&province=" + URLEncoder.encode(myMainProcess.getProvince()) + 
								"&city=" + URLEncoder.encode(myMainProcess.getCity());
		// Masks the access key before logging.
		LogUtil.log("sn:"+sequenceNo+",originalCookie:"+originalCookie.replace("key="+accessKey, "key=***"));
		urlConn.addRequestProperty("S-COOKIE", myMainProcess.getSyncEncScookie(originalCookie));
		urlConn.connect();
		return urlConn;
	}
	
	private void sendWarningMsg(int errorCode)
	{
		if(mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()){
			Message errormsg = mMainProcessHandler.obtainMessage(10);
			errormsg.arg1 = errorCode;
			errormsg.sendToTarget();
		}
	}
	/**
	 * The caller picks msgCode: 6 for the final packet's result, 9 for intermediate results.
	 */
	private void sendNoticeMsg(List<List<String>> parsedResult, int msgCode){
		/*
		 * 将解析出的结果发给主控端
		 */
		if(mMainProcessHandler != null && myMainProcess != null && myMainProcess.isThreadRunning()){
			Message errormsg = mMainProcessHandler.obtainMessage(msgCode);
			errormsg.obj = parsedResult;
			errormsg.sendToTarget();
		}
	}
	
	//wifi下错误日志足够大时上传
	private void sendErrLogs() {
		String tempNetType = myMainProcess.getNetType();
		long tempFileSize = CommonUtils.getFileSize(CommonUtils.sNetworkAudioErrFilePath);
		if(tempNetType.equals("wifi") && tempFileSize >= 10240L) {
			new Thread(new UploadErrorLog(CommonUtils.sNetworkAudioErrFilePath, myMainProcess)).start();
		}
	}
}
