/*
 * Round-trips text through the encryptor and decryptor with one key pair derived from "alice", in
 * both key directions. It also checks that corrupted hex or a foreign key is refused with a
 * specific message.
 */
package com.ixvevel.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvevel.keys.KeyPairEntity.PubPrivKeyPair;
import com.ixvevel.keys.decryptor.TILDecryptor;
import com.ixvevel.keys.encryptor.TILEncryptor;
import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.generator.TILKeyPairGenerator;

import org.junit.BeforeClass;
import org.junit.Test;

public class EncryptDecryptTest {

    /**
     * Set once before any test runs and shared by all of them, so the tests only read it.
     */
    private static PubPrivKeyPair pair;

    @BeforeClass
    public static void generate() throws EncDcrException {
        pair = TILKeyPairGenerator.getInstance().generateKeys("alice");
    }

    @Test
    public void publicKeyEncryptsPrivateKeyDecrypts() throws EncDcrException {
        String hex = TILEncryptor.getInstance().encryptData("secret text", pair.getPublicKey());
        // The ciphertext must be non-empty lowercase hex, so uppercase digits would fail this
        // pattern.
        assertTrue(hex.matches("[0-9a-f]+"));
        assertEquals("secret text", TILDecryptor.getInstance().decryptData(hex, pair.getPrivateKey()));
    }

    @Test
    public void privateKeyEncryptsPublicKeyDecrypts() throws EncDcrException {
        String hex = TILEncryptor.getInstance().encryptData("secret text", pair.getPrivateKey());
        assertTrue(hex.matches("[0-9a-f]+"));
        assertEquals("secret text", TILDecryptor.getInstance().decryptData(hex, pair.getPublicKey()));
    }

    @Test
    public void decryptionRefusesBadInput() throws EncDcrException {
        String hex = TILEncryptor.getInstance().encryptData("secret text", pair.getPublicKey());
        PubPrivKeyPair other = TILKeyPairGenerator.getInstance().generateKeys("bob");
        // Dropping the first digit shifts every byte boundary, and the "zz" prefix puts non-hex
        // characters in place of a byte; both expect the decoding message. A valid ciphertext
        // tried with bob's private key expects the padding message instead.
        assertRefused("Decoding exception", hex.substring(1), pair);
        assertRefused("Decoding exception", "zz" + hex.substring(2), pair);
        assertRefused("Bad Padding Exception", hex, other);
    }

    /**
     * Passes only if decryption throws EncDcrException with exactly this message; the
     * AssertionError from fail is not caught here, so a successful decryption fails the test.
     */
    private static void assertRefused(String message, String hex, PubPrivKeyPair keys) {
        try {
            TILDecryptor.getInstance().decryptData(hex, keys.getPrivateKey());
            fail("decrypted " + hex);
        } catch (EncDcrException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
