package com.ixvevel.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvevel.keys.KeyPairEntity.PubPrivKeyPair;
import com.ixvevel.keys.decryptor.TILDecryptor;
import com.ixvevel.keys.encryptor.TILEncryptor;
import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.generator.TILKeyPairGenerator;

import java.util.Arrays;

import org.junit.Test;

public class TILKeyPairGeneratorTest {

    @Test
    public void pairIsDerivedFromIdentifier() throws EncDcrException {
        PubPrivKeyPair first = TILKeyPairGenerator.getInstance().generateKeys("alice");
        PubPrivKeyPair again = TILKeyPairGenerator.getInstance().generateKeys("alice");
        PubPrivKeyPair other = TILKeyPairGenerator.getInstance().generateKeys("bob");
        assertArrayEquals(first.getPublicKey().getEncoded(), again.getPublicKey().getEncoded());
        assertArrayEquals(first.getPrivateKey().getEncoded(), again.getPrivateKey().getEncoded());
        String hex = TILEncryptor.getInstance().encryptData("secret text", first.getPublicKey());
        assertEquals("secret text", TILDecryptor.getInstance().decryptData(hex, again.getPrivateKey()));
        assertFalse(Arrays.equals(first.getPublicKey().getEncoded(), other.getPublicKey().getEncoded()));
    }
}
