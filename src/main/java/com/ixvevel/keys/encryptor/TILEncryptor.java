/*
 * Encrypts UTF-8 text with RSA under either key of a pair and returns the ciphertext as lowercase
 * hex, the form TILDecryptor reads back. A single instance is created in the static initializer.
 * Each call builds a fresh Cipher, so calls share no cipher state. Checked cipher failures are
 * rethrown as EncDcrException with the cause kept.
 */
package com.ixvevel.keys.encryptor;

import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.interfaces.Encryptor;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Hex;

public class TILEncryptor implements Encryptor {

    private static TILEncryptor INSTANCE;

    private TILEncryptor() {

    }

    static {
        INSTANCE = new TILEncryptor();
    }

    public static TILEncryptor getInstance() {
        return INSTANCE;
    }

    /**
     * Encrypt a String with the RSA public key
     *
     * @param data   String to encrypt
     * @param pubKey PublicKey
     * @return String String encoded in hex
     */
    public String encryptData(String data, PublicKey pubKey) throws EncDcrException {
        try {
            // A null data throws NullPointerException here, outside the wrapped exceptions.
            byte[] dataToEncrypt = data.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The whole message goes through one doFinal, so it must fit a single RSA block; with
            // the default PKCS#1 padding and a 1024-bit key that is at most 128 - 11 = 117 UTF-8
            // bytes, and longer input ends in IllegalBlockSizeException.
            byte[] encryptedData = cipher.doFinal(dataToEncrypt);
            // Each of the 128 output bytes becomes two hex characters, so a 1024-bit key yields
            // 256 characters.
            return new String(Hex.encodeHex(encryptedData));
        } catch (NoSuchAlgorithmException nsae) {
            throw new EncDcrException("no such algorithm RSA", nsae);
        } catch (NoSuchPaddingException nspe) {
            throw new EncDcrException("no such padding ", nspe);
        } catch (InvalidKeyException ike) {
            throw new EncDcrException("Invalid Key exception ", ike);
        } catch (BadPaddingException bpe) {
            throw new EncDcrException("Bad Padding Exception", bpe);
        } catch (IllegalBlockSizeException ibse) {
            throw new EncDcrException("Illegal Block size exception", ibse);
        }
    }

    /**
     * Encrypt a String with the RSA private key
     *
     * @param data       String to encrypt
     * @param privateKey PrivateKey
     * @return String String encoded in hex
     */
    public String encryptData(String data, PrivateKey privateKey) throws EncDcrException {
        try {
            byte[] dataToEncrypt = data.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA");
            // Text encrypted with the private key is recovered only by the matching public key,
            // through the PublicKey overload of TILDecryptor.decryptData.
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] encryptedData = cipher.doFinal(dataToEncrypt);
            return new String(Hex.encodeHex(encryptedData));
        } catch (NoSuchAlgorithmException nsae) {
            throw new EncDcrException("no such algorithm RSA", nsae);
        } catch (NoSuchPaddingException nspe) {
            throw new EncDcrException("no such padding ", nspe);
        } catch (InvalidKeyException ike) {
            throw new EncDcrException("Invalid Key exception ", ike);
        } catch (BadPaddingException bpe) {
            throw new EncDcrException("Bad Padding Exception", bpe);
        } catch (IllegalBlockSizeException ibse) {
            throw new EncDcrException("Illegal Block size exception", ibse);
        }
    }

}
