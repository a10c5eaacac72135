/*
 * Gathers the string keys for JSON requests and responses and the content provider URIs of the
 * settings store in one place, together with helpers that work on them. Reflection helpers read
 * the public static String fields of a key-holder class and return them as maps or arrays, so
 * nested classes such as DataKeys act as field lists. getSecureData and setSecureData read and
 * write name/value rows in the secure table through the ContentResolver. The public static maps
 * bootStrapMap and statsMap start empty and are filled only when an init method runs, so callers
 * must call that method before they read a map.
 */
package norderex.base.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

public class BmmDbSettings {
	
	public static final String BCI_COMMON_PAYLOAD_KEY = "payload";
	public static final String BCI_COMMON_DATETIME_KEY = "dateTime"; 
	public static final String BCI_T_BABE_CONFIG_JSON_TRIGREQ_KEY = "babeConfig";
	
	
	// Message key for provisioning
	public static final String IS_DB_INITED = "IS_INITED";
	public static final String SESSION_START_TIME_IN_MS = "SESSION_START_TIME";
	public static final String MODIFIED_BABE_STATE = "MODIFIED_BABE_STATE";
	
	// key for web service response
	public static final String MESSAGES = "listMessages";
	public static final String WHITE_LIST = "listContacts";
	public static final String WHITE_LIST_NAME = "name";
	public static final String WHITE_LIST_PHONE = "phoneNo";
	public static final String WHITE_LIST_ISD = "isdCode";
	public static final String WHITE_LIST_OUTGOING = "outgoing";

	
	// generic web service response 
	public static final String STATUS_KEY = "status";
	public static final String STATUS_FAILURE = "FAILURE";
	public static final String STATUS_SUCCESS = "SUCCESS";
	public static final String ERROR_KEY = "error";
	
	

	/**
	 * Shared, mutable state: each initBootstrapMap call assigns a new map, so a reference taken
	 * before the call keeps pointing at the old contents.
	 */
	public static HashMap<String, String> bootStrapMap = new HashMap<String, String>();
	public static HashMap<String, String> statsMap = new HashMap<String, String>();
	
	/*
	 * Common Json fields
	 */
	public static final String[] BCI_S_PROV_2_JSON_DATA_KEYS = {"provData"} ;
	public static final String[] BCI_S_ACC_JSON_DATA_KEYS = {"gps"} ;
	/**
	 * Parallel to BCI_S_ACC_JSON_GPS_VALUES: key i pairs with value i, and both arrays hold nine
	 * entries, so adding a key here needs a value at the same index there.
	 */
	public static final String[] BCI_S_ACC_JSON_GPS_KEYS = {
		"gpsType", 
		"latitude",
		"longitude" ,
		"gpsTime" ,
		"speed",
		"mcc", 
		"mnc",
		"cellId",
		"loccId"
	} ;
	/**
	 * The first entry, for gpsType, is an empty string; every later entry is the value for the key
	 * at the same index.
	 */
	public static final String[] BCI_S_ACC_JSON_GPS_VALUES = {
		"", 
		"50.812414",
		"7.163086" ,
		"2012-02-21T15:40:10" ,
		"65.2",
		"234", 
		"10",
		"4008701",
		"35628"
	} ;
	
	public static final String[] BCI_S_ACC_JSON_PAYLOAD_REQ_KEYS = {
		"dateTime",
		"modBabeState",
		"data"
	} ;
	
	public static final String[] BCI_U_USERINFO_JSON_PAYLOAD_REQ_KEYS = {
		"dateTime",
		"data"
	} ;
	
	public static final String[] BCI_U_USERINFO_JSON_DATA_KEYS = {
		"userRequest"
	} ;
	
	public static final String[] BCI_U_USERINFO_JSON_USEREQ_KEYS = {
		"userUpdate"
	} ;
	
	public static final String[] BCI_U_USERINFO_JSON_USERUPD_KEYS = {
		"user"
	} ;
	
	public static final String[] BCI_U_USERINFO_JSON_USER_KEYS = {
		"firstName",
		"lastName",
		"secondaryEmailAddress"
	} ;
	
