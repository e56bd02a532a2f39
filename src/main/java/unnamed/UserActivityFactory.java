/*
 * Holds one process-wide UserActivity. The first get resolves the implementation class by name,
 * creates an instance and caches it, and later calls reuse that instance. TESTONLY_set swaps in a
 * replacement.
 */
package unnamed;

public class UserActivityFactory extends haxe.lang.HxObject {
	
	
	public UserActivityFactory(haxe.lang.EmptyObject empty) {
		{
		}
		
	}

	
	public UserActivityFactory() {
		unnamed.UserActivityFactory.__hx_ctor_com_torvatro_core_pf_useractivity_UserActivityFactory(this);
	}

	
	public static void __hx_ctor_com_torvatro_core_pf_useractivity_UserActivityFactory(unnamed.UserActivityFactory factory) {
	}

	
	public static unnamed.UserActivity gUserActivity;
	
	/**
	 * Setting null makes the next get build a fresh instance.
	 */
	public static void TESTONLY_set(unnamed.UserActivity userActivity) {
		unnamed.UserActivityFactory.gUserActivity = userActivity;
	}

	
	public static unnamed.UserActivity get() {
		// Only a null cache triggers creation, so an instance set through TESTONLY_set is returned
		// as is.
		if ( unnamed.UserActivityFactory.gUserActivity == null)
		unnamed.UserActivityFactory.gUserActivity = ((unnamed.UserActivity) (((unnamed.UserActivity) (haxe.root.Type.createInstance(haxe.root.Type.resolveClass("com.torvatro.core.pf.useractivity.UserActivityImpl"), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}))) )) );
		return unnamed.UserActivityFactory.gUserActivity;
	}

	
	public static Object __hx_createEmpty() {
		return new unnamed.UserActivityFactory(haxe.lang.EmptyObject.EMPTY);
	}

	
	public static Object __hx_create(haxe.root.Array arr) {
		return new unnamed.UserActivityFactory();
	}

	
}
