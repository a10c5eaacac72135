/*
 * Mix of file types on a disc, covering every combination of music, photo and video, including
 * none, plus INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * Media Type mode
 */
public enum MediaDiscFileType {

    NO_FILE,

    MUSIC,
    
    PHOTO,
    
    VEDIO,
    
    MUSICANDPHOTO,
    
    MUSICANDVEDIO,

    PHOTOANDVEDIO,

    MUSICANDPHOTOANDVEDIO,
    
    INVALID
}
