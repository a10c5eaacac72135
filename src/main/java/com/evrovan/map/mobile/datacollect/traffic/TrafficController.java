/*
 * Buffers location fixes as comma-separated records, flushes them in batches as an encoded binary
 * payload over HTTP POST, and retries failed posts from a timed queue. addLocation appends on the
 * environment's worker and flushes when the batch fills or when flushInterval passes after the
 * first buffered record. flush hands a snapshot to uploadRecords, which encodes each column with
 * PolylineCodec, packs the six strings with device identifiers in serialize, and posts through
 * sendPayload. Failed payloads go to retryQueue keyed by failure time; retryHandler on the main
 * looper re-sends them until maxRetries attempts fail or maxRetryAge passes.
 */
package com.evrovan.map.mobile.datacollect.traffic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.LogCollectorMessage;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

public class TrafficController {
	
	/**
	 * Buffered records in formatLocation's six-field form; added, copied and cleared under lock so
	 * a flush never loses a record added concurrently.
	 */
	private List<String> pendingRecords = Collections
			.synchronizedList(new ArrayList<String>());

	/**
	 * Failed payloads keyed by the millisecond time they failed, which also gives their age for
	 * maxRetryAge.
	 */
	private Map<Long, DataEntry> retryQueue = Collections
			.synchronizedMap(new HashMap<Long, DataEntry>());
    /**
     * Index i is the precision argument PolylineCodec gets for column i in encodeRecords.
     */
    public static int[] precisions = new int[] { 1, 1, 0, 0, 0, 0 };
    private Object lock = new Object();
  
    private CollectorManager environment;
    
    private int batchSize = 30;
    private int flushInterval = 60000;

    private int maxRetries = 3;
    private int maxRetryAge = 300000;

    /**
     * Set while an upload task is pending or running; the flush timer then waits another interval
     * instead of starting a second upload.
     */
    private volatile boolean uploading = false;

