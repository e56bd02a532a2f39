/*
 * Wraps a listener function so it only reacts to DeviceClearNotification bodies. The public
 * constructor hands the listener and that notification class to the parent's static initializer.
 * onReceived filters incoming notifications by type before passing them up. __hx_getField exposes
 * onReceived as a closure for dynamic field access.
 */
package unnamed;

public class DeviceClearListenerDelegate extends unnamed.NotificationListenerDelegate {
	
	
	public DeviceClearListenerDelegate(haxe.lang.EmptyObject empty) {
		// Passes EMPTY to the parent so no listener is registered here; __hx_createEmpty builds
		// instances through this path.
		super(haxe.lang.EmptyObject.EMPTY);
		{
		}
		
	}

	
	public DeviceClearListenerDelegate(haxe.lang.Function listener) {
		super(haxe.lang.EmptyObject.EMPTY);
		unnamed.DeviceClearListenerDelegate.__hx_ctor_com_torvatro_shared_rpchandlers_DeviceClearListenerDelegate(this, listener);
	}

	
	public static void __hx_ctor_com_torvatro_shared_rpchandlers_DeviceClearListenerDelegate(unnamed.DeviceClearListenerDelegate delegate, haxe.lang.Function listener) {
		unnamed.NotificationListenerDelegate.__hx_ctor_com_torvatro_shared_rpchandlers_NotificationListenerDelegate(delegate, listener, com.torvatro.core.trio.DeviceClearNotification.class, null);
	}

	
	@Override public boolean onReceived(com.torvatro.core.trio.BodyNotification notification) {
		// A null notification, or a BodyNotification of any other type, fails instanceof and
		// yields false without reaching the parent or the listener.
		if (( (java.lang.Object) (notification) instanceof com.torvatro.core.trio.DeviceClearNotification )) {
			return super.onReceived(notification);
		}
		
		return false;
	}

	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
			// The hash only narrows the match; equals confirms it, and any other name, including
			// one with a colliding hash, falls through to the parent lookup.
			case 1961233632:
			{
				if (field.equals("onReceived")) {
					return new haxe.lang.Closure(this, "onReceived");
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	
	public static java.lang.Object __hx_createEmpty() {
		return new unnamed.DeviceClearListenerDelegate(haxe.lang.EmptyObject.EMPTY);
	}

	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new unnamed.DeviceClearListenerDelegate(((haxe.lang.Function) (arr.__get(0)) ));
	}

	
}
