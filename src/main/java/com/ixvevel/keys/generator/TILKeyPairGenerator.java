/*
 * Derives an RSA key pair from an identifier string. PBKDF2 stretches the identifier with a salt
 * into 1024 bits, and those bits seed the random source handed to the RSA generator. The salt
 * comes from a generator given a fixed seed, so both overloads put the identifier through the same
 * steps. The three-argument overload also writes each key's encoded bytes to a file, and main runs
 * it from the command line. Missing algorithms or providers, bad key specs and file errors surface
 * as EncDcrException.
 */
package com.ixvevel.keys.generator;

import com.ixvevel.keys.KeyPairEntity.PubPrivKeyPair;
import com.ixvevel.keys.constants.EncDcrConstants;
import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.interfaces.KeyGenerator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class TILKeyPairGenerator implements KeyGenerator {

    private TILKeyPairGenerator() {

    }

    /**
     * Eager singleton; the class has no fields, so the shared instance keeps no state between
     * calls.
     */
    private static final KeyGenerator INSTANCE = new TILKeyPairGenerator();

    public static KeyGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * Generates key pair (public key, private key) for encrypting and
     * decrypting. The pair is derived from the identifier.
     *
     * @return PubPrivKeyPair public key, private key
     * @throws EncDcrException
     */
    public PubPrivKeyPair generateKeys(String identifier) throws EncDcrException {
        try {
            // Seeding the SUN SHA1PRNG before its first output replaces its own seeding, so the 16
            // salt bytes are the same on every call.
            SecureRandom saltRand = SecureRandom.getInstance("SHA1PRNG", "SUN");
            saltRand.setSeed(new byte[]{1, 2, 3, 4});
            byte[] salt = new byte[16];
            saltRand.nextBytes(salt);
            int keyLength = EncDcrConstants.KEY_LENGTH;
            // KEY_LENGTH serves twice: as the PBKDF2 output size (1024 bits, or 128 bytes of seed)
            // and as the RSA modulus size.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(EncDcrConstants.ALGORITHM_NAME);
            KeySpec spec = new PBEKeySpec(identifier.toCharArray(), // Password as char array
                    salt, // Our salt
                    8192 /* 128 * 64 */, // Number of rounds of PBKDF2
                    keyLength // Our key length in bits
            );
            SecretKey key = factory.generateSecret(spec);
            SecureRandom keyGenRand = SecureRandom.getInstance("SHA1PRNG", "SUN");
            // The derived key bytes seed a second SHA1PRNG before its first use, so the RSA
            // generator draws its randomness from the identifier-derived bytes.
            keyGenRand.setSeed(key.getEncoded());
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(keyLength, keyGenRand);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            PublicKey publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();
            PubPrivKeyPair pair = new PubPrivKeyPair();
            pair.setPrivateKey(privateKey);
            pair.setPublicKey(publicKey);

            return pair;
        }catch (NoSuchAlgorithmException nsae) {
            // Covers a missing SHA1PRNG, PBKDF2 or RSA implementation alike.
            throw new EncDcrException("no such algorithm RSA", nsae);
        } catch (NoSuchProviderException nspe) {
            throw new EncDcrException("no such provider SUN", nspe);
        } catch (InvalidKeySpecException ikse) {
            throw new EncDcrException("Invalid Key Spec", ikse);
        }

    }
    public PubPrivKeyPair generateKeys(String identifier, String pathPublKey, String pathPrivKey) throws EncDcrException{
        try {
            SecureRandom saltRand = SecureRandom.getInstance("SHA1PRNG", "SUN");
            saltRand.setSeed(new byte[]{1, 2, 3, 4});
            byte[] salt = new byte[16];
            saltRand.nextBytes(salt);
            int keyLength = EncDcrConstants.KEY_LENGTH;
            SecretKeyFactory factory = SecretKeyFactory.getInstance(EncDcrConstants.ALGORITHM_NAME);
            KeySpec spec = new PBEKeySpec(identifier.toCharArray(), // Password as char array
                    salt, // Our salt
                    8192 /* 128 * 64 */, // Number of rounds of PBKDF2
                    keyLength // Our key length in bits
            );
            SecretKey key = factory.generateSecret(spec);
            SecureRandom keyGenRand = SecureRandom.getInstance("SHA1PRNG", "SUN");
            keyGenRand.setSeed(key.getEncoded());
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(keyLength, keyGenRand);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            PublicKey publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();

            // The private key is written first, as its encoded bytes (PKCS#8 for RSA keys in the
            // standard JDK), and any existing file is truncated; if writing the public key then
            // fails, the private file is already on disk.
            FileOutputStream ospvt = new FileOutputStream(pathPrivKey);
            try
            {
                ospvt.write(privateKey.getEncoded());
                ospvt.flush();
            } finally
            {
                // Closing in finally releases the file handle even when write or flush throws; the
                // IOException still reaches the catch below.
                ospvt.close();
            }

            FileOutputStream ospub = new FileOutputStream(pathPublKey);
            try
            {
                // The public key bytes are its X.509 SubjectPublicKeyInfo encoding, and the key's
                // text form is also printed to standard output.
                ospub.write(publicKey.getEncoded());
                System.out.println(publicKey);
                ospub.flush();
            } finally
            {
                ospub.close();
            }
            PubPrivKeyPair pair = new PubPrivKeyPair();
            pair.setPrivateKey(privateKey);
            pair.setPublicKey(publicKey);

            return pair;
        }catch (NoSuchAlgorithmException nsae) {
            throw new EncDcrException("no such algorithm RSA", nsae);
        } catch (NoSuchProviderException nspe) {
            throw new EncDcrException("no such provider SUN", nspe);
        } catch (InvalidKeySpecException ikse) {
            throw new EncDcrException("Invalid Key Spec", ikse);
        } catch (IOException ioe) {
            throw new EncDcrException("Invalid IO exception", ioe);
        }
    }

    /**
     * Expects the identifier, the public key path and the private key path in that order; with
     * fewer arguments it ends in ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        getInstance().generateKeys(args[0], args[1], args[2]);
    }

}
