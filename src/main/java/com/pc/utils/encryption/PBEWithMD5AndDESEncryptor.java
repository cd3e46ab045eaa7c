/*
 * Encrypts and decrypts text with the JDK's PBEWithMD5AndDES cipher, keyed by the constructor's
 * password with a fixed salt and 19 iterations. Plaintext is taken as UTF-8, and ciphertext
 * travels as Base64 without line breaks. Each call derives the key and builds a new Cipher from
 * the stored password, so encrypt and decrypt can be called in any order on one instance.
 */
package com.pc.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 用JDK的PBEWithMD5AndDES按给定口令加解密文本，密文为Base64文本
 */
public class PBEWithMD5AndDESEncryptor {

	private static final String ALGORITHM = "PBEWithMD5AndDES";

	private static final byte[] SALT = { (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32, (byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03 };

	/**
	 * Encrypt and decrypt must use the same salt and count; changing either makes existing
	 * ciphertext undecryptable.
	 */
	private static final int ITERATIONS = 19;

	private final char[] password;

	public PBEWithMD5AndDESEncryptor(String password) {
		// A null password throws NullPointerException here.
		this.password = password.toCharArray();
	}

	private Cipher cipher(int mode) throws GeneralSecurityException {
		SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATIONS));
		return cipher;
	}

	public String encrypt(String plain) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/** 解密encrypt的结果；不是本口令的密文时抛出异常 */
	public String decrypt(String encrypted) throws GeneralSecurityException {
		byte[] in;
		try {
			in = Base64.decode(encrypted, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			// Malformed Base64 is reported as GeneralSecurityException, so callers catch a single
			// exception type.
			throw new GeneralSecurityException("not Base64", e);
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
	}
}
