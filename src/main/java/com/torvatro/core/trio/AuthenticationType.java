package com.torvatro.core.trio;

/**
 * Trio enum AuthenticationType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum AuthenticationType
{
	DEVICE_ASSIGNMENT_IDP, SAML_2_WEB_PROFILE_IDP, USERNAME_PASSWORD;
}
