/*
 * Declares RSA decryption of hex text with either a private or a public key, failing with
 * EncDcrException.
 */
package com.ixvevel.keys.interfaces;

import com.ixvevel.keys.exception.EncDcrException;

import java.security.PrivateKey;
import java.security.PublicKey;

public interface Decryptor {
    String decryptData(String data, PrivateKey privateKey) throws EncDcrException;

    String decryptData(String data, PublicKey pubKey) throws EncDcrException;
}
