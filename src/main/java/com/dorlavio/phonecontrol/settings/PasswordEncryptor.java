package com.dorlavio.phonecontrol.settings;

import java.math.BigInteger;
import java.security.MessageDigest;

/** The form in which a login password is sent: MD5 of its UTF-8 bytes, 32 lower-case hex digits. */
public class PasswordEncryptor {
    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
