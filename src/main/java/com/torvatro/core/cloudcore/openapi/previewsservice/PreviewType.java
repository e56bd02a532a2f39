package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Kind of a content preview; it is also the discriminator of ContentPreview. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum PreviewType
{
	episode, movie, sports
}
