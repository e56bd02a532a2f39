// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.io;

import java.nio.charset.StandardCharsets;

/** Haxe's Bytes: a fixed-length byte buffer (b) whose text form is UTF-8. */
public class Bytes extends haxe.lang.HxObject
{
	public final int length;
	public final byte[] b;

	public Bytes(int length, byte[] b)
	{
		this.length = length;
		this.b = b;
	}

	public static Bytes alloc(int length)
	{
		return new Bytes(length, new byte[length]);
	}

	/** Copies len bytes of src from srcpos to pos. */
	public void blit(int pos, Bytes src, int srcpos, int len)
	{
		if (pos < 0 || srcpos < 0 || len < 0 || pos + len > this.length || srcpos + len > src.length)
		{
			throw haxe.lang.HaxeException.wrap("OutsideBounds");
		}
		System.arraycopy(src.b, srcpos, this.b, pos, len);
	}

	/** Wraps data without copying. */
	public static Bytes ofData(byte[] data)
	{
		return new Bytes(data.length, data);
	}

	/** The UTF-8 bytes of s. */
	public static Bytes ofString(String s)
	{
		byte[] data = s.getBytes(StandardCharsets.UTF_8);
		return new Bytes(data.length, data);
	}

	/** Decodes len bytes from pos as UTF-8. */
	public String getString(int pos, int len)
	{
		if (pos < 0 || len < 0 || pos + len > this.length)
		{
			throw haxe.lang.HaxeException.wrap("OutsideBounds");
		}
		return new String(this.b, pos, len, StandardCharsets.UTF_8);
	}

	@Override
	public String toString()
	{
		return new String(this.b, 0, this.length, StandardCharsets.UTF_8);
	}
}
