package unnamed;

/**
 * Facts about the running process.
 */
public class ProcessUtil
{
	/**
	 * The operating system's id of this process (android.os.Process.myPid() on Android).
	 */
	public static int getPid()
	{
		try
		{
			return android.os.Process.myPid();
		}
		catch ( RuntimeException | LinkageError e )
		{
			return (int) ProcessHandle.current().pid();
		}

	}


}
