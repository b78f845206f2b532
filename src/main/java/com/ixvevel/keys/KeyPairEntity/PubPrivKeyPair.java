/*
 * Holds a public key and its matching private key as one mutable value, filled through the setters
 * and read through the getters; both start null.
 */
package com.ixvevel.keys.KeyPairEntity;

import java.security.PrivateKey;
import java.security.PublicKey;

public class PubPrivKeyPair {

    private PublicKey publicKey;

    private PrivateKey privateKey;

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }
}
