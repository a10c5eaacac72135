/*
 * Loads a text file from the app's assets and returns its whole content, with each line followed
 * by "\r\n". Any failure is printed and yields an empty string.
 */
package teldavik.com.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsReader {
	
	public static String getFromAssets(Context context,String fileName)
	{ 
		    BufferedReader bufReader = null;
		    try 
		    { 
		        InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName) );  
		        bufReader = new BufferedReader(inputReader); 
		        String line = ""; 
		        String Result = ""; 
		        // readLine strips the original line endings, so the output always uses CRLF,
		        // including a trailing one after the last line.
		        while((line = bufReader.readLine()) != null) 
		            Result += line + "\r\n"; 
		        return Result; 
		    } 
		    catch(Exception e) 
		    { 
		        e.printStackTrace(); 
		    } 
		    finally
		    {
		        if (bufReader != null)
		        {
		            try { bufReader.close(); } catch (IOException e) { e.printStackTrace(); }
		        }
		    }
		    // Reached only after an exception, because a successful read returns inside the try
		    // block.
		    return ""; 
	} 

}
