package com.synedex.ecarvideocall.call.data.config;

/** Build environment of the call service. */
public class EnvConfig {
    /** True to use the test servers. */
    public static final boolean IS_TEST = false;
}
