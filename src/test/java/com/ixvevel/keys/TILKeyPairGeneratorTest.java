/*
 * Checks that the generator derives the same pair again from the same identifier and a different
 * pair from another. It also checks that main writes the encoded public and private keys to the
 * two given paths, and throws EncDcrException when a path cannot be written.
 */
package com.ixvevel.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvevel.keys.KeyPairEntity.PubPrivKeyPair;
import com.ixvevel.keys.decryptor.TILDecryptor;
import com.ixvevel.keys.encryptor.TILEncryptor;
import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.generator.TILKeyPairGenerator;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TILKeyPairGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pairIsDerivedFromIdentifier() throws EncDcrException {
        PubPrivKeyPair first = TILKeyPairGenerator.getInstance().generateKeys("alice");
        PubPrivKeyPair again = TILKeyPairGenerator.getInstance().generateKeys("alice");
        PubPrivKeyPair other = TILKeyPairGenerator.getInstance().generateKeys("bob");
        // Equal encoded bytes for both keys of the two "alice" pairs, plus a cross-pair round
        // trip, show that the pair depends only on the identifier.
        assertArrayEquals(first.getPublicKey().getEncoded(), again.getPublicKey().getEncoded());
        assertArrayEquals(first.getPrivateKey().getEncoded(), again.getPrivateKey().getEncoded());
        String hex = TILEncryptor.getInstance().encryptData("secret text", first.getPublicKey());
        assertEquals("secret text", TILDecryptor.getInstance().decryptData(hex, again.getPrivateKey()));
        assertFalse(Arrays.equals(first.getPublicKey().getEncoded(), other.getPublicKey().getEncoded()));
    }

    @Test
    public void mainWritesPairToFiles() throws Exception {
        File pub = new File(folder.getRoot(), "alice.pub");
        File pvt = new File(folder.getRoot(), "alice.key");
        // Arguments are the identifier, then the public key path, then the private key path; the
        // expected bytes are regenerated afterwards, relying on the same identifier yielding the
        // same pair.
        TILKeyPairGenerator.main(new String[]{"alice", pub.getPath(), pvt.getPath()});
        PubPrivKeyPair pair = TILKeyPairGenerator.getInstance().generateKeys("alice");
        assertArrayEquals(pair.getPublicKey().getEncoded(), Files.readAllBytes(pub.toPath()));
        assertArrayEquals(pair.getPrivateKey().getEncoded(), Files.readAllBytes(pvt.toPath()));
    }

    @Test(expected = EncDcrException.class)
    public void mainRefusesPathThatCannotBeWritten() throws Exception {
        // The "missing" subdirectory is never created, so writing the public key there is expected
        // to fail.
        File pub = new File(folder.getRoot(), "missing/alice.pub");
        TILKeyPairGenerator.main(new String[]{"alice", pub.getPath(), new File(folder.getRoot(), "alice.key").getPath()});
    }
}
