package unnamed;

/**
 * Holds the app's SlsInstance. CoreImpl installs it at start-up; get() before that installs one
 * for an unnamed device type.
 */
public class SlsEndpointService
{
	public static SlsInstance gInstance;

	public static SlsInstance get()
	{
		if ( gInstance == null )
		{
			gInstance = new DebugFlags(null);
		}

		return gInstance;
	}


	public static void set( SlsInstance instance )
	{
		gInstance = instance;
	}


}
