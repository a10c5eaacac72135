package teldavik.com.global;

public class TypeConvert 
{
	
	/**
	 * boolean converts to integer
	 */
	public static int BooleanTOInt(boolean val)
	{
		return val?1:0;
	}
	
	/**
	 * integer converts to boolean
	 */
	public static boolean IntTOBoolean(int val)
	{
		return val != 0;
	}
	
	/**
	 * boolean converts to byte
	 */
	public static byte BooleanTOByte(boolean val)
	{
		return (byte) (val?1:0);
	}
	
	/**
	 * unsigned byte copy to unsigned short
	 */
	public static void Typememcpy(short[] desbuffer, byte[] srcbuffer, int len)
	{
		for(int i=0; i< len/2 ; i++)
		{
            desbuffer[i] = ByteToShort(srcbuffer[2*i+1], srcbuffer[2*i]);
		}
	}
	/**
	 * unsigned short array  to unsigned  byte array
	 */
	public static byte[] ShortArrayToByte( short[] src )
	{
		int len = src.length;
		byte[] b = new byte[len*2];
		
		for(int i=0; i< len ; i++)
		{
           b[2*i]   =  (byte)((ToUnsignedInt(src[i])) &  0xFF);
           b[2*i+1] =  (byte)((ToUnsignedInt(src[i]) >> 8) &  0xFF);
		}
		
		return b;
	}
	
	/**
	 * unsigned byte array  to unsigned  short array
	 */
	public static short[] ByteArrayToShort( byte[] src )
	{
		int len = src.length;
		short[] b = new short[len/2];
		
		for(int i=0; i< len/2 ; i++)
		{
			b[i] = (short) ((ToUnsignedByte(src[2*i])) + ((ToUnsignedByte(src[2*i+1])) << 8));
		}
		
		return b;
	}
	
	/**
	 * unsigned short  to unsigned  byte array
	 */
	public static byte[] ShortToByte( short i)
	{
		byte buffer[] = new byte[2];

		buffer[0] =  (byte) ((ToUnsignedInt(i)) &  0xFF);
		buffer[1] =  (byte) ((ToUnsignedInt(i) >> 8) &  0xFF);
		
		return buffer;
	}
	
	/**
	 * signed byte to unsigned value
	 */
	public static short ToUnsignedByte(byte b)
	{
		short num = (short)(b & 0xFF);
		
		return num;
	}
	
	/**
	 * signed int to unsigned value
	 */
	public static long ToUnsignedInt(int a)
	{
		long num = a & 0xFFFFFFFFL;
		
		return num;
	}
	
	/**
	 * signed short to unsigned value
	 */
	public static int ToUnsignedShort(short a)
	{
		int num = a & 0xFFFF;
		
		return num;
	}
	
	/**
	 * four byte to unsigned int
	 */
	public static int ByteToInt(byte b1, byte b2, byte b3,byte b4)
	{
		return (ToUnsignedByte(b1) | 
	               ToUnsignedByte(b2) << 8 |
	               ToUnsignedByte(b3) << 16 |
	               ToUnsignedByte(b4) << 24);
	}
	
	/**
	 * two byte to unsigned short
	 */
	public static short ByteToShort(byte b1, byte b2)
	{
		return (short) (ToUnsignedByte(b1) + (ToUnsignedByte(b2) << 8));
	}
	
	/**
	 * unsigned short copy to byte array
	 */
	
	public static byte[] UnsignedTypecpy(short x)
	{
        int temp = ToUnsignedShort(x);
        byte[] b = new byte[2];
        
		b[0] = (byte)((temp & 0xFF00) >> 8);
		b[1] = (byte)(temp & 0x00FF);
		
		return b;
	}
	
	/**
	 * memory set
	 */
	
	public static void memset(byte[] buffer, int offset, int len)
	{
		for(int i=0; i< len ; i++)
		{
			buffer[i+offset] = 0;
		}
	}
	
	/**
	 * memory copy
	 */
	
	public static void memcpy(byte[] desbuffer, byte[] srcbuffer, int desoffset, int srcoffset, int len)
	{
		for(int i=0; i< len ; i++)
		{
			desbuffer[i+desoffset] = srcbuffer[i + srcoffset];
		}
	}
	
	/**
	 * min
	 */
	public static int min(int a, int b)
	{
		return (a < b)? a:b;
	}
	
	/**
	 * move buffer  data
	 */
	

	public static void memoveToHead(byte[] buffer, int offset, int	len)
	{
        for(int i =0; i < len; i++)
        {
        	buffer[i] = buffer[ i + offset];
        }
	}
	
	/**
	 * compare two buffer
	 */
	
	public static boolean memcomp(byte[] buffer1, byte[] buffer2, int len)
	{
		for(int i=0; i< len ; i++)
		{
			if(buffer1[i] != buffer2[i])
				return false;
		}
		
		return true;
	}
	
	/**
	 * compare his buffer
	 */
	public static boolean UnsignedTypecomp(byte hisbuffer[], short num)
	{
       return (short) ((ToUnsignedByte(hisbuffer[0]) << 8) + ToUnsignedByte(hisbuffer[1])) == num;
	}
	
	/**
	 * get check sum number,which length includes checksum
	 */
	public static short CalCheckSum(byte[] data, byte len)
	{
		short val =0;
		
		for(int i =0; i<len - 2; i++)
		{
			val += ToUnsignedByte(data[i]);
		}
		
		return val;
	}
	
	/**
	 * formats a count of seconds as mm:ss or hh:mm:ss
	 */
	public static String Time2String(int ms)
	{
		int  min = ms / 60;
		int  hour,sec;
		sec = ms % 60;
		if(min == 0)
			return "00"+":"+String.format("%02d", sec);
		else if(min > 0 && min < 60)
			return String.format("%02d", min) + ":"+String.format("%02d", sec);
		else
		{
			hour = min / 60;
			min = min % 60;
			
			return String.format("%02d", hour)+":"+String.format("%02d", min)+":"+String.format("%02d", sec);
		}
	}
	
	/**
	 * get max number
	 */
	public static int max(int x, int y)
	{        
	        return x > y ? x : y;
	}
}