	/**
	 * Parallel to BCI_U_USERINFO_JSON_USER_KEYS: the JSON key at index i is stored under the
	 * database key at index i, for example lastName under USER_LAST_NAME. The trailing comma adds
	 * no fourth element.
	 */
	public static final String[] BCI_U_USERINFO_DB_USER_KEYS = {
		"USER_FIRST_NAME",
		"USER_LAST_NAME",
		"USER_EMAIL2_ADDRESS",
		
	} ;
	
	
	
	/**
	 * Points to the same array object as the user-info keys rather than a copy, so writing into
	 * one array changes the other as well.
	 */
	public static final String[] BCI_U_CHANGE_PWD_JSON_PAYLOAD_REQ_KEYS = BCI_U_USERINFO_JSON_PAYLOAD_REQ_KEYS;
	
	public static final String[] BCI_U_CHANGE_PWD_JSON_DATA_KEYS = BCI_U_USERINFO_JSON_DATA_KEYS ;
	
	public static final String[] BCI_U_CHANGE_PWD_JSON_USEREQ_KEYS = {
		"changeHMIPwd"
	} ;
	
	public static final String[] BCI_U_CHANGE_PWD_JSON_HMIPWD_KEYS = {
		"oldHmiPwd",
		"newHmiPwd"
		
	} ;
	
	
	public static final String[] BCI_U_FORGET_PWD_JSON_PAYLOAD_REQ_KEYS = BCI_U_USERINFO_JSON_PAYLOAD_REQ_KEYS;
	
	public static final String[] BCI_U_FORGET_PWD_JSON_DATA_KEYS = BCI_U_USERINFO_JSON_DATA_KEYS ;
	
	public static final String[] BCI_U_FORGET_PWD_JSON_USEREQ_KEYS = {
		"forgetPwd"
	} ;
	
	public static final String[] BCI_P_PERIODIC_STATS_JSON_PAYLOAD_REQ_KEYS = {
		
		"data",
		"dateTime"
		
	} ;
	
	
	public static final String[] BCI_P_PERIODIC_STATS_JSON_DATA_KEYS = {
		
		"stats",
		"dataUsage",
		"appUsage"
		
	} ;
	
	
		
	public static final String[] BCI_P_PERIODIC_COMPOUND_JSON_DATA_KEYS = {
		
		"stats",
		"gps"
		
	} ;
	
	
	
	public static final String[] BCI_T_BABE_CONFIG_JSON_PAYLOAD_REQ_KEYS = {
		
		"data"
		
	} ;
	
	public static final String[] BCI_T_CALLERLIST_JSON_PAYLOAD_REQ_KEYS = {
		
		"dateTime"
		
	} ;
	
	

	  // Maps each public field's value to its field name
	  public static HashMap<String, String> getDbMappings(final Class classz) throws IllegalArgumentException, IllegalAccessException 
	  {
		  // getFields returns public fields, inherited ones included, in no fixed order.
		  // field.get("") ignores its argument for static fields; an instance field or a
		  // non-String field would throw. Each value becomes a key mapped to its field name, so
		  // DataKeys gives "sim1" to "PRIMARY_SIM1". If two fields share a value, the one visited
		  // last wins.
		  Field[] fields= classz.getFields();
		  HashMap<String, String> retVal = new HashMap<String, String>();
			
		  for (Field field : fields) {
		        String fName = field.getName();
		        String key =(String) field.get("");
		        String value =  fName;
		        retVal.put(key, value);
		        
		  }
		  return retVal;  
	  }
	  
	  // Maps each public field's name to its value
	  public static HashMap<String, String> getReverseDbMappings(final Class classz) throws IllegalArgumentException, IllegalAccessException
	  {
		  // The reverse of getDbMappings: field names are the keys and field values the values, so
		  // DataKeys gives "SECONDARY_IMSI" to "sim2Imsi". Field names are unique within one
		  // class, so no entry is overwritten among declared fields.
		  Field[] fields= classz.getFields();
		  HashMap<String, String> retVal = new HashMap<String, String>();
			
		  for (Field field : fields) {
		        String fName = field.getName();
		        String key =fName;
		        String value =(String) field.get("");
		        retVal.put(key, value);

		  }
		  return retVal;  
	  }
	  
