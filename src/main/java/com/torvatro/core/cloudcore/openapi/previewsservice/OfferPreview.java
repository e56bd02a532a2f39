/*
 * Describes a single offer with an offerId, six boolean flags and three enum settings for video
 * resolution, recording availability and recording status. It extends ContentPreview, so its
 * initializer first runs that class's setup and then registers ten metadata entries, one per
 * property; it also inherits oneOf from ContentPreview. Dynamic get and set map each of the ten
 * names onto its field and pass any other name up to ContentPreview and beyond. There are no
 * double-based accessors, since none of the fields is numeric.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

public class OfferPreview extends ContentPreview {
	public OfferPreview(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public OfferPreview() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_OfferPreview(((com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_OfferPreview(com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview self) {
		// ContentPreview's setup runs first and passes previewType to OneOfOpenApiObjectImpl; this
		// class adds its own entries afterwards.
		com.torvatro.core.cloudcore.openapi.previewsservice.ContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_ContentPreview(self);
		self.fieldMetadata.addMeta(new StringFieldMeta("offerId", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("hasCc", null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("hasAudioDescription", null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("isPpv", null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("isThreeD", null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("isRepeat", null, null, null));
		self.fieldMetadata.addMeta(new BooleanFieldMeta("isSubtitled", null, null, null));
		// Enum entries take the enum class first and the property name second; the remaining
		// options are null.
		self.fieldMetadata.addMeta(new EnumFieldMeta(VideoResolution.class, "videoResolution", null, null, null));
		self.fieldMetadata.addMeta(new EnumFieldMeta(RecordingAvailability.class, "recordingAvailability", null, null, null));
		self.fieldMetadata.addMeta(new EnumFieldMeta(RecordingStatus.class, "recordingStatus", null, null, null));
	}


	/**
	 * Sets only offerId; the six flags start false and the three enums start null.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview create(String offerId) {
		com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview instance = new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview();
		instance.offerId = offerId;
		return instance;
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			case -369341561:
			{
				if (field.equals("videoResolution")) {
					// Enum values are cast directly, so a value of any other type throws
					// ClassCastException, while null is stored as null.
					this.videoResolution = ((com.torvatro.core.cloudcore.openapi.previewsservice.VideoResolution) (value));
					return value;
				}
				
				break;
			}
			
			
			case -1122549437:
			{
				if (field.equals("recordingStatus")) {
					this.recordingStatus = ((com.torvatro.core.cloudcore.openapi.previewsservice.RecordingStatus) (value));
					return value;
				}
				
				break;
			}
			
			
			case -1548813161:
			{
				if (field.equals("offerId")) {
					this.offerId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case 99048602:
			{
				if (field.equals("hasCc")) {
					// Runtime.toBool converts the object to a primitive boolean, so a flag field
					// never holds null.
					this.hasCc = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 100476140:
			{
				if (field.equals("isPpv")) {
					this.isPpv = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 1727494466:
			{
				if (field.equals("isSubtitled")) {
					this.isSubtitled = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -200409040:
			{
				if (field.equals("isThreeD")) {
					this.isThreeD = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -260497563:
			{
				if (field.equals("isRepeat")) {
					this.isRepeat = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -47951616:
			{
				if (field.equals("hasAudioDescription")) {
					this.hasAudioDescription = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 731481580:
			{
				if (field.equals("recordingAvailability")) {
					this.recordingAvailability = ((com.torvatro.core.cloudcore.openapi.previewsservice.RecordingAvailability) (value));
					return value;
				}
				
				break;
			}
			
			
		}
		
		// Any name not listed above reaches the superclass chain.
		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
			case -369341561:
			{
				if (field.equals("videoResolution")) {
					return this.videoResolution;
				}
				
				break;
			}
			
			
			case -1122549437:
			{
				if (field.equals("recordingStatus")) {
					return this.recordingStatus;
				}
				
				break;
			}
			
			
			case -1548813161:
			{
				if (field.equals("offerId")) {
					return this.offerId;
				}
				
				break;
			}
			
			
			case 99048602:
			{
				if (field.equals("hasCc")) {
					// Boolean fields come back boxed, so a flag that was never set reads as false.
					return this.hasCc;
				}
				
				break;
			}
			
			
			case 100476140:
			{
				if (field.equals("isPpv")) {
					return this.isPpv;
				}
				
				break;
			}
			
			
			case 1727494466:
			{
				if (field.equals("isSubtitled")) {
					return this.isSubtitled;
				}
				
				break;
			}
			
			
			case -200409040:
			{
				if (field.equals("isThreeD")) {
					return this.isThreeD;
				}
				
				break;
			}
			
			
			case -260497563:
			{
				if (field.equals("isRepeat")) {
					return this.isRepeat;
				}
				
				break;
			}
			
			
			case -47951616:
			{
				if (field.equals("hasAudioDescription")) {
					return this.hasAudioDescription;
				}
				
				break;
			}
			
			
			case 731481580:
			{
				if (field.equals("recordingAvailability")) {
					return this.recordingAvailability;
				}
				
				break;
			}
			
			
		}
		
		// oneOf is not matched here; it reaches ContentPreview, which returns it as a Closure.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("recordingStatus");
		baseArr.push("recordingAvailability");
		baseArr.push("videoResolution");
		baseArr.push("isSubtitled");
		baseArr.push("isRepeat");
		baseArr.push("isThreeD");
		baseArr.push("isPpv");
		baseArr.push("hasAudioDescription");
		baseArr.push("hasCc");
		baseArr.push("offerId");
		// The ten names here come before anything the superclasses push.
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		// Neither this class nor ContentPreview registers metadata on this path, so offerId and
		// the enums stay null and the flags stay false.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview();
	}


	public String offerId;

	public boolean hasCc;

	public boolean hasAudioDescription;

	public boolean isPpv;

	public boolean isThreeD;

	public boolean isRepeat;

	public boolean isSubtitled;

	public com.torvatro.core.cloudcore.openapi.previewsservice.VideoResolution videoResolution;

	public com.torvatro.core.cloudcore.openapi.previewsservice.RecordingAvailability recordingAvailability;

	public com.torvatro.core.cloudcore.openapi.previewsservice.RecordingStatus recordingStatus;


}
