// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.crypto;

import haxe.crypto.mode.Mode;
import haxe.crypto.padding.Padding;
import haxe.io.Bytes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (key of 16, 24 or 32 bytes) as the haxe.crypto library's Aes: init with a key and an
 * optional initial counter block (all zero when none), then encrypt or decrypt whole buffers.
 * In CTR mode both directions apply the same key stream.
 */
public class Aes extends haxe.lang.HxObject
{
	private byte[] key;
	private byte[] iv;

	public Aes(Bytes key, Bytes iv)
	{
		if (key != null)
		{
			this.init(key, iv);
		}
	}

	public void init(Bytes key, Bytes iv)
	{
		this.key = java.util.Arrays.copyOf(key.b, key.length);
		this.iv = iv == null ? new byte[16] : java.util.Arrays.copyOf(iv.b, 16);
	}

	public Bytes encrypt(Mode cipherMode, Bytes data, Padding padding)
	{
		return this.run(Cipher.ENCRYPT_MODE, cipherMode, data, padding);
	}

	public Bytes decrypt(Mode cipherMode, Bytes data, Padding padding)
	{
		return this.run(Cipher.DECRYPT_MODE, cipherMode, data, padding);
	}

	private Bytes run(int direction, Mode cipherMode, Bytes data, Padding padding)
	{
		if (this.key == null)
		{
			throw haxe.lang.HaxeException.wrap("Aes: init must be called with a key first");
		}
		if (cipherMode != Mode.CTR || (padding != null && padding != Padding.NoPadding))
		{
			throw haxe.lang.HaxeException.wrap("Aes: unsupported mode " + cipherMode + " / " + padding);
		}
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			cipher.init(direction, new SecretKeySpec(this.key, "AES"), new IvParameterSpec(this.iv));
			return Bytes.ofData(cipher.doFinal(data.b, 0, data.length));
		}
		catch (java.security.GeneralSecurityException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}
}
