/*
 * Zero-argument function that returns an SlsEndpoint on port 443 when the guide fallback debug
 * flag exists and null otherwise, so callers must handle a null endpoint.
 */
package unnamed;

public class GuideFallbackEndpointFunction extends haxe.lang.Function {
	
	
	public GuideFallbackEndpointFunction() {
		super(0, 0);
	}

	
	@Override
	public java.lang.Object __hx_invoke0_o() {
		if (com.torvatro.core.util.DebugEnv.INTERNAL_isExisting(unnamed.DebugFlags.DEBUG_OPENAPI_GUIDE_FALLBACK_ENDPOINT_ENABLED)) {
			return com.torvatro.core.trio.SlsEndpoint.create("guide-fallback.dev.example", 443);
		}
		else {
			return null;
		}
	}

	
	public static unnamed.GuideFallbackEndpointFunction instance;
	
}
