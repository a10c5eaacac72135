package com.evrovan.map.mobile.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Set;

/**
 * This is information to describe the state of page manager.
 * 
 * <p>
 * 该类实现了Parcelable接口，描述PageManager的状态。
 * 
 */
final class PageManagerState implements Parcelable {
    
    /**
     * map id to page state.
     */
    HashMap<String, PageState> pageStates;
    
    /**
     * ID list of pages.
     */
    int [] pageIds;
    
    /**
     * Public constructor
     */
    public PageManagerState() {
        
    }

    /**
     * read state from a parcel and fill in internal data structures
     * 
     * @param in parcel to read
     */
    public PageManagerState(Parcel in) {
        //read page states
        pageStates = readPageStates(in, PageState.class);
        
        //read page ids
        pageIds = in.createIntArray();
    }
    
    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * 
     *  <p>
     *  Return a bitmask indicating the set of special object
     * types marshalled by the Parcelable.
     * 
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Flatten this object in to a Parcel
     * 
     * <p>
     * put all state informations into a parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        //write page state
        writePageStates(pageStates, out);
        
        //write page ids
        out.writeIntArray(pageIds);
    }
    
    /**
     * read page states from a parcel.
     */
    private <V extends Parcelable> HashMap<String, V> readPageStates(Parcel in, Class<? extends V> clazz) {
        // Parcel layout is the key array, then a bundle keyed by the same strings; writePageStates
        // must keep this order.
        HashMap<String, V> pageStates = new HashMap<String, V>();
        if (in != null) {
            String[] keys = in.createStringArray();
            // The PageState class loader is needed for the bundle to unmarshal its Parcelable
            // values.
            Bundle b = in.readBundle(clazz.getClassLoader());
            for (String key : keys) {
                // A key with no bundle entry maps to null. A value of another type throws
                // ClassCastException.
                pageStates.put(key, clazz.cast(b.getParcelable(key)));
            }
        }
        return pageStates;
    }

    /**
     * write page states to a parcel
     */
    private void writePageStates(HashMap<String, ? extends Parcelable> pageStates, Parcel out) {
        // An empty or null map still writes an empty array and an empty bundle, so the reader
        // always finds both parts.
        if (pageStates != null && pageStates.size() > 0) {
            Set<String> keys = pageStates.keySet();
            Bundle b = new Bundle();
            for (String key : keys) {
                b.putParcelable(key, pageStates.get(key));
            }
            // Keys and bundle come from the same key set, so every written key has an entry.
            out.writeStringArray(keys.toArray(new String[keys.size()]));
            out.writeBundle(b);
        } else {
            out.writeStringArray(new String[0]);
            out.writeBundle(Bundle.EMPTY);
        }
    }
    
    /**
     * Pair of generated parcel and a creator method
     * 
     * <p>
     * this is used to create internal data structure from parcel.
     */
    public static final Parcelable.Creator<PageManagerState> CREATOR
            = new Parcelable.Creator<PageManagerState>() {
        @Override
        public PageManagerState createFromParcel(Parcel in) {
            return new PageManagerState(in);
        }
        
        @Override
        public PageManagerState[] newArray(int size) {
            return new PageManagerState[size];
        }

    };
}
