/*
 * Declares RSA encryption of text to hex with either key of a pair, failing with EncDcrException.
 */
package com.ixvevel.keys.interfaces;

import com.ixvevel.keys.exception.EncDcrException;

import java.security.PrivateKey;
import java.security.PublicKey;

public interface Encryptor {
    String encryptData(String data, PublicKey pubKey) throws EncDcrException;

    String encryptData(String data, PrivateKey privateKey) throws EncDcrException;
}
