/*
 * Adds TLS operations to SocketJava by forwarding them to a socket implementation created by class
 * name at runtime. initSocket stores that instance in mSocket. Each of the four certificate and
 * authentication methods looks up the same-named method on mSocket and calls it through Reflect,
 * converting the dynamic result with toBool or a cast. __hx_getField and __hx_invokeField route
 * dynamic reads and calls to these methods and defer other names to SocketJava. mSocket must
 * already hold the implementation before any forwarded method runs.
 */
package unnamed;

public class SslSocketWrapper extends unnamed.SocketJava {
	
	
	public SslSocketWrapper(haxe.lang.EmptyObject empty) {
		// EMPTY skips all initialization; __hx_createEmpty uses this to build an uninitialized
		// instance.
		super(haxe.lang.EmptyObject.EMPTY);
		{
		}
		
	}

	
	public SslSocketWrapper() {
		super(haxe.lang.EmptyObject.EMPTY);
		// Real setup runs through the static initializer chain into SocketJava's initializer.
		unnamed.SslSocketWrapper.__hx_ctor_com_torvatro_platform_network_SslSocketJava(this);
	}

	
	public static void __hx_ctor_com_torvatro_platform_network_SslSocketJava(unnamed.SslSocketWrapper socket) {
		unnamed.SocketJava.__hx_ctor_com_torvatro_platform_network_SocketJava(socket);
	}

	
	public static unnamed.SslSocketWrapper create() {
		return new unnamed.SslSocketWrapper();
	}

	
	public boolean isAuthenticated() {
		// Calls isAuthenticated on mSocket with an empty argument array, and the runtime turns the
		// dynamic result into a boolean.
		return haxe.lang.Runtime.toBool(haxe.root.Reflect.callMethod(this.mSocket, haxe.lang.Runtime.getField(this.mSocket, "isAuthenticated", false), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{})));
	}

	
	public boolean setHostCertificate(unnamed.HostCertificate certificate) {
		return haxe.lang.Runtime.toBool(haxe.root.Reflect.callMethod(this.mSocket, haxe.lang.Runtime.getField(this.mSocket, "setHostCertificate", false), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{certificate})));
	}

	
	/**
	 * Arguments are passed positionally as certificate, private key, intermediates, so the
	 * implementation's parameter order must match this one.
	 */
	public boolean setHostCertificateAndPrivateKey(haxe.root.Array<java.lang.Object> certificate, haxe.root.Array<java.lang.Object> privateKey, haxe.root.Array<haxe.root.Array<java.lang.Object>> intermediates) {
		return haxe.lang.Runtime.toBool(haxe.root.Reflect.callMethod(this.mSocket, haxe.lang.Runtime.getField(this.mSocket, "setHostCertificateAndPrivateKey", false), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{certificate, privateKey, intermediates})));
	}

	
	public unnamed.PeerCertificate getPeerCertificate() {
		// A returned object of another type throws ClassCastException at the cast.
		return ((unnamed.PeerCertificate) (((unnamed.PeerCertificate) (haxe.root.Reflect.callMethod(this.mSocket, haxe.lang.Runtime.getField(this.mSocket, "getPeerCertificate", false), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}))) )) );
	}

	
	@Override public void initSocket() {
		// The class is resolved by name, so this class does not reference the implementation type
		// directly; its constructor is called with no arguments.
		this.mSocket = haxe.root.Type.createInstance(haxe.root.Type.resolveClass("com.torvatro.platform.networkimpl.SslSocketJava"), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
	}

	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "setHostCertificate":
			{
				return new haxe.lang.Closure(this, "setHostCertificate");
			}
			
			
			case "getPeerCertificate":
			{
				return new haxe.lang.Closure(this, "getPeerCertificate");
			}
			
			
			case "isAuthenticated":
			{
				return new haxe.lang.Closure(this, "isAuthenticated");
			}
			
			
			case "setHostCertificateAndPrivateKey":
			{
				return new haxe.lang.Closure(this, "setHostCertificateAndPrivateKey");
			}
			
			
			case "initSocket":
			{
				return new haxe.lang.Closure(this, "initSocket");
			}
			
			
			default:
			{
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "setHostCertificate":
			{
				return this.setHostCertificate(((unnamed.HostCertificate) (dynargs.__get(0)) ));
			}
			
			
			case "getPeerCertificate":
			{
				return this.getPeerCertificate();
			}
			
			
			case "isAuthenticated":
			{
				return this.isAuthenticated();
			}
			
			
			case "setHostCertificateAndPrivateKey":
			{
				return this.setHostCertificateAndPrivateKey(((haxe.root.Array) (dynargs.__get(0)) ), ((haxe.root.Array) (dynargs.__get(1)) ), ((haxe.root.Array) (dynargs.__get(2)) ));
			}
			
			
			case "initSocket":
			{
				// initSocket is dispatched through the runtime's slow call path rather than called
				// directly.
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			
			default:
			{
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}

	
	public static java.lang.Object __hx_createEmpty() {
		return new unnamed.SslSocketWrapper(haxe.lang.EmptyObject.EMPTY);
	}

	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		// The argument array is ignored because the constructor takes no parameters.
		return new unnamed.SslSocketWrapper();
	}

	
}
