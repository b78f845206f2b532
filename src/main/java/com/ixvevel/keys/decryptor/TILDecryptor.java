/*
 * Turns hex text back into UTF-8 strings with RSA, using either key of a pair. The single instance
 * is built in the static initializer and handed out by getInstance. Each call hex-decodes the
 * input, builds its own Cipher, decrypts in one doFinal and reads the bytes as UTF-8, so no cipher
 * state carries over between calls. Every checked failure, from bad hex to a wrong key or bad
 * padding, is rethrown as EncDcrException with the cause attached.
 */
package com.ixvevel.keys.decryptor;

import com.ixvevel.keys.exception.EncDcrException;
import com.ixvevel.keys.interfaces.Decryptor;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class TILDecryptor implements Decryptor {

    private static TILDecryptor INSTANCE;
	private TILDecryptor() {
		
	}
	static {
		// Built eagerly at class load, so getInstance never returns null.
		INSTANCE = new TILDecryptor();
	}
	
	public static TILDecryptor getInstance(){
		return INSTANCE;
	}
    /**
     * Decrypt a String with the RSA private key
     *
     * @param data       Hex encoded String to decrypt
     * @param privateKey PrivateKey
     * @return String RAW decrypted data
     */
    public String decryptData(String data, PrivateKey privateKey) throws EncDcrException {
        try {
        	// Odd-length or non-hex input fails here with DecoderException before any cipher work;
        	// a null data throws NullPointerException, which is not wrapped.
        	byte[] bts = Hex.decodeHex(data.toCharArray());
            // Plain "RSA" takes the provider's default mode and padding, the same transformation
            // TILEncryptor asks for, so the two sides match.
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The input must be exactly one RSA block: with a 1024-bit key that is 128 bytes, or
            // 256 hex characters; other lengths, or a key from a different pair, end in
            // BadPaddingException or IllegalBlockSizeException.
            byte[] decryptedData = cipher.doFinal(bts);
            return new String(decryptedData, StandardCharsets.UTF_8);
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
        } catch (DecoderException de) {
            throw new EncDcrException("Decoding exception", de);
		}
    }

    /**
     * Decrypt a String with the RSA public key
     *
     * @param data      Hex encoded String to decrypt
     * @param pubKey PublicKey
     * @return String RAW decrypted data
     */
    public String decryptData(String data, PublicKey pubKey) throws EncDcrException {
        try {
        	byte[] bts = Hex.decodeHex(data.toCharArray());
            Cipher cipher = Cipher.getInstance("RSA");
            // Pairs with the PrivateKey overload of TILEncryptor.encryptData: text encrypted with
            // a private key comes back only with the matching public key.
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            byte[] decryptedData = cipher.doFinal(bts);
            return new String(decryptedData, StandardCharsets.UTF_8);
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
        } catch (DecoderException de) {
            throw new EncDcrException("Decoding exception", de);
		}
    }

}
