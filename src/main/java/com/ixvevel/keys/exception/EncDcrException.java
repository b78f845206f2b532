/*
 * Single checked exception in which the encryptor, decryptor and key generator wrap their
 * cryptographic and IO failures, keeping the original as the cause.
 */
package com.ixvevel.keys.exception;

public class EncDcrException extends Exception {

	private static final long serialVersionUID = 7276069330130386091L;

	public EncDcrException() {
		super();
	}

	public EncDcrException(String message) {
		super(message);
	}

	public EncDcrException(Throwable cause) {
		super(cause);
	}
	
	public EncDcrException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