    private int version = 1;
    
    
    private Handler flushHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Fires flushInterval after the first record entered an empty buffer; with an empty
            // buffer it does nothing and the next addLocation re-arms the timer.
            if(msg.what == 0){
				if (!uploading && pendingRecords.size() > 0) {
					flush();
				} else if (pendingRecords.size() > 0) {
					sendEmptyMessageDelayed(0, flushInterval);
				}
			}
        }
    };
    private void flush() {
        ArrayList<String> flushRecords = new ArrayList<String>();
        synchronized (lock) {
            flushRecords.addAll(pendingRecords);
            pendingRecords.clear();
        }
        uploadRecords(flushRecords);
    }
    
    private Handler retryHandler = new Handler(Looper.getMainLooper()){

    	@Override
    	public void handleMessage(Message msg){

    		super.handleMessage(msg);
    		if(environment !=null){
    			final long taskId=msg.getData().getLong("task_id");
    			long now=System.currentTimeMillis();
    			// The task id is the failure time, so with the default 300000 ms an entry that
    			// failed at t is dropped at the first check at or after t+300000.
    			if(now -taskId >=maxRetryAge){
    				Logger2.info("TrafficController", "the data will be removed for it has up to Max time allow to retry");
					retryQueue.remove(taskId);
				}else{
					// The send runs on the environment's worker so the network call stays off the
					// main looper.
					environment.executeTask(
							new Runnable(){
								public void run(){
									retrySend(taskId);
								}								
							}
							);	
				}
    		}
    	}
    	
    };
    
    public void addLocation(final LocationInfo location) {
        if (environment == null) {
            return;
        }

        if (location == null) {
            return;
        }

        environment.executeTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Only the first record of a batch restarts the timer, so later records do not
                    // push the flush further out.
                    if (pendingRecords.size() == 0) {
                        flushHandler.removeMessages(0);
                        flushHandler.sendEmptyMessageDelayed(0, flushInterval);
                    }

                    pendingRecords.add(formatLocation(location));

                    // With the default batchSize of 30, the 30th record flushes at once; flush
                    // takes the same lock again, which Java monitors allow.
                    if (pendingRecords.size() >= batchSize) {
                        flush();
                    }
                }
            }
        });
    }
    /**
     * Transposes records into six column arrays and polyline-encodes each, yielding the six
     * strings serialize packs. A record that fails to parse, e.g. one with fewer than six fields,
     * makes the whole batch return null.
     */
    private byte[] encodeRecords(ArrayList<String> records) {
    	ArrayList<String> datas = new ArrayList<String>();
        if (records == null || records.size() <= 0) {
            return null;
        }

        try {
            int count = records.size();
            // column 1=longitude
            double[] data1 = new double[count];
            // column 2=latitude
            double[] data2 = new double[count];
            // column 3=sportSpeed
            double[] data3 = new double[count];
            // column 4=sportAngle
            double[] data4 = new double[count];
            // column 5=location time
            long[] data5 = new long[count];
            //column 6 =locationAccuracy
            double[] data6=new double[count];
            int index = 0;
            for (String line : records) {
                String[] col = line.split(",");
                data1[index] = Double.parseDouble(col[0]);
                data2[index] = Double.parseDouble(col[1]);
                data3[index] = Double.parseDouble(col[2]);
                data4[index] = Double.parseDouble(col[3]);
                data5[index] = Long.parseLong(col[4]);
                data6[index] = Double.parseDouble(col[5]);
                index++;
            }
            datas.add(PolylineCodec.encodeDoubles(data1, precisions[0]));
            datas.add(PolylineCodec.encodeDoubles(data2, precisions[1]));
            datas.add(PolylineCodec.encodeDoubles(data3, precisions[2]));
            datas.add(PolylineCodec.encodeDoubles(data4, precisions[3]));
            datas.add(PolylineCodec.encodeLongs(data5, precisions[4]));
            datas.add(PolylineCodec.encodeDoubles(data6, precisions[5]));            
            return serialize(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    
    /**
     * If environment is null the snapshot is discarded; when encoding returns null the batch is
     * dropped without a retry entry. The finally block clears uploading on every path, including
     * that early return.
     */
    private void uploadRecords(final ArrayList<String> records) {
        if (records == null || records.size() <= 0) {
            return;
        }

        if(environment != null){
           uploading = true;
           environment.executeTask(new Runnable() {
                @Override
                public void run() {
                	try {      
						byte[] data = encodeRecords(records);
						if (data == null) {
							return;
						}
					
						Logger2.info("TrafficController", "sendData()...");
						boolean uploadSuccess = sendPayload(data);
						// 2)if the data send success ,nothing to do ,else repost it to retry queue
						if (uploadSuccess) {
							Logger2.info("TrafficController", "upLoad Success..");                   
						} else {
							Logger2.info("TrafficController", "upLoad failer..");
							saveForRetry(data);
						}                    
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						uploading = false;
					}
                }
            });
        }
    }
    
    private void saveForRetry(byte[] payload) {
		if (payload == null) {
			return;
		} 
		
		synchronized(lock){
			// Two failures in the same millisecond share a key, and the later put replaces the
			// earlier entry.
			long now=System.currentTimeMillis();          	
			if (retryQueue != null) {
				DataEntry data = new DataEntry();
				data.setPayload(payload);
				data.setRetryCount(0);
				data.setTaskId(now);
				retryQueue.put(now, data);
				scheduleRetry(now);
			}
		}		
	}

    /**
     * Each retry waits one flushInterval; the bundle carries the key because the handler has
     * nothing else to find the entry by.
     */
    private void scheduleRetry(long now) {
        android.os.Message msg=new android.os.Message();
        Bundle bd=new Bundle();
        bd.putLong("task_id", now);
        msg.setData(bd);
    	retryHandler.sendMessageDelayed(msg, flushInterval);
    }
    
    /**
     * With maxRetries 3, failed counts go 0 to 1 to 2, and the failure at count 2 removes the
     * entry, so three retries follow the first failed upload; with 0 the count never matches and
     * only the age check ends it.
     */
    private void retrySend(long now){
    	/**
    	 * 1)read the data from the retry queue according to the taskId
    	 * 2)send the data again
    	 * 3)if the data send sucess,remove it,elsetry again
    	 */
    	Logger2.info("TrafficController", "do reTry send data..");
    	boolean SendSuccess=false;
    	if(retryQueue != null){
    		DataEntry data=retryQueue.get(now);
    		if(data != null){
    			byte[] payload=data.getPayload();
    			SendSuccess=sendPayload(payload);
    			if(SendSuccess){
    				Logger2.info("TrafficController", "retry send data success..");
    				retryQueue.remove(now);
    			}else{
    				Logger2.info("TrafficController", "retry send data failer..");
    				int RetryCount=data.getRetryCount();
    				if(RetryCount == maxRetries-1){
    					retryQueue.remove(now);
    				}else{    					
    					RetryCount++;
    					data.setRetryCount(RetryCount);
    					scheduleRetry(now);
    				}
    			}
    			return;
    		}
    	}
    	Logger2.info("TrafficController", "there is no data to retry..");
    }

    private  boolean sendPayload(byte[] payLoad){
    	
    	if(payLoad==null){
    		return false;
    	}
    	// Success means post returned without throwing; its result is not inspected here.
    	boolean result=true;
    	Logger2.info("TrafficController", "send data:"+payLoad);
    	try {    		
    		// Body is this text prefix followed by the raw payload bytes, e.g. channel abc and
    		// version 1 give the 17-byte prefix pd=abc&pv=1&info=, so the payload starts at index
    		// 17.
    		String temp="pd="+this.environment.getChannel()+"&pv="+String.valueOf(getVersion())+"&info=";
    		byte[] first=temp.getBytes();
    		int count1=first.length;
    		int count2=payLoad.length;
    		byte[] all=new byte[count1+count2];
    		for(int i =0;i<count1;i++){
    			all[i]=first[i];
    		}
    		int j=count1;
    		for(int i=0;i<count2;i++){
    			all[j]=payLoad[i];
    			j++;
    		}
    		HttpClient2 httpClient=new HttpClient2();
    		String url="http://pb.collector.example/pv.gif?uigs_productid=go2map_traffic_collector";	    			
    		ByteArrayEntity be=new ByteArrayEntity(all);
    		httpClient.post(url, be);
    		
		} catch (Exception e) {
			e.printStackTrace();
			result=false;
			Logger2.info("TrafficController", "send data exception:"+e);
		}
    	return result;
    }
    

    /**
     * Field order must match the column indexes encodeRecords parses: x, y, speed, bearing, time,
     * accuracy.
     */
    private String formatLocation(LocationInfo location) {
        StringBuilder sb = new StringBuilder();
        sb.append(location.getLocation().getX()).append(",")
                .append(location.getLocation().getY()).append(",")
                .append(location.getSpeed()).append(",")
                .append(location.getBearing()).append(",")
                .append(location.getTime()).append(",")
                .append(location.getAccuracy());
        return sb.toString();

    }

    public int getVersion() {
        return version;
    }
    /**
	 * @return the environment
	 */
	protected CollectorManager getEnvironment() {
		return environment;
	}  
	public void setBatchSize(int batchSize){
		this.batchSize = batchSize;
	}
	
	public void setFlushInterval(int flushInterval) {
		this.flushInterval = flushInterval;
	}
	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}
	public void setMaxRetryAge(int maxRetryAge) {
		this.maxRetryAge = maxRetryAge;
	}
	
    public TrafficController(CollectorManager manager){
    	environment=manager;
    }   
	
    /**
     * Adds the six encoded column strings in order as log data, along with identifiers from
     * environment, and returns the built message's bytes; null for an empty list.
     */
    public byte[] serialize(ArrayList<String> records){     
		if (records==null || records.size()==0){
			return null;
		}
		LogCollectorMessage.TrafficLogInfo.Builder level=LogCollectorMessage.TrafficLogInfo.newBuilder();
		level.setDeviceId(this.environment.getAndroidId());
		level.setVerSionCode(this.environment.getAppVersion());
		level.setUvid(this.environment.getDeviceId());
		try {
			for(int i=0;i<records.size();i++){
				level.addLogData(records.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		} 
		return level.build().toByteArray();
		
	}

}
