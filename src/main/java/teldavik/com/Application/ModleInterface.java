/*
 * Model contract: accepts state-change request messages and answers type-coded queries, either as
 * a list or as one indexed item.
 */
package teldavik.com.Application;

import android.os.Message;

import java.util.ArrayList;

public interface ModleInterface {
	boolean RequestStateChange( Message message );
	ArrayList<Object> Query( int type );
	Object Query( int type , int index );
	DataModel GetDataModel();
}
