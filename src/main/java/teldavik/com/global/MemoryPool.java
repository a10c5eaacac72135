/*
 * Recycles fixed-size byte buffers. PoolHelper.Obtain hands out the oldest pooled BytePool, or a
 * new one of poolSize bytes when none is pooled, and Return zeroes a buffer before queueing it for
 * reuse. Clearall, Obtain and Return share one lock.
 */
package teldavik.com.global;

import java.util.ArrayList;

public interface MemoryPool
{
	public static class BytePool
	{
		private byte[] data=null;
		private int capacity=0;
		private int length=0;
		
		private BytePool(){}
		
		public BytePool(int size)
		{
			this.capacity = size;
			data = new byte[capacity];
		}
		
		public byte[] GetBuf(){return this.data;}
		
		public int GetLen(){return this.length;}
		
		public void clear()
		{
			this.length = 0;
			
			for(int i = 0; i < this.capacity; i++)
			{
				this.data[i] = 0;
			}
		}
		
		public void filldata(byte[] data, int len)
		{
			// Copies at most capacity bytes: with capacity 32 and len 40, only 32 are copied and
			// GetLen reports 32; the source must hold at least that many bytes.
			this.length = (len > this.capacity) ? this.capacity : len;
			
			for(int i = 0; i < this.length; i++)
			{
				this.data[i] = data[i];
			}
		}
	}
	
	public static class PoolHelper
	{
		private Object lock = new Object();
		private ArrayList<BytePool> pool = new ArrayList<BytePool>();
		private int poolSize = 32;
		
		
		private PoolHelper(){}
		
		public PoolHelper(int size)
		{
			this.poolSize = size;
		}
		
		public void Clearall()
		{
			synchronized(lock)
			{
				this.pool.clear();
			}
		}
		
		public BytePool Obtain()
		{
			synchronized(lock)
			{
				if(this.pool.isEmpty())
				{
					return new BytePool(poolSize);
				}
				else
				{
					return this.pool.remove(0);
				}
			}
		}
		
		public void Return(BytePool b)
		{
			synchronized(lock)
			{
				b.clear();
				
				this.pool.add(b);
			}
		}
	}
}
