/*
 * Builds PreparedLineString geometries from point lists or encoded strings, and holds the decoders
 * they use. Encoded points are x,y pairs. Each pair is written as deltas in 5-bit chunks offset by
 * 63, and each delta is added to a running total. Each level char maps to its code minus 64.
 * getWalkLineString decodes with GMDecodeCoordinates, while the string form of getLineString uses
 * decodePoints, which also skips a char after an escaped backslash. A null or blank points input
 * gives null, and absent levels give a line with null levels.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LineStringUtil {
	
	public static PreparedLineString getLineString(final List<Coordinate> points,List<Integer> levels) {
		if (points == null) {
			return null;
		}
		PreparedLineString lineString = null;
		// An empty level list is handled like null, so the line gets no levels.
		if (levels != null && levels.size()>0) {
			lineString = new PreparedLineString(LineString.createFromList(points),
					decodeLevels(levels));
		} else {
			lineString = new PreparedLineString(LineString.createFromList(points), null);
		}
		return lineString;
	}
	
	public static PreparedLineString getLineString(final String points, final String levels) {
			// NullUtils.isNull also treats blank strings and the literal text "null" as absent.
			if (NullUtils.isNull(points)) {
				return null;
			}
			PreparedLineString lineString = null;
			if (NullUtils.isNull(levels)) {
				lineString = new PreparedLineString(LineString.createFromList(decodePoints(points)), null);
			} else {
				lineString = new PreparedLineString(LineString.createFromList(decodePoints(points)),
						decodeLevels(levels));
			}
			return lineString;
	}
	
	/**
	 * 解析步行点串和权重串
	 */
	public static PreparedLineString getWalkLineString(final String points, final String levels) {
		if (NullUtils.isNull(points)) {
			return null;
		}
		PreparedLineString lineString = null;
		if (NullUtils.isNull(levels)) {
			lineString = new PreparedLineString(LineString.createFromList(GMDecodeCoordinates(points)), null);
		} else {
			lineString = new PreparedLineString(LineString.createFromList(GMDecodeCoordinates(points)),
					decodeLevels(levels));
		}
		return lineString;
	}

	/**
	 * 按无符号字符解析点串，坐标逐点累加
	 */
	private static List<Coordinate> GMDecodeCoordinates(String encoding) {
		// Each chunk's low five bits go in at increasing shifts, and a chunk below 0x20 ends the
		// number. Bit 0 of the result is the sign, so odd values become ~(result >> 1). Example:
		// 'A' is 65, minus 63 gives 2, which is even, so the delta is 1; '@' gives 1, which is
		// odd, so the delta is ~0 = -1.
		List<Coordinate> coordinateList = new ArrayList<Coordinate>();
		int len = encoding.length();
		float val_x = 0;
		float val_y = 0;
		int idx = 0;
		while (idx < len) {
			int shift = 0;
			int result = 0;

			while (true) {
				int tmp = getUnsignedChar(encoding.charAt(idx++)) - 63;
				result |= (tmp & 0x1f) << shift;
				shift += 5;
				// The x loop also stops at the end of the string, so a truncated final value is
				// used as far as it was read.
				if (tmp < 0x20 || idx >= len) {
					break;
				}
			}
			int runlength = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			val_x += runlength;

			shift = 0;
			result = 0;
			// If the string ends right after x, this loop doesn't run and y gets a delta of 0, so
			// the point is still added.
			while (idx < len) {
				int tmp = getUnsignedChar(encoding.charAt(idx++)) - 63;
				result |= (tmp & 0x1f) << shift;
				shift += 5;

				if (tmp < 0x20) {
					break;
				}
			}

			runlength = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			val_y += runlength;

			// Coordinates are the raw accumulated integers stored as floats; no precision factor
			// is applied.
			Coordinate coordinate = new Coordinate(val_x, val_y);
			coordinateList.add(coordinate);
		}
		return coordinateList;
	}
	
	/**
	 * 编码点串
	 * 
	 */
	public static String encodePoints(double[] $Coordinates,int $NumLevels,boolean escapeDel) {
		// Scales each x,y pair by 10^NumLevels, truncating toward zero, and writes the difference
		// from the previous point. Each difference is shifted left, inverted if negative, then
		// emitted low 5 bits first, with 0x20 marking more chunks and 63 added to each. Example: x
		// = 0.5 at one level gives 5; shifted, that is 10, which becomes the single char 'I'. With
		// escapeDel a backslash char is written twice. An odd-length array ignores its last value.
		StringBuffer $StringBuffer=new StringBuffer();
		int $Longitude;int $Latitude;int $Char;double $Factor=1;
		for ( int i = 0; i < $NumLevels; i++ ) $Factor *= 10;
		int $NumPoints=$Coordinates.length/2;
		int $LastLatitude=0;int $LastLongitude=0;
		for ( int $i=0; $i < $NumPoints; $i++ )
		{
			StringBuffer $StringBuffer1=new StringBuffer();
			$Longitude=(int)($Coordinates[$i*2] * $Factor);
			int $Diff=$Longitude - $LastLongitude;
			$Diff <<= 1;
			if ( $Diff < 0 ) $Diff = ~$Diff;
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
			$Latitude=(int)($Coordinates[$i*2+1] * $Factor);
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
			$StringBuffer=$StringBuffer.append($StringBuffer1);
			$StringBuffer=$StringBuffer.append($StringBuffer2);
			$LastLongitude=$Longitude;
			$LastLatitude=$Latitude;
		}
		return $StringBuffer.toString();
	}
	/**
	 * 解析点串,返回Coordinate List
	 * 
	 */
	public static List<Coordinate> decodePoints(String encoding) {
		// No precision factor is divided out, so callers get the raw accumulated integers as
		// coordinates.
		List<Coordinate> coordList = new ArrayList<Coordinate>();
		float[] points = decodeFloatPoints(encoding);
		for (int i = 0; i < points.length; i += 2) {
			coordList.add(new Coordinate(points[i], points[i + 1]));
		}
		return coordList;
	}

	/**
	 * 解析点串,返回含有float数组
	 * 
	 */
	public static float[] decodeFloatPoints(String encoding) {
		double[] pointsDouble = decodeDoublePoints(encoding);
		float[] points = new float[pointsDouble.length];
		for (int ii = 0; ii < pointsDouble.length; ii++) {
			points[ii] = (float) pointsDouble[ii];
		}
		return points;
	}

	/**
	 * 解析点串,返回含有double数组
	 * 
	 */
	public static double[] decodeDoublePoints(String encoding) {
		int len = encoding.length();
		Vector pointsList = new Vector();
		int idx = 0;
		// 转义字符之后多跳过一个字符
		int hex_escape_del = 29;
		int x = 0, y = 0;
		while (idx < len) {
			int shift = 0;
			int result = 0;
			// This loop has no length check, so a string that ends mid-number throws
			// StringIndexOutOfBoundsException.
			while (true) {
				int tmp = encoding.charAt(idx++) - 63;
				if (tmp == hex_escape_del) {
					idx++;
				}
				result |= (tmp & 0x1f) << shift;
				shift += 5;
				if (tmp < 0x20) {
					x += (result & 1) == 1 ? ~(result >> 1) : (result >> 1);
					break;
				}
			}
			shift = 0;
			result = 0;
			// If x ends the string, y keeps its previous total and the pair is still emitted.
			while (idx < len) {
				int tmp = encoding.charAt(idx++) - 63;
				if (tmp == hex_escape_del) {
					idx++;
				}
				result |= (tmp & 0x1f) << shift;
				shift += 5;

				if (tmp < 0x20) {
					break;
				}
			}
			y += (result & 1) == 1 ? ~(result >> 1) : (result >> 1);
			pointsList.add(new Integer(x));
			pointsList.add(new Integer(y));
		}
		double[] points = new double[pointsList.size()];
		for (int ii = 0; ii < pointsList.size(); ii++) {
			points[ii] = (((Integer) pointsList.elementAt(ii)).intValue()) / (1.0d);
		}
		return points;

	}

	/**
	 * 解析权重串
	 * 
	 */
	public static int[] decodeLevels(String encoding) {
		int[] levels = new int[encoding.length()];
		for (int i = 0; i < encoding.length(); i++) {
			// The output has one level per char, so '@' becomes 0 and 'A' becomes 1.
			levels[i] = encoding.charAt(i) - 64;
		}
		return levels;
	}
	
	public static int[] decodeLevels(List<Integer> levelList){
		if(levelList == null){
			return null;
		}
		int[] levels = new int[levelList.size()];
		for (int i = 0; i < levelList.size(); i++) {
			int level = levelList.get(i);
			// Negative levels are clamped to 0; larger values pass through unchanged.
			if(level < 0){
				level = 0;
			}
			levels[i] = level;
		}
		return levels;
	}
	
	public static int getUnsignedChar(char ch) {
		int value = (int) ch;
		// A Java char is already an unsigned 16-bit value, so the mask leaves it unchanged.
		return value & 0xffff;
	}
	
	public static String getValidStr(String str) {
		if(NullUtils.isNull(str)) {
			str = "";
		}
		return str;
	}
	
	
	/**
	 * Turns each level from 0 to 18 into a mask with bits level through 18 set. For example, level
	 * 16 gives 0x10000 | 0x20000 | 0x40000 = 0x70000. Levels above 18 give 0, and null or empty
	 * arrays are returned as passed.
	 */
	public static int[] getLevelBitMaps(int[] levels) {
		if(levels == null || levels.length == 0) {
			return levels;
		}
		int len = levels.length;
		int[] bitMaps = new int[len];
		for(int i = 0; i < len; i ++) {
			int levelBitMap = 0;
			int level = levels[i];
			for(int j = 18; j >= level; j --) {
				levelBitMap = levelBitMap | (1 << j);
			}
			bitMaps[i] = levelBitMap;
		}
		
		return bitMaps;
	}
	
}
