/*
 * Two platform constants with no stored data; GENERAL has ordinal 0.
 */
package com.welbetro.luxgen.generic.enumer;

public enum Platform {
    GENERAL, 
    PARROT
}
