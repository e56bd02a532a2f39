package unnamed;

import haxe.lang.IHxObject;

/**
 * The certificate a TLS socket presents for this host (SslSocketWrapper.setHostCertificate).
 */
public interface HostCertificate extends IHxObject
{
}
