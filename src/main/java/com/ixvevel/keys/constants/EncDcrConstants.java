/*
 * Names the PBKDF2 algorithm and the bit length used for derivation and for RSA keys.
 */
package com.ixvevel.keys.constants;

public class EncDcrConstants {

    public static final String ALGORITHM_NAME = "PBKDF2WithHmacSHA1";

    public static final int KEY_LENGTH = 1024;
}
