/*
 * Shared constants: integer on/off mode flags, the unique-id key name and the message level set.
 */
package teldavik.com.global.messagecentral;

public class TeldaVikMessageContants {
	public static final int MODE_ON = 1;
	public static final int MODE_OFF = 0;
	
	public static final String UNIQUE_ID_KEY = "uniqueId";
	
	

	public enum MessageLevel {
		HUI_LOW, MEDIA, NAVI, HUI_HIGH
	};

}
