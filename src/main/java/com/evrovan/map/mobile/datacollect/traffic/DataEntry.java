/*
 * Holds one failed upload for retrying: the encoded bytes, the task id that TrafficController also
 * uses as its retry-queue key, and how many retries have failed.
 */
package com.evrovan.map.mobile.datacollect.traffic;

public class DataEntry {
		private long taskId ;
		private byte[] payload;
		private int retryCount=0;
		public void setTaskId(long taskId) {
			this.taskId = taskId;
		}
		public byte[] getPayload() {
			return payload;
		}
		public void setPayload(byte[] payload) {
			this.payload = payload;
		}		
		public void setRetryCount(int retryCount) {
			this.retryCount = retryCount;
		}
		/**
		 * @return the _count
		 */
		public int getRetryCount() {
			return retryCount;
		}
		public String toString(){
			return "_id is:"+taskId+".. _content is:"+payload+".. _count is:"+retryCount;
		}
			
	}
