/*
 * Holds a critic score as a CriticRatingSource and an int value, and registers metadata for both
 * at construction. Besides the Object-based get and set, value also has double-based accessors,
 * __hx_setField_f and __hx_getField_f, so numeric access reaches it as a double. Those accessors
 * do not handle source, which falls through to the superclass there.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;

import unnamed.OpenApiObjectImpl;

public class CriticRating extends OpenApiObjectImpl {
	public CriticRating(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public CriticRating() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_CriticRating(((com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_CriticRating(com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating self) {
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(self);
		self.fieldMetadata.addMeta(new EnumFieldMeta(CriticRatingSource.class, "source", null, null, null));
		self.fieldMetadata.addMeta(new IntFieldMeta("value", null, null, null, null, null, null, null, null));
	}


	public static com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating create() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating();
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			case 111972721:
			{
				if (field.equals("value")) {
					// Runtime.toInt converts the incoming object before the int cast. The method
					// returns the original object, not the stored int.
					this.value = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				break;
			}
			
			
			case -896505829:
			{
				if (field.equals("source")) {
					this.source = ((com.torvatro.core.cloudcore.openapi.previewsservice.CriticRatingSource) (value));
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
			case 111972721:
			{
				if (field.equals("value")) {
					// The Java cast truncates toward zero: 7.9 stores 7 and -2.5 stores -2, yet
					// the method returns 7.9 or -2.5 unchanged. NaN stores 0, and values past the
					// int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
					this.value = ((int) (value) );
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
			case 111972721:
			{
				if (field.equals("value")) {
					// The int is boxed to an Integer for the Object return, so an unset value
					// reads as 0, not null.
					return this.value;
				}
				
				break;
			}
			
			
			case -896505829:
			{
				if (field.equals("source")) {
					return this.source;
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
			case 111972721:
			{
				if (field.equals("value")) {
					// Widening int to double is exact, so a stored 7 comes back as 7.0.
					return ((double) (this.value) );
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("value");
		baseArr.push("source");
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		// Skips the initializer, so source stays null, value stays 0 and this class adds no
		// metadata.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating();
	}


	public com.torvatro.core.cloudcore.openapi.previewsservice.CriticRatingSource source;

	public int value;


}
