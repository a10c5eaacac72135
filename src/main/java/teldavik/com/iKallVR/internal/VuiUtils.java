/*
 * Packs a String array into one "#"-joined string and splits it back; a null argument gives null
 * in both directions.
 */
package teldavik.com.iKallVR.internal;

public class VuiUtils {

	private static final String SEPARATOR = "#";
	
	public static String transArrayToSingle(String[] types){
		String typeAsStr = null;
		if(types == null) return typeAsStr;
		
		int len = types.length;
		// For example {"a","b"} gives "a#b"; an empty array returns null.
		if(len > 1){
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<len; i++){
				sb.append(types[i]);
				if(i != len-1){
					sb.append(SEPARATOR);
				}
			}
			typeAsStr = sb.toString();
		}else if(len == 1){
			typeAsStr = types[0];
		}
		
		return typeAsStr;
	}
	
	public static String[]  transSingleToArray(String type){
		String[] typeAsArray = null;
		if(type != null){
			// An element that itself held "#" comes back as extra parts.
			typeAsArray = type.split(SEPARATOR);
		}
		return typeAsArray;
	}
	
}
