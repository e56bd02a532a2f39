package unnamed;

/**
 * SLS endpoint ids: the names under which the service-location service (SlsInstance) knows the
 * servers an account's device talks to. The cloud-core gateways are looked up by their
 * apiGatewayId, so CLOUDCORE_GUIDE is the id GuideRowsGet names.
 */
public class FavoriteFilterType
{
	public static final String SERVICE_LOGIN = "service-login";

	public static final String MRPC_SECURE = "mrpc-secure";

	public static final String SAGE_SECURE = "sage-secure";

	public static final String FE_FAV_FILTER = "fe-fav-filter";

	public static final String CHANNELS_IPTV = "channels-iptv";

	public static final String MESSAGING_FCM = "messaging-fcm";

	public static final String SESSION_MANAGER = "session-manager";

	public static final String VIEW_EVENTS = "view-events";

	public static final String LAST_VIEWED_POSITION = "last-viewed-position";

	public static final String CASTING_DRM_DEVICE = "casting-drm-device";

	public static final String CLOUDCORE_GUIDE = "guide-rows";

}
