package com.bralelix.security;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.text.StringDecoderHub;

import org.json.JSONObject;

/**
 * Manages the downloading of a certificate from a remote server. 
 * The certificate is converted to a byte array and handed to the registered listener;
 * the outcome of the process is sent out as a broadcast.
 * 
 */
public class AppLinkCertManager {
	private AppLinkSecurity security;
	private String certFileName;
	private String certName;
	private String appId;
	private static ICertDownloadListener certListener;
	private static String decodedText = "" ; 
	
	static {
		try {
		decodedText = StringDecoderHub.decodeThreeKeys("" , '\u001d' , '\u008c' , '\u0002') ;
		certListener = null ; 
		}
		catch (Exception e) {
			throw e; 
		}
	}
	
	public AppLinkCertManager(ICertDownloadListener listener){
		certListener = listener;
		security = (AppLinkSecurity)listener;
	}
	
/*****************************************************Download the App Cert**************************************************/		
	/**
	 * Method establishes a connection with the cert server and sends the appId to fetch the cert
	 * associated with that app. The cert data is returned as a json object. The json is parsed and the cert
	 * extracted and converted to a byte array. It is then written to file and passed to the listener.
	 * Finally the status intent is broadcast.
	 */
	public void downloadAppCert(){		

		new Thread(new Runnable() {	
			public void run() {
				Intent intent = createBroadcastIntent();
			      HttpURLConnection conn = null;
					try {						
						//create json object containing the parameters
	                	JSONObject parent = new JSONObject();
	                	parent.put(StringDecoderHub.decode("" , '\u00d8' , '\u0004'), appId);
	                	String params = parent.toString().replace(StringDecoderHub.decode("" , '\u00ff' , '\u0002'), "");
												
						//open a connection with the web server
			            URL url = new URL(StringDecoderHub.decode("" , '\u009e' , '\0'));
			            conn = (HttpURLConnection)url.openConnection();
			            conn.setConnectTimeout(60000);
			            conn.setDoOutput(true);
			            conn.setDoInput(true);
			            conn.setRequestMethod(StringDecoderHub.decodeThreeKeys("" , '\u00cc' , 'B' , '\u0002'));
			            conn.setReadTimeout(60000);
			            conn.setInstanceFollowRedirects(false);
			            conn.setRequestProperty(StringDecoderHub.decode("" , ')' , '\u0002'), StringDecoderHub.decodeThreeKeys("" , '\u00f5' , 'b' , '\u0001'));
			            conn.setRequestProperty(StringDecoderHub.decode("" , '\u00b1' , '\u0001'), StringDecoderHub.decodeThreeKeys("" , '\u0086' , '\u00cf' , '\u0001'));
			            conn.setRequestProperty(StringDecoderHub.decodeThreeKeys("" , '\u00c0' , ';' , '\u0003'), StringDecoderHub.decodeThreeKeys("" , '?' , '\u0004' , '\u0002')); 
			            conn.setRequestProperty(StringDecoderHub.decode("" , 'E' , '\u0003'), "" + params.getBytes(StringDecoderHub.decode("" , '\u0015' , '\0')).length);
			            conn.setUseCaches(false);
				        updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u00ff' , '\u0005'), StringDecoderHub.decode("" , '\u00ae' , '\u0005'));
				        updateBroadcastIntent(intent,  StringDecoderHub.decodeThreeKeys("" , '\\' , '\u00f8' , '\u0003'), true);	  
				        
				        //record the connection info in the intent
				        updateBroadcastIntent(intent,  StringDecoderHub.decodeThreeKeys("" , 'a' , '\u00f5' , '\u0001'), StringDecoderHub.decode("" , ' ' , '\u0001')+ conn.toString() + StringDecoderHub.decode("" , '\u00f3' , '\u0004'));

						//Send request
					    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
					    wr.writeBytes(params);
					    wr.flush();
					    wr.close();
						
					    int responseCode = conn.getResponseCode();
					      
						//check the response code
					    if (responseCode != 200){
					    	updateBroadcastIntent(intent, StringDecoderHub.decode("" , '\u00b1' , '\u0005'), StringDecoderHub.decode("" , '\u00f5' , '\u0002'));	
					    	sendBroadcastIntent(intent);						
							return;
					    }
					    				    
				        // Get Response	
					    InputStream inputStream = conn.getInputStream();
					    BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
					    String line;
					    StringBuffer response = new StringBuffer(); 
					    while((line = rd.readLine()) != null) {
					    	response.append(line);
					    	response.append('\r');
					    }
					    rd.close();
					    updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u00d1' , '\u0001'),StringDecoderHub.decode("" , 'J' , '\u0001') + response.toString()+ StringDecoderHub.decode("" , 'l' , '\u0004'));
					    JSONObject jsonObject = new JSONObject(response.toString());
							    	
						//Extract the cert from the JSON object
						if (jsonObject.get(StringDecoderHub.decodeThreeKeys("" , 'F' , '\u00b0' , '\u0001')) instanceof String){
							String cert = jsonObject.getString(StringDecoderHub.decodeThreeKeys("" , 's' , '\u0013' , '\0'));
							byte[] byteCert = Base64.decode(cert, Base64.DEFAULT);								
							writeToFile(cert, appId + StringDecoderHub.decodeThreeKeys("" , 'o' , 'E' , '\u0003') + certName);
							//if listener is set call to return cert to app
						    if (certListener != null){
						    	certListener.handleCertData(byteCert);
						    	certListener.onCertAvailable(byteCert);
						    }
						    updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u0091' , '\0'), StringDecoderHub.decodeThreeKeys("" , '\u009a' , ']' , '\0'));	
					    }
					    else{
					    	updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u00c8' , '\u0002'), StringDecoderHub.decode("" , '\u00e0' , '\u0001'));
					    	sendBroadcastIntent(intent);
					    }
					    
					}
					catch (Exception e) {
						e.printStackTrace();											
						updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '8' , '\0'), StringDecoderHub.decode("" , 't' , '\u0004') + e.toString() + StringDecoderHub.decode("" , '\u0099' , '\u0004'));																																
					}
					finally{
				      if(conn != null){
				        conn.disconnect();
				      }
				      sendBroadcastIntent(intent);
					}					
				}
			}).start();
	}	
	
