/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.torvatro.uimodels.model.channel;

public interface ChannelCallback
 {

}
