package com.torvatro.uimodels.model.persistentquerycache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fingerprints of the requests whose responses are cached: the MD5 (hex) of the request's text
 * form, so that a cached response is used only for the same request. No pattern, no fingerprint.
 */
public final class FingerPrints
{
	private FingerPrints()
	{
	}

	public static String getMd5String(Object pattern)
	{
		if (pattern == null)
		{
			return null;
		}
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(haxe.root.Std.string(pattern).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest)
			{
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("MD5 not available", e);
		}
	}
}
