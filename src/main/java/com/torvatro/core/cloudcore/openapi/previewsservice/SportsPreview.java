package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Sports variant of BaseContentPreview (previewType "sports"); the event is described by the
 * inherited title, description and times.
 */
public class SportsPreview extends BaseContentPreview {
	public SportsPreview(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public SportsPreview() {
		super(haxe.lang.EmptyObject.EMPTY);
		BaseContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BaseContentPreview(this);
	}


	public static Object __hx_createEmpty() {
		return new SportsPreview(haxe.lang.EmptyObject.EMPTY);
	}


	public static Object __hx_create(haxe.root.Array arr) {
		return new SportsPreview();
	}


}
