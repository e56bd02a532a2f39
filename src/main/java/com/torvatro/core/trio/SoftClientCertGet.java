/*
 * Builds the Trio request "softClientCertGet" for one body id.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "softClientCertGet": fetches softClientCert.
 */
public class SoftClientCertGet extends TrioObject
{
	public SoftClientCertGet(EmptyObject empty)
	{
		super(empty);
	}

	public SoftClientCertGet()
	{
		super("softClientCertGet");
	}

	protected SoftClientCertGet(String wireName)
	{
		super(wireName);
	}

	public static SoftClientCertGet create(Id bodyId)
	{
		SoftClientCertGet request = new SoftClientCertGet();
		// Field 80 is the same slot PartnerExclusionSearch and ProvisioningInfoSearch use for
		// their body id; TrioJson encodes the Id as its string form.
		request.setField(80, bodyId);
		return request;
	}
}