	  public static String[] returnDbFields(Class classz){
		  
		  // Only names are read, never values, so unlike its siblings this method declares no
		  // checked reflection exceptions. The array length equals the number of public fields,
		  // and an empty class gives an empty array.
		  Field[] fields= classz.getFields();
		  String[] retVal = new String[fields.length];
		  
	      int i=0;
		  for (Field field : fields){
			  
		        retVal[i++]= field.getName();
		  }
		  
		  return retVal;
	  }
	  
	  public static String[] returnJsonFields(Class classz) throws IllegalArgumentException, IllegalAccessException{
		  
		  // getDeclaredFields includes non-public fields but not inherited ones. A private field
		  // would make get throw IllegalAccessException, and a field that is not a String would
		  // make the cast fail. Order is unspecified, so callers must not rely on the position of
		  // an element.
		  Field[] fields= classz.getDeclaredFields();
		  String[] retVal = new String[fields.length];
		  
	      int i=0;
		  for (Field field : fields){
			  
		        retVal[i++]= (String)field.get("");
		  }
		  
		  return retVal;
	  }
	  
	  public static String getSecureData(String key, Context context)
	  {
		  String data= null;
		  // Same string as Database.COLUMN_KEY_NAME, the column that holds the setting's name.
		  final String kEY = "name";
		  
 		  
		  // Only the value column is requested, which is why the code later reads column index 0.
		  String[] projection = new String[] {
			  Database.COLUMN_KEY_VALUE
	     	   };
		  
		  String whereClause = kEY+ "=?";
		  
		  String[] whereArgs = new String[1];
		  whereArgs[0] = key;
	    		
		 // The key goes in as a bound selection argument rather than into the clause text, so a
		 // key containing a quote still matches literally.
		 Cursor cursor = context.getContentResolver().query(
				Database.CONTENT_URI_SECURE,
				projection,
				whereClause,
				whereArgs,
				null);
		 
		 if(cursor!=null){
			 
			 // Only the first matching row is read; any further rows with the same name are
			 // ignored. Setting cursor to null after closing keeps the second check from closing
			 // it again, and a query with no rows still closes the cursor in that second check.
			 if(cursor.moveToFirst())
			 {
				 data= cursor.getString(0);
				 cursor.close();
				 cursor= null;
			 }
			 if(cursor!=null)
		     cursor.close();
			 
		 }
		 // Null when the provider returns no cursor or no row matches, so callers must handle a
		 // missing setting as null.
		 return data;
	  }
	  
