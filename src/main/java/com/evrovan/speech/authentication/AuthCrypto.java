package com.evrovan.speech.authentication;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts and decrypts the licence content. The licence key is not part of this build, so no
 * licence can be read or written: both directions fail with InvalidKeyException.
 */
public class AuthCrypto {

    public static String decrypt(byte[] content, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        throw new InvalidKeyException("no licence key");
    }

    public static String encrypt(byte[] content, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        throw new InvalidKeyException("no licence key");
    }
}
