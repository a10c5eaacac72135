/*
 * Encodes and decodes numeric point and level sequences as compact strings. Points are scaled by a
 * power of ten and delta-encoded against the previous value. The sign goes into bit 0, and values
 * are written low 5 bits first, each chunk plus 63, with 0x20 flagging that more follow. Levels
 * take one char each, value plus 64. Pair variants read arrays as alternating x,y, while the
 * integer and long variants keep a single running total over a flat sequence. encode builds
 * per-level thresholds, thins the points with PolylineThinner and encodes what remains.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.EncodedPolyline;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.PolylineThinner;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.ThinnedPolyline;

import java.util.ArrayList;
import java.util.Vector;

public class PolylineEncoder {
	
	/**
	 * 编码点,点用x,y表示
	 * 
	 * @param $Coordinates
	 *            点数组
	 * @param $NumLevels
	 *            精度
	 * @return 编码后的字符串
	 */
	public static String encodePoints(double[] $Coordinates,
			int $NumLevels,boolean escapeDel) {
		StringBuffer $StringBuffer=new StringBuffer();
		int $Index=0;
		int $Longitude;int $Latitude;int $Char;double $Factor=1;
		for ( int i = 0; i < $NumLevels; i++ ) $Factor *= 10;
		
		int $NumPoints=$Coordinates.length/2;
		int $LastLatitude=0;int $LastLongitude=0;
		while ( $Index < $NumPoints )
		{
            StringBuffer $StringBuffer1=new StringBuffer();
			// Math.round rounds to the nearest integer, so 1.26 at one level becomes 13 and -1.25
			// becomes -12.
			$Longitude=(int)Math.round($Coordinates[$Index*2] * $Factor);
			int $Diff=$Longitude - $LastLongitude;
			// The shift and inversion store the sign in bit 0. For example, a diff of -3 becomes
			// -6, then ~(-6) = 5, while a diff of 3 becomes 6.
			$Diff <<= 1;
			if ( $Diff < 0 ) $Diff = ~$Diff;
			// Each pass emits the low 5 bits with 0x20 set to mark a continuation. The final chunk
			// is below 0x20 and ends the number.
			while ( $Diff >= 0x20 )
            {
				$Char = (0x20 | ($Diff & 0x1f)) + 63;
                // 转义反斜杠
                if(escapeDel&&$Char=='\\') $StringBuffer1=$StringBuffer1.append((char)$Char);
				$StringBuffer1=$StringBuffer1.append((char)$Char);
                $Diff >>= 5;
            }
			$Char = $Diff + 63;
            if(escapeDel&&$Char=='\\') $StringBuffer1=$StringBuffer1.append((char)$Char);
            $StringBuffer1=$StringBuffer1.append((char)$Char);

            StringBuffer $StringBuffer2=new StringBuffer();
			$Latitude=(int)Math.round($Coordinates[$Index*2+1] * $Factor);
             $Diff=$Latitude - $LastLatitude;
			$Diff <<= 1;
			if ( $Diff < 0 ) $Diff = ~$Diff;
			while ( $Diff >= 0x20 )
            {
				$Char = (0x20 | ($Diff & 0x1f)) + 63;
                if(escapeDel&&$Char=='\\') $StringBuffer2=$StringBuffer2.append((char)$Char);
				$StringBuffer2=$StringBuffer2.append((char)$Char);
                $Diff >>= 5;
            }
			$Char = $Diff + 63;
            if(escapeDel&&$Char=='\\') $StringBuffer2=$StringBuffer2.append((char)$Char);
            $StringBuffer2=$StringBuffer2.append((char)$Char);
            // For each point, the longitude chunks are written before the latitude chunks.
            $StringBuffer=$StringBuffer.append($StringBuffer1);
			$StringBuffer=$StringBuffer.append($StringBuffer2);
            $LastLongitude=$Longitude;
			$LastLatitude=$Latitude;
            $Index++;
		}
		return $StringBuffer.toString();
	}
	/**
	 * 编码权重串
	 * 
	 * @param $NumLevels
	 *            权重数组
	 * @return 编码后的字符串
	 */
	public static String encodeLevels(int[] $NumLevels) {
		StringBuffer $StringBuffer=new StringBuffer();
		for ( int i=0; i < $NumLevels.length; i++ )
		{
			// Adding 64 maps level 0 to '@' and level 1 to 'A'.
			$StringBuffer=$StringBuffer.append((char)($NumLevels[i] + 64));
		}
		return $StringBuffer.toString();
	}

    /**
	 * 解析点串 返回含有float数组
	 */
	public static float[] decodeFloatPoints(String encoding)  {
		double[] pointsDouble=decodeDoublePoints(encoding);
		float[] points=new float[pointsDouble.length];
		for(int ii=0;ii<pointsDouble.length;ii++){
			  points[ii]=(float)pointsDouble[ii];
		}
		return points;
	}
    /**
     * 解析点串 返回含有double数组
     */
	public static double[] decodeDoublePoints(String encoding) {

		int len = encoding.length();
		Vector pointsList=new Vector();
		int idx = 0;
		int tmp=0;int x=0,y=0;
		// 转义字符之后多跳过一个字符
		int hex_escape_del = 29;
		while (idx < len)
		{
			int shift=0;
			int result=0;
			while(true)
			{
				// This decoder has no escapeDel flag: a chunk equal to 29 (backslash, 92 - 63)
				// always skips the following char, which matches encoder output produced with
				// escapeDel on.
				tmp = encoding.charAt(idx++) - 63;
				if(tmp==hex_escape_del)
					idx++;
				result |= (tmp & 0x1f) << shift;
				shift += 5;
				if (tmp < 0x20)
				{
					x += ((result & 1)==1) ? ~(result >> 1) : (result >> 1);
					break;
				}
			}
			shift=0;
			result=0;
			// Neither loop checks the length, so a truncated string throws
			// StringIndexOutOfBoundsException.
			while(true)
			{
				tmp = encoding.charAt(idx++) - 63;
				if(tmp==hex_escape_del)
					idx++;
				result |= (tmp & 0x1f) << shift;
				shift += 5;
				if (tmp < 0x20)
					break;
			}
			y += ((result & 1)==1) ? ~(result >> 1) : (result >> 1);

            pointsList.add(new Integer(x));
            pointsList.add(new Integer(y));
        }
        double[] points=new double[pointsList.size()];
        for(int ii=0;ii<pointsList.size();ii++){
            points[ii]=(((Integer)pointsList.elementAt(ii)).intValue())/(1.0d);
        }
		return points;

	}

	/**
	 * 解析长整型点串 返回含有double数组
	 */
	public static double[] decodeDoublePoints(String encoding, int nLevels) {
		// Decodes a flat sequence rather than pairs. Every number adds to one running long total,
		// with no escape skipping, and each total is divided by 10^nLevels. Example: "AA" gives
		// totals 1 and 2, which become 0.1 and 0.2 at nLevels 1.
		int len = encoding.length();
        Vector pointsList=new Vector();
        double factor = 1.0;
        for (int i = 0; i < nLevels; i++) {
            factor *= 10;
        }
        int idx = 0;
        int tmp;
        int shift;
        long result;
        long runLength = 0;
        while(idx < len)
        {
            shift=0;
            result=0;
            while(true)
            {
                tmp = encoding.charAt(idx++) - 63;
                // The value is cast to long before shifting, so numbers can use more than 32 bits.
                // An int shift count is taken mod 32.
                result |= (long)(tmp & 0x1f) << shift;
                shift += 5;
                if (tmp < 0x20)
                {
                    runLength += (result & 1) == 1 ? ~(result >> 1) : result >> 1;
                    pointsList.add(new Long(runLength));
                    break;
                }
            }
        }
        double[] doublePoints = new double[pointsList.size()];
        for(int ii=0;ii<pointsList.size();ii++){
            doublePoints[ii]=(((Long)pointsList.elementAt(ii)).longValue()) * 1.0 / factor;
        }
        return doublePoints;
	}

	/**
	 *
	 * 解析点串，返回含有点的ArrayList
	 *
	 */
	public static ArrayList<Coordinate> decodePoints(String $Encoded, int $NumLevels)
	{
		// Decodes x,y pairs into Coordinates divided by 10^NumLevels. The first value of each pair
		// is passed first to Coordinate. The loop stops once fewer than two chars remain, so a
		// lone trailing char is dropped. Both inner loops stop at the end of the string, and there
		// is no escape handling.
		int $Len = $Encoded.length();
		ArrayList<Coordinate> $Points = new ArrayList<Coordinate>();
		double $Factor = Math.pow((double)10, (double)$NumLevels);
		double[] $Current = { 0, 0 };
		int $Index = 0;
		int $Value;
		while ( $Index < ($Len-1) )
		{
		
			int[] ci = { 0, 0 };
			int $Shift = 0;
            while($Index<$Len)
            {
				$Value = $Encoded.charAt($Index++) - 63;
				ci[0] |= ($Value & 0x1f) << $Shift;
				$Shift += 5;
				if($Value<32)break;
			}
			$Shift = 0;
			while($Index<$Len)
			{
				$Value = $Encoded.charAt($Index++) - 63;
				ci[1] |= ($Value & 0x1f) << $Shift;
				$Shift += 5;
				if($Value<32)
                    break;
			}
			// Both deltas are applied only after both numbers of the pair have been read. The
			// chunks are assembled as ints before being added to the double totals.
			$Current[0]+=(ci[0] & 1)!=0? ~(ci[0] >> 1): (ci[0] >> 1) ;
			$Current[1]+=(ci[1] & 1)!=0? ~(ci[1] >> 1): (ci[1] >> 1) ;
			float $Latitude = (float)($Current[0] / $Factor);
			float $Longtitude = (float)($Current[1] / $Factor);
			$Points.add(new Coordinate($Latitude,$Longtitude));
        }
        return $Points;

	}

	/**
	 *返回权重数组，整型数组
	 *
	 */
	public static ArrayList<Integer> decodeNumbers(String $Encoded)
	{
		ArrayList<Integer> $Numbers = new ArrayList<Integer>();
		// Null or empty input gives an empty list, not null.
		if ( $Encoded != null && $Encoded.length() > 0 )
		{
			for ( int i = 0; i < $Encoded.length(); i++ )
			{
				int $CharCode = $Encoded.charAt(i) - 64;
				$Numbers.add(Integer.valueOf($CharCode));
			}
		}
		return $Numbers;
	}
		
	
	/**
	 * Decodes x,y pairs into a flat double array of totals divided by 10^NumLevels. The char after
	 * a 29 chunk is skipped only when escapeDel is true. Example: "AA" with NumLevels 0 gives
	 * [1.0, 1.0].
	 */
	public static double[] decodePoints(String $Encoded, int $NumLevels,boolean escapeDel)
	{
		int $Len = $Encoded.length();
		Vector $Points = new Vector();
		int $Index = 0; int $Value;
		double $Factor=1;
		for ( int i = 0; i < $NumLevels; i++ ) $Factor *= 10;
		// 转义字符之后多跳过一个字符
		int $hex_escape_del=29;int $CurrentLatitude=0,$CurrentLongitude=0;
		while ( $Index < $Len )
		{
			
			int $Result = 0;int $Shift = 0;
            while(true)
            {
				$Value = $Encoded.charAt($Index++) - 63;
                if(escapeDel&&$Value==$hex_escape_del)
					$Index++;
				$Result |= ($Value & 0x1f) << $Shift;
				$Shift += 5;
				if($Value<32)
				{
					$CurrentLongitude += ($Result & 1)==1 ? ~($Result >> 1) : ($Result >> 1) ;
					break;
				}
			}
			
			$Result = 0;
            $Shift = 0;
            while(true)
            {
				$Value = $Encoded.charAt($Index++) - 63;
                if(escapeDel&&$Value==$hex_escape_del)
					$Index++;
				$Result |= ($Value & 0x1f) << $Shift;
				$Shift += 5;
				if($Value<32)
					break;
            }
			$CurrentLatitude += ($Result & 1)==1 ? ~($Result >> 1) : ($Result >> 1) ;
			$Points.addElement(new Integer($CurrentLongitude));$Points.addElement(new Integer($CurrentLatitude));
		}		
		double[] $double=new double[$Points.size()];
		double $d;
		for ( int i = 0; i < $Points.size(); i++ )
		{
			 $d=((Integer)$Points.elementAt(i)).intValue() * 1.0;
			 $double[i]= $d/ $Factor;
		}
		return $double;
	}
	
	/**
	 * 解析权重串
	 *
	 */
	public static int[] decodeLevels(String $Encoded)
	{
		// Reverses encodeLevels by subtracting 64 from each char. A null string throws
		// NullPointerException.
		int[] $Levels = new int[$Encoded.length()];
		for ( int i = 0; i < $Encoded.length(); i++ )
		{
			$Levels[i] =($Encoded.charAt(i) - 64);
		}
		return $Levels;
	}
	
	/**
	 * Splits height across the levels: each level gets height / levels steps, and the last height
	 * % levels levels get one more. Example: height 18 with levels 4 gives 4,4,5,5, starting at
	 * 0,4,8,13. The last threshold is the one passed in; each earlier one is the next threshold
	 * times 2 raised to the next level's step count. A levels value of 0 throws
	 * ArithmeticException.
	 */
	public static EncodedPolyline encode(final double[] points,
            final int precision, int levels, final double threshold,
            int height) {
        final int tileSize = height / levels;
        final int levelsPerTile = height % levels;
        final int[] tilesPerLevel = new int[levels];
        for (int i = 0; i < tilesPerLevel.length; i++) {
            tilesPerLevel[i] = tileSize;
            if (tilesPerLevel.length - i - 1 < levelsPerTile)
                tilesPerLevel[i]++;
        }
        final int[] tileStart = new int[levels];
        tileStart[0] = 0;
        for (int i = 1; i < tileStart.length; i++) {
            tileStart[i] = tileStart[i - 1] + tilesPerLevel[i - 1];
        }
        final double threshholds[] = new double[levels];
        threshholds[levels - 1] = threshold;
        for (int i = levels - 2; i > -1; i--) {
            threshholds[i] = threshholds[i + 1] * Math.pow(2, tilesPerLevel[i + 1]);
        }
        final ThinnedPolyline thinned = PolylineThinner.thin(points, threshholds,
                tileStart);
        // The thinned points are encoded without backslash escaping, and the thinned levels are
        // encoded alongside them.
        return new EncodedPolyline(encodePoints(thinned.getPoints(), precision,false), precision,
        		encodeLevels(thinned.getLevels()));
	}
	
	/**
	 * 解析整型点串，返回含有点的 double[]
	 */
	public static double[] decodeIntegerPoints(String encoding, int numLevels){
		// Keeps one running total over a flat sequence, as the long variant does, but uses int
		// shifts and sums, so values past 32 bits wrap. Each total is divided by 10^numLevels.
		int len = encoding.length();
        Vector pointsList=new Vector();
        int idx = 0;
        double factor = 1.0;
        for (int i = 0; i < numLevels; i++) {
            factor *= 10;
        }
        int tmp;
        int shift;
        int result;
        int points;
        int runLength = 0;
        while(idx < len)
        {
            shift=0;
            result=0;
            while(true)
            {
                tmp = encoding.charAt(idx++) - 63;
                result |= (tmp & 0x1f) << shift;
                shift += 5;
                if (tmp < 0x20)
                {
                    points = (result & 1) == 1 ? ~(result >> 1) : result >> 1;
                    runLength += points;
                    pointsList.add(new Integer(runLength));
                    break;
                }
            }
        }
        double[] doublePoints = new double[pointsList.size()];
        for(int ii=0;ii<pointsList.size();ii++){
            doublePoints[ii]=(((Integer)pointsList.elementAt(ii)).intValue())/(factor);
        }
        return doublePoints;
	}
	
	/**
	 * 编码整型点串
	 * 
	 * @param dPoints
	 *            double数据类型的点
	 * @param nLevels
	 *            精度
	 * @return 编码后的字符串
	 */
	public static String encodeIntegerPoints(double[] dPoints,int nLevels){
		// Each value is scaled by 10^nLevels and truncated toward zero, and only the difference
		// from the previous scaled value is written, with no escaping. Example: [0.1, 0.3] at
		// nLevels 1 scales to 1 and 3, giving deltas 1 and 2, which encode as 'A' and 'C'.
		StringBuffer strBuffer = new StringBuffer();
		int idx = 0;
        double factor = 1.0;
        for (int i = 0; i < nLevels; i++) {
            factor *= 10;
        }
        int dPointsLen = dPoints.length;  
        int lastPos = 0;
        int diff;
		int ptB;
		StringBuffer subStr;
        while(idx < dPointsLen)
        {
        	subStr=new StringBuffer();
            ptB = (int)(factor*dPoints[idx]);
            diff = ptB - lastPos;
            diff <<= 1;
            if(diff < 0)
            {
                diff = ~diff;
            }
            while(diff >= 0x20)
            {
                int b = (0x20 | (diff & 0x1f)) + 63;
                subStr.append((char)b);
                diff >>= 5;
            }
            int b = diff + 63;
            subStr.append((char)b);
            strBuffer.append(subStr);
            lastPos = ptB;
            idx++;
        }

	    return strBuffer.toString();
	}
	
	/**
	 * 编码长整型点串
	 * 
	 * @param dPoints
	 *            长整型的点
	 * @param nLevels
	 *            精度
	 * @return 编码后的字符串
	 */
	public static String encodeLongPoints(long[] dPoints,int nLevels){
		// Works like encodeIntegerPoints but in long arithmetic. Each long is multiplied by a
		// double factor, so inputs above 2^53 lose precision before encoding.
		StringBuffer strBuffer = new StringBuffer();
		int idx = 0;
        double factor = 1.0;
        for (int i = 0; i < nLevels; i++) {
            factor *= 10;
        }
        int dPointsLen = dPoints.length;  
        long lastPos = 0;
        long diff;
        long ptB;
		StringBuffer subStr;
        while(idx < dPointsLen)
        {
        	subStr=new StringBuffer();
            ptB = (long)(factor*dPoints[idx]);
            diff = ptB - lastPos;
            diff <<= 1;
            if(diff < 0)
            {
                diff = ~diff;
            }
            while(diff >= 0x20)
            {
                // Every chunk is at most (0x20 | 0x1f) + 63 = 126, so the char cast keeps it
                // intact.
                long b = (0x20 | (diff & 0x1f)) + 63;
                subStr.append((char)b);
                diff >>= 5;
            }
            long b = diff + 63;
            subStr.append((char)b);
            strBuffer.append(subStr);
            lastPos = ptB;
            idx++;
        }

	    return strBuffer.toString();
	}
	
	/**
	 * 解析长整型点串 返回long数组
	 */
	public static long[] decodeLongPoints(String encoding,int nLevels) {
		// Accumulates the running totals as longs, then divides each by 10^nLevels and truncates
		// back to long. This undoes the scaling of encodeLongPoints, but any fraction is lost: a
		// total of 35 at nLevels 1 returns 3.
		int len = encoding.length();
        Vector pointsList=new Vector();
        int idx = 0;
        double factor = 1.0;
        for (int i = 0; i < nLevels; i++) {
            factor *= 10;
        }
        int tmp;
        int shift;
        long result;
        long points;
        long runLength = 0;
        while(idx < len)
        {
            shift=0;
            result=0;
            while(true)
            {
                tmp = encoding.charAt(idx++) - 63;
                result |= (long)(tmp & 0x1f) << shift;
                shift += 5;
                if (tmp < 0x20)
                {
                    points = (result & 1) == 1 ? ~(result >> 1) : result >> 1;
                    runLength += points;
                    pointsList.add(new Long(runLength));
                    break;
                }
            }
        }
        long[] longPoints = new long[pointsList.size()];
        for(int ii=0;ii<pointsList.size();ii++){
        	  longPoints[ii]=(long)((((Long)pointsList.elementAt(ii)).longValue())/(factor));
        }
        return longPoints;
	}

}
