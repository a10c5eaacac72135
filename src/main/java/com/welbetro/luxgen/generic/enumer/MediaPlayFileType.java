/*
 * File kinds NO_REQ, MUSIC, PHOTO, VEDIO and INVALID, told apart only by ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaPlayFileType {
    NO_REQ, MUSIC, PHOTO, VEDIO, INVALID
}
