package com.torvatro.uimodels.stream;

import haxe.lang.IHxObject;

/**
 * The home-network speed test a streaming client runs before streaming setup, as the model
 * factory creates it (ModelFactory2.createBroadbandTestmodel).
 */
public interface BroadbandTestModel extends IHxObject
{
}
