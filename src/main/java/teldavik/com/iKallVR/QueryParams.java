/*
 * Carries a query's name, value and label, each as single strings and string arrays, through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and the framework rebuilds instances through CREATOR.
 */
package teldavik.com.iKallVR;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryParams implements Parcelable
{
   public String queryName;
   public String[] queryNames;
   public String queryValue;
   public String[] queryValues;
   public String queryLabel;
   /** The query's content URI, passed to the voice service beside the params. */
   public String mUri;
   
   public QueryParams()
   {
      
   }
   
   /**
    * Reads fields in exactly the order writeToParcel writes them, so reordering either side shifts
    * every value.
    */
   public QueryParams(Parcel in) 
   {
      queryName = in.readString();
      queryNames = in.createStringArray();
      queryValue = in.readString();
      queryValues = in.createStringArray();
      queryLabel = in.readString();
   }
   
   public static final Creator<QueryParams> CREATOR = new Creator<QueryParams>()
   {
      public QueryParams createFromParcel(Parcel in)
      {
         return new QueryParams(in);
      }

      public QueryParams[] newArray(int size)
      {
         return new QueryParams[size];
      }
   };

   @Override
   public int describeContents()
   {
      // Zero means the parcel holds no file descriptors or other special objects.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(queryName);
      dest.writeStringArray(queryNames);
      dest.writeString(queryValue);
      dest.writeStringArray(queryValues);
      dest.writeString(queryLabel);
   }
}
