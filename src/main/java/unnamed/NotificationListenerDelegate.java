package unnamed;

import com.torvatro.core.trio.BodyNotification;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;

/**
 * Hands body notifications of one class to a listener function (home package
 * com.torvatro.shared.rpchandlers). onReceived calls the listener with a notification of that
 * class and reports whether it did.
 */
public class NotificationListenerDelegate extends HxObject
{
	public Function mListener;

	public Class<?> mNotificationClass;

	public Object mFilter;

	public NotificationListenerDelegate(EmptyObject empty)
	{
		super(empty);
	}

	public static void __hx_ctor_com_torvatro_shared_rpchandlers_NotificationListenerDelegate(NotificationListenerDelegate delegate, Function listener,
			Class<?> notificationClass, Object filter)
	{
		delegate.mListener = listener;
		delegate.mNotificationClass = notificationClass;
		delegate.mFilter = filter;
	}

	/** True when the notification was of this delegate's class and went to the listener. */
	public boolean onReceived(BodyNotification notification)
	{
		if (notification == null || mListener == null || (mNotificationClass != null && !mNotificationClass.isInstance(notification)))
			return false;
		mListener.__hx_invoke1_o(0.0, notification);
		return true;
	}
}
