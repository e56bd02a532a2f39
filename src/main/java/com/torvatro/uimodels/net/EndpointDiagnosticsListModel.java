package com.torvatro.uimodels.net;

import haxe.lang.IHxObject;

/**
 * The list of the service endpoints the app talks to, with their reachability, for the
 * diagnostics screen, as the model factory creates it
 * (ModelFactory2.createEndpointDiagnosticsListModel).
 */
public interface EndpointDiagnosticsListModel extends IHxObject
{
}
