package com.evrovan.speech.authentication;

import java.io.File;

/**
 * Path pieces used to place the local licence file.
 */
public interface PathConstants {
    String separator = File.separator;
}
