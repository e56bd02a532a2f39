/*
 * Models a preview whose concrete shape is one of three classes: oneOf returns EpisodePreview,
 * MoviePreview and SportsPreview. The static initializer hands the name previewType to the
 * OneOfOpenApiObjectImpl setup. Only the no-argument constructor runs that initializer; the
 * EmptyObject constructor and __hx_createEmpty skip it.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import unnamed.OneOfOpenApiObjectImpl;

public class ContentPreview extends OneOfOpenApiObjectImpl {
	public ContentPreview(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public ContentPreview() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_ContentPreview(((com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_ContentPreview(com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview self) {
		// The string previewType is the one argument this class adds to the base setup. Subclasses
		// such as OfferPreview call this initializer before registering their own metadata.
		OneOfOpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OneOfOpenApiObjectImpl(self, "previewType");
	}


	public static com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview create() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview();
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Looks the name up by hash code, then confirms it with equals. Only oneOf is answered
		// here, as a Closure bound to this instance; every other name falls through to the
		// superclass.
		switch (field.hashCode()) {
			case 105887453:
			{
				if (field.equals("oneOf")) {
					return (new haxe.lang.Closure(this, "oneOf"));
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview();
	}


	@Override
	public haxe.root.Array<Class> oneOf() {
		// A fresh Array is built on each call, so a caller that changes the returned list does not
		// affect later calls.
		haxe.root.Array<Class> possibleClasses = new haxe.root.Array<Class>(new Class[]{com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview.class, com.torvatro.core.cloudcore.openapi.previewsservice.MoviePreview.class, com.torvatro.core.cloudcore.openapi.previewsservice.SportsPreview.class});
		return possibleClasses;
	}


}
