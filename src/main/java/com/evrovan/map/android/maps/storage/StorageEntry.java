/*
 * Holds one storage item: a name, a URL, fixed exclusive, shared and locked flags, a cacheable
 * flag, a mutable downloaded flag and a priority. Identity depends on the name alone, so renaming
 * an entry changes how hash-based collections find it.
 */
package com.evrovan.map.android.maps.storage;

public class StorageEntry {

    private String name;
    private final String url;
    private final boolean exclusive;
    private final boolean shared;
    private final boolean locked;
    private boolean cacheable = false;
    private boolean downloaded = false;
    
    /**
     * Stays -1 unless the eight-argument constructor sets it.
     */
    private int priority = -1;
    
    public StorageEntry(String name , String url , boolean exclusive , boolean shared , boolean locked ,  boolean cacheable){
        this.name = name;
        this.url = url;
        this.exclusive = exclusive;
        this.shared = shared;
        this.locked = locked;
        this.cacheable = cacheable;
    }
    
    public StorageEntry(String name , String url , boolean exclusive , boolean shared , int priority , boolean locked , long fileSize , boolean cacheable){
        this(name, url, exclusive, shared, locked, cacheable);
        this.priority = priority;
    }
    
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public boolean isCacheable() {
        return cacheable;
    }
    
    public String getUrl() {
        return url;
    }
    
    public boolean isDownloaded() {
        return downloaded;
    }
    
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    
    @Override
    public boolean equals(Object object) {
        // Equality compares names only; when this entry's name is null the result is false for
        // every argument, including the entry itself.
        if(object == null || !(object instanceof StorageEntry) || name == null){
            return false;
        }
        return name.equals(((StorageEntry)object).name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, consistent with equals comparing names only.
        return name == null ? 0 : name.hashCode();
    }

}
