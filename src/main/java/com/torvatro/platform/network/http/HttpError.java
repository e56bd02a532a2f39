package com.torvatro.platform.network.http;

/**
 * Why an HTTP exchange produced no response: the transport failed before a status line arrived,
 * or the caller gave it up.
 */
public enum HttpError
{
	/** The request could not be built: no URL, a malformed URL, an unknown method. */
	INVALID_REQUEST,
	/** The host name could not be resolved. */
	HOST_NOT_FOUND,
	/** The connection was refused or could not be made. */
	CONNECTION_FAILED,
	/** Connecting or reading took longer than the request's timeout. */
	TIMEOUT,
	/** The TLS handshake failed (certificate not trusted, protocol mismatch). */
	SSL_ERROR,
	/** The connection broke while sending or receiving. */
	NETWORK_ERROR,
	/** cancel() was called. */
	CANCELLED
}
