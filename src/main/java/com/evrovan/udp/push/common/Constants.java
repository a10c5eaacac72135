package com.evrovan.udp.push.common;

/** The push SDK's build switches. */
public class Constants {
    /** Prints the stack traces of the errors that are otherwise dropped. */
    public static final boolean DEBUG = false;
}
