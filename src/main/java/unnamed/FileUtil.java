package unnamed;

import haxe.root.Array;

import java.io.File;

/**
 * File system helpers of the core (paths are plain strings).
 */
public class FileUtil
{
	public static boolean exists( String path )
	{
		return path != null && new File(path).exists();
	}


	public static boolean isDirectory( String path )
	{
		return path != null && new File(path).isDirectory();
	}


	/**
	 * Creates the folder and any missing parents.
	 */
	public static void createDirectory( String path )
	{
		new File(path).mkdirs();
	}


	/**
	 * The names of the folder's entries (not full paths); empty when it cannot be read.
	 */
	public static Array<String> readDirectory( String path )
	{
		String[] names = new File(path).list();
		return new Array<String>(( names == null ) ? new String[]{} : names);
	}


	public static void deleteFile( String path )
	{
		new File(path).delete();
	}


	/**
	 * Deletes the folder and everything in it.
	 */
	public static void deleteDirectory( String path )
	{
		File directory = new File(path);
		File[] entries = directory.listFiles();
		if ( entries != null )
		{
			for ( File entry : entries )
			{
				if ( entry.isDirectory() )
				{
					FileUtil.deleteDirectory(entry.getPath());
				}
				else
				{
					entry.delete();
				}

			}

		}

		directory.delete();
	}


}
