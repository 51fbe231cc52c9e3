/*
 * Computes an HMAC-MD5 over the given strings with a UTF-8 key, returned as hex.
 */
package com.calmeto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 签名
 * 
 */
public class DigestUtil {
	public static String getHmac(String[] args, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			// Parts are fed back to back with no separator, so {"ab","c"} and {"a","bc"} sign
			// alike.
			for (String arg : args) {
				mac.update(arg.getBytes(StandardCharsets.UTF_8));
			}
			return HexFormat.of().formatHex(mac.doFinal());
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
