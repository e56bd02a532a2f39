package com.torvatro.shared.util;

/**
 * Video resolution class of a channel.
 */
public enum ResolutionType {
    SD,
    HD,
    UHD
}
