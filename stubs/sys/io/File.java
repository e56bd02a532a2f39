// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package sys.io;

/** Haxe's sys.io.File: whole-file streams by path. */
public final class File
{
	private File()
	{
	}

	/** Opens path for reading (binary or text makes no difference here). */
	public static FileInput read(String path, Object binary)
	{
		try
		{
			return new FileInput(new java.io.FileInputStream(path));
		}
		catch (java.io.FileNotFoundException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}

	/** Opens path for writing, replacing its content. */
	public static FileOutput write(String path, Object binary)
	{
		try
		{
			return new FileOutput(new java.io.FileOutputStream(path, false));
		}
		catch (java.io.FileNotFoundException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}
}