	  public static void setSecureData(String key, String value, Context context)
	  {
		  final String kEY = "name";

		  ContentValues values = new ContentValues();
		  values.put(kEY, key);
		  values.put(Database.COLUMN_KEY_VALUE, value);
		  // Always inserts and never queries first; whether a second insert under the same name
		  // replaces the row or adds another depends on the provider behind the secure URI.
		  context.getContentResolver().insert(Database.CONTENT_URI_SECURE, values);    
	  }
	 
	  
	   public static void initBootstrapMap(Context context)
		 {
		 
		 bootStrapMap = new HashMap<String, String>();
		 
			 // getDeviceId and the calls after it need phone-state permission and throw
			 // SecurityException without it. With no SIM, several of them return null, and HashMap
			 // stores null values without complaint.
			 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			 String imei = tm.getDeviceId();
			 String mobileHWVersion = tm.getDeviceSoftwareVersion();
			 String simId = tm.getSimSerialNumber();
			 String imsi = tm.getSubscriberId();
			 String mobileNno = tm.getLine1Number();
			 String locale = Locale.getDefault().toString();
			 
			 // Unlike the String overload, this one sets neither BABE_ID nor BABE_HW_VERSION, so
			 // the map holds fifteen entries instead of seventeen.
			 bootStrapMap.put(BootstrapRequestKeys.CURR_BABE_STATE, "UN_BOOTSTRAPPED");
			
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_IMEI, imei);
			 bootStrapMap.put(BootstrapRequestKeys.SIM_ID, simId);
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_IMSI, imsi);
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_MSISDN, mobileNno);
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_LOCALE, locale);
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURER, "NORVAK6");
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURING_DATE, "2000-01-01 05:30:00");
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURING_LOCATION, "BERLIN");
			 // The value stored under the modem software key comes from getDeviceSoftwareVersion.
			 bootStrapMap.put(BootstrapRequestKeys.MODEM_SW_VERSION, mobileHWVersion);
			 bootStrapMap.put(BootstrapRequestKeys.MODEL_NUMBER, "90801");
			 bootStrapMap.put(BootstrapRequestKeys.MEMORY_CAPACITY, "16384");
			 bootStrapMap.put(BootstrapRequestKeys.BT_HW_ADDRESS, "BTHW-NORVAK1.0");
			 bootStrapMap.put(BootstrapRequestKeys.WIFI_HW_ADDRESS, "WIFI-NORVAK1.0");
		 }
	   
	   public static void initBootstrapMap(String id)
		 {
			 bootStrapMap = new HashMap<String, String>();
			 // Identifiers are built by prefixing the id, so id "7" gives imei "PIMEI07", imsi
			 // "PIMSI07" and msisdn "PMSISDN07"; a null id yields strings ending in "null".
			 String imei = "PIMEI0"+id;
			 String imsi = "PIMSI0"+id;
			 String mobileNno = "PMSISDN0"+id;
			
			 bootStrapMap.put(BootstrapRequestKeys.BABE_ID, id);
			 bootStrapMap.put(BootstrapRequestKeys.CURR_BABE_STATE, "UN_BOOTSTRAPPED");
			 bootStrapMap.put(BootstrapRequestKeys.BABE_HW_VERSION, "GB_CH10_HW_V02");
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_IMEI, imei);
			 bootStrapMap.put(BootstrapRequestKeys.SIM_ID, "98000000006");
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_IMSI, imsi);
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_MSISDN, mobileNno);
			 bootStrapMap.put(BootstrapRequestKeys.PRIMARY_LOCALE, "en_US");
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURER, "NORVAK6");
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURING_DATE, "2000-01-01 05:30:00");
			 bootStrapMap.put(BootstrapRequestKeys.MANUFACTURING_LOCATION, "BERLIN");
			 bootStrapMap.put(BootstrapRequestKeys.MODEM_SW_VERSION, "MODEM-NORVAK1.0");
			 bootStrapMap.put(BootstrapRequestKeys.MODEL_NUMBER, "90801");
			 bootStrapMap.put(BootstrapRequestKeys.MEMORY_CAPACITY, "16384");
			 bootStrapMap.put(BootstrapRequestKeys.BT_HW_ADDRESS, "BTHW-NORVAK1.0");
			 bootStrapMap.put(BootstrapRequestKeys.WIFI_HW_ADDRESS, "WIFI-NORVAK1.0");
		 }
		  
	   public static void initStatsMap()
		 {
		 
		 // Replaces the map on every call, so keys added by callers between calls are discarded;
		 // the eight entries below are fixed strings.
		 statsMap = new HashMap<String, String>();
		 
		 
			
			 statsMap.put(PeriodicStatsRequestKeys.STATS_DATA_CONSUMPTION,"1800 Mb");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_DATA_CONSUMPTION_SINCE_ACC_ON,"400 Mb");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_CAR_ON_TIME,"02:15:30");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_COUNT_ACC_ON,"4");
			 
			 statsMap.put(PeriodicStatsRequestKeys.STATS_COUNT_LOGIN_FAIL, "2");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_COUNT_TRIGGER,"3");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_COUNT_RECEIVED_CALLS,"2");
			 statsMap.put(PeriodicStatsRequestKeys.STATS_INTIME,"2012-02-21T15:40:10");
		 }
	   
	 /**
	  * Request keys for the second provisioning step
	  */
	  
	  public static class SecondProvisioningRequestKeys {
			
			/**
			 * Top-level request fields; the values in DataKeys are nested under the DATA key.
			 */
			public static final String BABE_ID = "babeId";
			public static final String USER_LOGIN_ID  = "userId";
			public static final String DATETIME  = "dateTime";
			public static final String MODIFIED_BABE_STATE  = "modBabeState";
			public static final String B_CV_COM_PWD  = "bCvComPwd";
			public static final String DATA  = "data";
			
			
			public static HashMap<String, String> returnDataDBMappingsa() throws IllegalArgumentException, IllegalAccessException 
			  {
				  // Maps each SIM key string to its field name, for example "sim2Imsi" to
				  // "SECONDARY_IMSI".
				  return BmmDbSettings.getDbMappings(DataKeys.class);  
			  }
			
			public static class DataKeys {
				public static final String PRIMARY_SIM1 = "sim1";
				public static final String SECONDARY_SIM2 = "sim2";
				public static final String SECONDARY_IMSI = "sim2Imsi";
				
			}
			
				
		}	
	  
	  public static class SecondProvisioningResponseKeys {
			
			public static final String MODIFIED_BABE_STATE = "modifiedBabeState";
	  }
	  
		/**
		 * Common keys for HTTP requests
		 */
	  
	  public static class HttpCommonRequestKeys {
			
			public static final String BABE_ID = "babeId";
			public static final String TOKEN = "token";
			public static final String CNONCE = "cnonce";
			public static final String USER_LOGIN_ID = "userId";
			public static final String PAYLOAD = "payload";
			
			/**
			 * Step 1 selects the step-one keys; every other value, including 0 and 2, selects step
			 * two. For step 1 the result is "passPhrase" to "USER_PASSPHRASE" and "step" to
			 * "STEP".
			 */
			public static HashMap<String, String> getNewPwdDbMappings(int step) throws IllegalArgumentException, IllegalAccessException
			  {
				  Field[] fields;
				  if(step == 1)
				  {
					   fields = NewPwdStepOneDbKeys.class.getFields();
				  }
				  else
				  {
					  fields = NewPwdStepTwoDbKeys.class.getFields();
				  }
				  
				  HashMap<String, String> retVal = new HashMap<String, String>();	
				  for (Field field : fields) {
				        String fName = field.getName();
				        String key =(String) field.get("");
				        String value =fName;
				        retVal.put(key, value);
				  }
				  return retVal;  
			  }
			
			public static String[] returnNewPwdJsonFields(int step) throws IllegalArgumentException, IllegalAccessException{
				  
				  Field[] fields;
				  // Uses the same step rule as getNewPwdDbMappings but returns only the field
				  // values, so step 2 gives "verificationCode" and "step" in unspecified order.
				  if(step == 1)
				  {
					   fields = NewPwdStepOneDbKeys.class.getDeclaredFields();
				  }
				  else
				  {
					  fields = NewPwdStepTwoDbKeys.class.getDeclaredFields();
				  }
				  String[] retVal = new String[fields.length];
				  
			      int i=0;
				  for (Field field : fields){
					  
				        retVal[i++]= (String)field.get("");
				  }
				  
				  return retVal;
			  }
			
			
			/**
			 * Both step classes share the "step" key, so the server tells the two requests apart
			 * by its value.
			 */
			public static class NewPwdStepOneDbKeys {
				public static final String USER_PASSPHRASE = "passPhrase";
				public static final String STEP = "step";
			}
			
			public static class NewPwdStepTwoDbKeys {
				public static final String USER_VERIFICATION = "verificationCode";
				public static final String STEP = "step";
			}
			
		}	
	  
	  public static class HttpsAccRequestKeys {
			
			public static final String BABE_ID = "babeId";
			public static final String CNONCE = "cnonce";
			public static final String DATA = "data";
			public static final String DATETIME = "dateTime";
			public static final String MODIFIED_BABE_STATE = "modBabeState";
			public static final String TOKEN = "token";
			public static final String USER_LOGIN_ID = "userId";
		}
	  
	  
	  /**
		 * Stores the data base name and authority information. 
		 *
		 */
		public static class Database {

			public static final String AUTHORITY = "babe.settings";
			/**
			 * These URIs refer to TABLE_* fields declared further down. That works because those
			 * fields are compile-time constants and are inlined, so they are never null during
			 * static initialization.
			 */
			public static final Uri CONTENT_URI_SYSTEM = Uri.parse("content://" + AUTHORITY
					+ "/" + Database.TABLE_SYSTEM_SETTINGS);
			public static final Uri CONTENT_URI_SECURE = Uri.parse("content://" + AUTHORITY
					+ "/" + Database.TABLE_SECURE_SETTINGS);
			public static final Uri CONTENT_URI_APP = Uri.parse("content://" + AUTHORITY 
					+ "/" + Database.TABLE_APP_SETTINGS);
			public static final Uri CONTENT_URI_SMS = Uri.parse("content://" + AUTHORITY 
					+ "/" + Database.TABLE_SMS);
			public static final Uri CONTENT_URI_DATA_USAGE = Uri.parse("content://" + AUTHORITY 
					+ "/" + Database.TABLE_DATA_USAGE);
			

			
			public final static String TABLE_SYSTEM_SETTINGS = "system";
			public final static String TABLE_SECURE_SETTINGS = "secure";
			public final static String TABLE_APP_SETTINGS = "app";
			public final static String TABLE_SMS = "sms";
			public final static String TABLE_DATA_USAGE = "datausage";
			
			public final static String ID_SUFFIX = "_id";
			public final static String COLUMN_KEY_NAME = "name";
			public final static String COLUMN_KEY_VALUE = "value";
			
			/**
			 * System, secure, app and sms tables share "_id" as their id column; the data usage
			 * table uses "uid" instead.
			 */
			public final static String SYSTEM_COLUMN_ID = ID_SUFFIX;
			public final static String SECURE_COLUMN_ID = ID_SUFFIX;
			public final static String APP_COLUMN_ID = ID_SUFFIX;
			public final static String SMS_COLUMN_ID = ID_SUFFIX;
			
			public final static String DATA_USAGE_COLUMN_ID = "uid";
			
			
			
		}	
		
		/**
		 * Stores the fields for periodic configuration i.e Stats, GPS, Compound 
		 *
		 */
		public static class PeriodicStatsRequestKeys {
			/**
			 * initStatsMap fills statsMap with one value for each of these keys.
			 */
			public static final String STATS_DATA_CONSUMPTION = "dataUsage";
			public static final String STATS_DATA_CONSUMPTION_SINCE_ACC_ON = "dataUsageAccOn";
			public static final String STATS_CAR_ON_TIME = "totalTimeAccON";
			public static final String STATS_COUNT_ACC_ON = "freqAccON";
			public static final String STATS_COUNT_LOGIN_FAIL = "freqLoginFail";
			public static final String STATS_COUNT_TRIGGER= "freqCvTriggersReceived";
			public static final String STATS_COUNT_RECEIVED_CALLS= "freqCallsReceived";
			public static final String STATS_INTIME= "inTime";
		}	
		
		/**
		 * Stores the fields for data usage per app id
		 *
		 */
		
		public static class PeriodicDataUsageRequestKeys {
			/**
			 * One record per app and network type, with upload and download byte counts.
			 */
			public static final String STATS_DATA_APP_ID = "appId";
			public static final String STATS_DATA_NETWORK_TYPE = "networkType";
			public static final String STATS_DATA_BYTES_UPLOAD = "uploadData";
			public static final String STATS_DATA_BYTES_DOWNLOAD = "downloadData";
			
		}	
		
		
		/**
		 * Stores the fields for app usage sessions per app id
		 *
		 */
		
		public static class PeriodicAppUsageRequestKeys {
			/**
			 * One record per app session, bounded by start and end times.
			 */
			public static final String STATS_APP_APP_ID = "appId";
			public static final String STATS_APP_START_TIME = "sessionStart";
			public static final String STATS_APP_END_TIME = "sessionEnd";
			
		}	
		public static class AppSettings {
			/**
			 * Same Uri object as Database.CONTENT_URI_APP, so both address the app table.
			 */
			public static final Uri CONTENT_URI = Database.CONTENT_URI_APP;
			public final static String POSTING_INTERVAL = "post_interval";
			public final static String LOGGING_INTERVAL = "log_interval";
			public final static String NAME = "name";
			public final static String SERVER_URL = "server_url";
			}
		
		
		
		/*
		 * Http key's for using it for Request to Server
		 */
		public static class ProvisioningRequestKeys {
			
			/**
			 * Same key strings as BootstrapRequestKeys except that PROVISION_PASSWORD appears only
			 * here.
			 */
			public static final String BABE_ID = "babeId";
			public static final String CURR_BABE_STATE = "currentBabeState";
			public static final String BABE_HW_VERSION = "hardwareVersion";
			public static final String PRIMARY_IMEI = "primaryImei";
			public static final String SIM_ID = "simId";
			public static final String PRIMARY_IMSI = "primaryImsi";
			public static final String PRIMARY_MSISDN = "primaryMsisdn";
			public static final String PRIMARY_LOCALE = "locale";
			public static final String BABE_SW_VERSION = "firmwareVersion";
			public static final String MODEM_SW_VERSION = "modemSwVersion";
			public static final String MANUFACTURING_DATE = "manufacturingDate";
			public static final String MANUFACTURING_LOCATION = "manufacturingLocation";
			public static final String MANUFACTURER = "manufacturer";
			public static final String MODEL_NUMBER = "modelNumber";
			public static final String MEMORY_CAPACITY = "memCapacity";
			public static final String WIFI_HW_ADDRESS = "wiFiHwAddress";
			public static final String BT_HW_ADDRESS = "btHwAddress";
			public static final String PROVISION_PASSWORD = "provPwd";
		}	
		
		
		public static class BootstrapRequestKeys {
			
			/**
			 * initBootstrapMap fills bootStrapMap using these keys.
			 */
			public static final String BABE_ID = "babeId";
			public static final String CURR_BABE_STATE = "currentBabeState";
			public static final String BABE_HW_VERSION = "hardwareVersion";
			public static final String PRIMARY_IMEI = "primaryImei";
			public static final String SIM_ID = "simId";
			public static final String PRIMARY_IMSI = "primaryImsi";
			public static final String PRIMARY_MSISDN = "primaryMsisdn";
			public static final String PRIMARY_LOCALE = "locale";
			public static final String BABE_SW_VERSION = "firmwareVersion";
			public static final String MODEM_SW_VERSION = "modemSwVersion";
			public static final String MANUFACTURING_DATE = "manufacturingDate";
			public static final String MANUFACTURING_LOCATION = "manufacturingLocation";
			public static final String MANUFACTURER = "manufacturer";
			public static final String MODEL_NUMBER = "modelNumber";
			public static final String MEMORY_CAPACITY = "memCapacity";
			public static final String WIFI_HW_ADDRESS = "wiFiHwAddress";
			public static final String BT_HW_ADDRESS = "btHwAddress";
		}	
		
		public static class BootstrapResponseKeys {			
			/**
			 * PROVISION_PASSWORD uses the same "provPwd" key as the provisioning request, so a
			 * value from this response can be sent back under the same key.
			 */
			public static final String MODIFIED_BABE_STATE = "modifiedBabeState";
			public static final String STATUS = "status";
			public static final String PROVISION_PASSWORD = "provPwd";
			
		}	
		
		
	public static class ProvisioningResponseKeys {
			
			public static class BabeKeys {
				
				/**
				 * Device-level fields of the provisioning response; user details and logging
				 * settings are read with the sibling classes below.
				 */
				public static final String SESSION_DEF = "sessionDef";
				public static final String B_CV_COM_PWD = "bCvComPwd";
				public static final String HMI_PASSWORD = "userHMIPassword";
				public static final String PRIMARY_IMEI = "primaryImei";
				public static final String PRIMARY_IMSI = "primaryImsi";
				public static final String PRIMARY_MSISDN = "primaryMsisdn";
				public static final String PRIVILEGED_CUSTOMER = "isPrivilegedCustomer";
			}
			
			
			public static class UserKeys {
				
				public static final String USER_FIRST_NAME = "firstName";
				public static final String USER_LAST_NAME = "lastName";
				public static final String USER_PHONE1_NUMBER = "phone1";
				public static final String USER_PHONE2_NUMBER = "phone2";
				public static final String USER_EMAIL1_ADDRESS = "primaryEmailAddress";
				public static final String USER_EMAIL2_ADDRESS = "secondaryEmailAddress";
				public static final String USER_MOBILE = "mobilePhone";
				public static final String USER_ADDRESS = "homeAddress";
				public static final String USER_ZIP_CODE = "zipCode";
				public static final String USER_VERIFICATION = "verification";
				public static final String USER_PASSPHRASE = "passphrase";
				public static final String USER_PASSWORD = "password";
				public static final String PRIVILEGED_CUSTOMER = "isPreviledgedCustomer";
				public static final String USER_LOGIN_ID = "userLoginId";
				
			}
			
			public static class BabeLogKeys {			
				/**
				 * Posting interval, logging interval and server URL from the response; AppSettings
				 * names the columns where they are stored.
				 */
				public static final String POSTNG_INTERVAL = "postingInterval";
				public static final String LOGGING_INTERVAL = "loggingInterval";
				public static final String SERVER_URL = "url";
				
			}
			
		}
	
	/**
	 * Has no fields, so the reflection helpers return an empty map or array for it.
	 */
	public static class AccOffResponseKeys {
		
	}
	
	public static class BabeConfigResponseKeys {
		
		/**
		 * isValidBabeConfigRequest checks a request against these top-level key values.
		 */
		public static final String NUM_OUTGOING_CALLS = "numOutgoingCalls";
		public static final String B_CV_COM_PWD = "bCvComPwd";
		public static final String WHITE_LIST = "wlContacts";
		public static final String HMI_PASSWORD = "password";
		public static final String USER_DETAILS = "user";
		public static final String PRIVILEGED_CUSTOMER = "isPreviledgedCustomer";
		public static final String SESSION_DEF = "sessionDef";
		public static final String ACCEL_SETTINGS = "accel";
		public static final String GYR_SEETINGS = "gyr";
		public static final String GPS_SETTINGS = "gps";
		public static final String OBD_SETTINGS = "obd";
		public static final String HMI_PASSWORD_TYPE = "userHMIPasswordType";
		public static final String SYS_APP_SETTINGS = "sysAppSettings";
		
		
		public static boolean isValidBabeConfigRequest(String request)
		{
			// Only fields declared directly in this class are checked; keys of nested classes such
			// as UserKeys or WhiteListKeys do not count. The match ignores case, so "GPS" matches
			// "gps". A null request throws NullPointerException on the first comparison.
			Field[] allKeys = BabeConfigResponseKeys.class.getDeclaredFields();
			for(Field field: allKeys)
			{
				try {
					if (request.equalsIgnoreCase((String)field.get("")))
							return true;
				} catch (IllegalArgumentException e) {
					// An access failure is printed and the loop moves on to the next field, so one
					// unreadable field cannot make the method throw.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			// Reached only when no declared key matches, including when the request is an empty
			// string.
			return false;
		}
		
		public static class UserKeys {
			
			public static final String USER_FIRST_NAME = "firstName";
			public static final String USER_LAST_NAME = "lastName";
			public static final String USER_PHONE1_NUMBER = "phone1";
			public static final String USER_PHONE2_NUMBER = "phone2";
			public static final String USER_EMAIL1_ADDRESS = "primaryEmailAddress";
			public static final String USER_EMAIL2_ADDRESS = "secondaryEmailAddress";
			public static final String USER_MOBILE = "mobilePhone";
			public static final String USER_ADDRESS = "homeAddress";
			public static final String USER_ZIP_CODE = "zipCode";
			public static final String USER_VERIFICATION = "verification";
			public static final String USER_PASSPHRASE = "passphrase";
			public static final String HMI_PASSWORD = "password";
			public static final String PRIVILEGED_CUSTOMER = "isPreviledgedCustomer";
			public static final String USER_LOGIN_ID = "userLoginId";
			
		}
		
		public static class AppSettingsKeys {	 
			/**
			 * Same strings as ProvisioningResponseKeys.BabeLogKeys, so both responses can be
			 * parsed with either class.
			 */
			public static final String SERVER_URL = "url";
			public static final String LOGGING_INTERVAL = "loggingInterval";
			public static final String POSTNG_INTERVAL = "postingInterval";
			
		}
		
		public static class WhiteListKeys {
			
			/**
			 * Keys for each entry in the whitelist; the list itself arrives under WHITE_LIST.
			 */
			public static final String WHITE_LIST_NAME = "name";
			public static final String WHITE_LIST_PHONE = "phoneNo";
			public static final String WHITE_LIST_OUTGOING = "outgoing";
			
			
		}
			
			
	}
	
public static class AccHusHufResponseKeys {
		
		/**
		 * Holds the response keys for an encrypted secret key and a server nonce.
		 */
		public static final String ENC_SECRET_KEY = "encSecretKey";
		public static final String SERVER_NONCE = "snonce";
		
		
	}
}
