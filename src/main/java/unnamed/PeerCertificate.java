package unnamed;

import haxe.lang.IHxObject;

/**
 * The certificate the other end of a TLS socket presented (SslSocketWrapper.getPeerCertificate).
 */
public interface PeerCertificate extends IHxObject
{
}
