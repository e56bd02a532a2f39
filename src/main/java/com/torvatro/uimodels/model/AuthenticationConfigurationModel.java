package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;

/**
 * One credit (a person and the role they play) of a preview's content, as the preview model
 * hands it out by index.
 */
public interface AuthenticationConfigurationModel extends IHxObject
{
}
