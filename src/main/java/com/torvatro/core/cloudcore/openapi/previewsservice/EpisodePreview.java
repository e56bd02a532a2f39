/*
 * Extends BaseContentPreview with episode details: a title, season and episode numbers, and an
 * isNew flag. The initializer runs the BaseContentPreview setup first and then registers metadata
 * for these four properties. create fills four values inherited from the superclasses
 * (collectionId, isAdult, contentId, previewType) and leaves the episode fields at their defaults.
 * Dynamic access handles the four names here and sends any other name to BaseContentPreview; the
 * two int fields also have double-based accessors.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

public class EpisodePreview extends BaseContentPreview {
	public EpisodePreview(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public EpisodePreview() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_EpisodePreview(((com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_EpisodePreview(com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview self) {
		com.torvatro.core.cloudcore.openapi.previewsservice.BaseContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BaseContentPreview(self);
		// Each entry passes only the property name; all remaining options are null.
		self.fieldMetadata.addMeta(new StringFieldMeta("episodeTitle", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new IntFieldMeta("seasonNumber", null, null, null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new IntFieldMeta("episodeNumber", null, null, null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("isNew", null, null, null));
	}


	/**
	 * Only the four inherited properties are set. episodeTitle stays null, seasonNumber and
	 * episodeNumber stay 0, and isNew stays false until set separately. No argument is checked, so
	 * null ids pass straight through.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview create(String collectionId, boolean isAdult, String contentId, com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType previewType) {
		com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview instance = new com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview();
		instance.collectionId = collectionId;
		instance.isAdult = isAdult;
		instance.contentId = contentId;
		instance.previewType = previewType;
		return instance;
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			case 1606285597:
			{
				if (field.equals("episodeTitle")) {
					this.episodeTitle = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -1360577524:
			{
				if (field.equals("seasonNumber")) {
					// Runtime.toInt converts the object and the result is cast to int. The
					// returned value is the argument as given, so it can differ from what the
					// field stores.
					this.seasonNumber = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				break;
			}
			
			
			case -1905664732:
			{
				if (field.equals("episodeNumber")) {
					this.episodeNumber = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				break;
			}
			
			
			case 100473878:
			{
				if (field.equals("isNew")) {
					// Runtime.toBool turns the object into a primitive boolean, so the field never
					// holds null.
					this.isNew = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field.hashCode()) {
			case -1360577524:
			{
				if (field.equals("seasonNumber")) {
					// Truncates toward zero: passing 3.6 stores season 3 but returns 3.6.
					this.seasonNumber = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
			case -1905664732:
			{
				if (field.equals("episodeNumber")) {
					this.episodeNumber = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
			case 1606285597:
			{
				if (field.equals("episodeTitle")) {
					return this.episodeTitle;
				}
				
				break;
			}
			
			
			case -1360577524:
			{
				if (field.equals("seasonNumber")) {
					// Returns a boxed Integer, so a season that was never set reads as 0, not
					// null.
					return this.seasonNumber;
				}
				
				break;
			}
			
			
			case -1905664732:
			{
				if (field.equals("episodeNumber")) {
					return this.episodeNumber;
				}
				
				break;
			}
			
			
			case 100473878:
			{
				if (field.equals("isNew")) {
					return this.isNew;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field.hashCode()) {
			case -1360577524:
			{
				if (field.equals("seasonNumber")) {
					// Widened back to double for numeric callers. episodeTitle and isNew are not
					// numeric and are not handled in this method.
					return ((double) (this.seasonNumber) );
				}
				
				break;
			}
			
			
			case -1905664732:
			{
				if (field.equals("episodeNumber")) {
					return ((double) (this.episodeNumber) );
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("isNew");
		baseArr.push("episodeNumber");
		baseArr.push("seasonNumber");
		baseArr.push("episodeTitle");
		// Runs after this class's four names are pushed, so base properties follow them in
		// baseArr.
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		// This path registers no metadata and leaves the inherited properties unset.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.EpisodePreview();
	}


	public String episodeTitle;

	public int seasonNumber;

	public int episodeNumber;

	public boolean isNew;


}
