package com.torvatro.shared.util;

/**
 * Something that holds the domain token of the signed-in account.
 */
public interface DomainTokenProvider {
}
