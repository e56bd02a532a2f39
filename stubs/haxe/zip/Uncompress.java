// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.zip;

import haxe.io.Bytes;

/** zlib decompression (the counterpart of Compress.run). */
public final class Uncompress
{
	private Uncompress()
	{
	}

	/** The inflated data; bufsize (optional) is the size of the working buffer. */
	public static Bytes run(Bytes src, Object bufsize)
	{
		int size = bufsize == null ? 65536 : Math.max(64, haxe.lang.Runtime.toInt(bufsize));
		java.util.zip.Inflater inflater = new java.util.zip.Inflater();
		try
		{
			inflater.setInput(src.b, 0, src.length);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(src.length * 2 + 16);
			byte[] buf = new byte[size];
			while (!inflater.finished())
			{
				int n = inflater.inflate(buf);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
				{
					throw haxe.lang.HaxeException.wrap("Uncompress: truncated or invalid data");
				}
				out.write(buf, 0, n);
			}
			return Bytes.ofData(out.toByteArray());
		}
		catch (java.util.zip.DataFormatException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
		finally
		{
			inflater.end();
		}
	}
}
