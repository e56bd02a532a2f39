// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package sys.io;

import haxe.io.Bytes;

/** A file opened for writing. */
public class FileOutput extends haxe.lang.HxObject
{
	private final java.io.OutputStream out;

	public FileOutput(java.io.OutputStream out)
	{
		this.out = out;
	}

	/** Writes all of s. */
	public void write(Bytes s)
	{
		try
		{
			this.out.write(s.b, 0, s.length);
		}
		catch (java.io.IOException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}

	public void close()
	{
		try
		{
			this.out.close();
		}
		catch (java.io.IOException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}
}
