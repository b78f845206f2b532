/*
 * Declares deriving a key pair from an identifier, optionally also writing the public and private
 * keys to the given files.
 */
package com.ixvevel.keys.interfaces;

import com.ixvevel.keys.KeyPairEntity.PubPrivKeyPair;
import com.ixvevel.keys.exception.EncDcrException;

public interface KeyGenerator {
    PubPrivKeyPair generateKeys(String identifier) throws EncDcrException;

    PubPrivKeyPair generateKeys(String identifier, String publFile, String pvtFile) throws EncDcrException;
}
