package com.torvatro.shared.common;

/**
 * Something that holds the access token of the signed-in account.
 */
public interface AccessTokenProvider {
}
