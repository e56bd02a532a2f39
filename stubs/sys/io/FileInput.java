// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package sys.io;

import haxe.io.Bytes;

/** A file opened for reading. */
public class FileInput extends haxe.lang.HxObject
{
	private final java.io.InputStream in;

	public FileInput(java.io.InputStream in)
	{
		this.in = in;
	}

	/** Reads everything left and closes the file. An empty file gives empty Bytes. */
	public Bytes readAll(Object bufsize)
	{
		int size = bufsize == null ? 16384 : Math.max(1, haxe.lang.Runtime.toInt(bufsize));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[size];
		try
		{
			int n;
			while ((n = this.in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
		}
		catch (java.io.IOException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
		finally
		{
			this.close();
		}
		return Bytes.ofData(out.toByteArray());
	}

	public void close()
	{
		try
		{
			this.in.close();
		}
		catch (java.io.IOException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}
}
