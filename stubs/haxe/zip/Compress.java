// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.zip;

import haxe.io.Bytes;

/** zlib compression (with the zlib header, as haxe.zip.Compress.run). */
public final class Compress
{
	private Compress()
	{
	}

	public static Bytes run(Bytes s, int level)
	{
		java.util.zip.Deflater deflater = new java.util.zip.Deflater(level);
		try
		{
			deflater.setInput(s.b, 0, s.length);
			deflater.finish();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(64, s.length / 2));
			byte[] buf = new byte[8192];
			while (!deflater.finished())
			{
				int n = deflater.deflate(buf);
				out.write(buf, 0, n);
			}
			return Bytes.ofData(out.toByteArray());
		}
		finally
		{
			deflater.end();
		}
	}
}