/******************************************Broadcasting End of Process Intent************************************************/		
	public Intent createBroadcastIntent(){
    	Intent intent = new Intent();
        intent.setAction(StringDecoderHub.decodeThreeKeys("" , '\u009a' , 'v' , '\0'));
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u009f' , '\u0004' , '\0'), getAppId());   
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00cb' , '\u00fc' , '\u0001'), true);   		        
        //default values for the remaining extras
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00e2' , '\u00df' , '\u0003'), "");            
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u000b' , '\u00c7' , '\u0003'), "");            
	    intent.putExtra(StringDecoderHub.decode("" , 'A' , '\0'), "");
	    intent.putExtra(StringDecoderHub.decode("" , '2' , '\u0003'), "");	    
	    intent.putExtra(StringDecoderHub.decode("" , '\u00a7' , '\u0004'), "");	    
	    intent.putExtra(StringDecoderHub.decode("" , '^' , '\u0002'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00b3' , '\r' , '\u0002'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u0007' , '\u00c4' , '\u0003'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00db' , 'b' , '\0'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00df' , 'w' , '\u0003'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00d8' , ' ' , '\u0003'), "");
	    intent.putExtra(StringDecoderHub.decodeThreeKeys("" , '\u00e9' , '>' , '\0'), "");	    
	    intent.putExtra(StringDecoderHub.decode("" , '\u009d' , '\u0002'), true);
	    
	    return intent;
	}
	/**
	 * Updates broadcast intent with the provided attribute value pair
	 * @param intent The intent to add the attribute to
	 * @param attribute - the attribute to add
	 * @param value - the value of the attribute
	 */
    public void updateBroadcastIntent(Intent intent, String attribute, String value){
    	if (value == null){
    		value = "";
    	}
         intent.putExtra(attribute, value);	
    }	
    
   /**
    * Updates broadcast intent with the provided attribute value pair
    * @param intent The intent to add the attribute to
    * @param attribute - the attribute to add
    * @param value - the value of the attribute
    */	
    public void updateBroadcastIntent(Intent intent, String attribute, boolean value){
         intent.putExtra(attribute, value);	
    }
    
	/**
     * Sends the broadcast intent through the application context
     * @param intent the intent to be sent
     */
    public void sendBroadcastIntent(Intent intent) {
		try
		{
			if (security == null)
				return;
			
	        // send broadcast
	        Context context = security.getApplicationContext();
 	        if (context != null)
	        {					
	            intent.setPackage(context.getPackageName());
	            context.sendBroadcast(intent);			
			}
		}
		catch(Exception ex)
		{
			// failures while broadcasting are ignored
		}		
    }  	
    
	/*********************************************Write Cert to File*******************************************************/
	/**
	 * Writes the app cert data to the file system
	 * @param data - the cert data to write
	 * @param fileName - the base name to use for the file being written
	 */
    public void writeToFile(Object data, String fileName){
    	Intent intent = createBroadcastIntent();    	

		//create file directory
		try {
			//check the external storage state
		String state = Environment.getExternalStorageState();			
		if (StringDecoderHub.decode("" , '\u00cc' , '\u0003').equals(state) ) {
			// create path and folder
			File dir = new File(Environment.getExternalStorageDirectory() + StringDecoderHub.decode("" , 'F' , '\u0005'));
			if (!dir.exists()){
				dir.mkdirs();
			}
			updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u0099' , '\u0004'), StringDecoderHub.decode("" , 'o' , '\u0004'));
			updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u00d3' , '\u0002'), false);
		    
	        //create the cert file
	        File file = new File(dir, fileName + StringDecoderHub.decodeThreeKeys("" , '\u000e' , '\u00f0' , '\u0001'));
	        FileWriter outFile = new FileWriter(file);
	        outFile.flush();
	        outFile.write(data.toString());
	        outFile.close();
			
			// record the file path in the intent
	        updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '{' , '\u0003'), file.getAbsolutePath() + StringDecoderHub.decode("" , '\u00f8' , '\u0005'));
		}
		} catch (FileNotFoundException fnfe) {
	        updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '`' , '\u0005'), StringDecoderHub.decode("" , 'l' , '\u0002') + fnfe + StringDecoderHub.decode("" , '\u0010' , '\u0004'));
			Log.i(StringDecoderHub.decode("" , '=' , '\u0001'), StringDecoderHub.decode("" , '\u008d' , '\u0004') + fnfe);
			fnfe.printStackTrace();
		} catch (IOException e) {
	        updateBroadcastIntent(intent,  StringDecoderHub.decode("" , '\u0016' , '\u0004'), StringDecoderHub.decode("" , '\b' , '\u0001') + e + StringDecoderHub.decodeThreeKeys("" , '\u00a3' , 'C' , '\u0003'));
			Log.i(StringDecoderHub.decodeThreeKeys("" , '\u00b6' , '\u00a8' , '\0'), StringDecoderHub.decodeThreeKeys("" , '\u00bc' , '\u00d1' , '\u0002') + e);
			e.printStackTrace();
		}
		finally
		{
			
			sendBroadcastIntent(intent);
		}
	}
  
 /******************************************Setters/Getters***************************************************/	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
}
