/*
 * Holds two int settings, cuAvailabilityDurationSeconds and soMaxSessionDurationMultiplier, as an
 * OpenApiObjectImpl with name-based access. Because both fields are int, it overrides the
 * double-valued pair __hx_getField_f and __hx_setField_f as well as the object-valued getter and
 * setter. All four match names by hashCode, then equals, and defer anything else to the
 * superclass. The setup method, run by the no-argument constructor, runs the base setup and then
 * registers an IntFieldMeta for each field. StationPolicy uses this type for socuRules.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class SocuRules extends OpenApiObjectImpl {
	public SocuRules() {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_SocuRules(this);
	}

	public SocuRules(EmptyObject empty) {
		super((EmptyObject) EmptyObject.EMPTY);
	}


/**
 * No parameters: both ints stay 0 until set by name or directly.
 */
public static SocuRules create() {
    SocuRules instance = new SocuRules();
    return instance;
}
	
public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_SocuRules( com.torvatro.core.cloudcore.openapi.channelsiptv.SocuRules __hx_this) {
    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("cuAvailabilityDurationSeconds", null , null, null , null, null , null, null, null));
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("soMaxSessionDurationMultiplier", null , null, null , null, null , null, null, null));
			}
	
	public static Object __hx_createEmpty() {
		return new SocuRules(( EmptyObject.EMPTY ));
	}
	
	public static Object __hx_create(Array arr) {
		return new SocuRules();
	}
	
	public int cuAvailabilityDurationSeconds;
	public int soMaxSessionDurationMultiplier;
	
	@Override
	public Object __hx_getField( String field, boolean  throwErrors, boolean isCheck, boolean handleProperties) {
	{
		// Cases lack break, so a hash hit with a different name falls into the next equals check
		// and then to super. The int is returned boxed as Integer.
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 296146723: 
				if (field.equals("soMaxSessionDurationMultiplier")) {
	
	return soMaxSessionDurationMultiplier;
	}
			case 879389598: 
				if (field.equals("cuAvailabilityDurationSeconds")) {
	return cuAvailabilityDurationSeconds;
	}
			
	}
	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	}
	
	@Override
	public double __hx_getField_f( String field, boolean  throwErrors, boolean handleProperties) {
	{
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 296146723: 
				if (field.equals("soMaxSessionDurationMultiplier")) {
	// Widened to double without loss, e.g. 7200 gives 7200.0.
	return (double) this.soMaxSessionDurationMultiplier;
	}
			case 879389598: 
				if (field.equals("cuAvailabilityDurationSeconds")) {
	return (double) this.cuAvailabilityDurationSeconds;
	}
			
	}
	return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	}
	
	@Override
	public void __hx_getFields( Array<String> baseArr) {
	baseArr.push("soMaxSessionDurationMultiplier");
	baseArr.push("cuAvailabilityDurationSeconds");
	super.__hx_getFields(baseArr);
	}
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties) {
	{
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 296146723: 
				if (field.equals("soMaxSessionDurationMultiplier")) {
	// Runtime.toInt converts the value; the original object, not the stored int, is returned.
	this.soMaxSessionDurationMultiplier =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
	}
			case 879389598: 
				if (field.equals("cuAvailabilityDurationSeconds")) {
	this.cuAvailabilityDurationSeconds =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
	}
			
	}
	return super.__hx_setField(field, value, handleProperties);
	}
	}
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties) {
	{
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 296146723: 
				if (field.equals("soMaxSessionDurationMultiplier")) {
	// The double is truncated toward zero, so 2.9 stores 2. NaN stores 0, and out-of-range values
	// clamp to the int limits. The untruncated double is returned.
	this.soMaxSessionDurationMultiplier =  ((int) ( value )) ;
	return value;
	}
			case 879389598: 
				if (field.equals("cuAvailabilityDurationSeconds")) {
	this.cuAvailabilityDurationSeconds =  ((int) ( value )) ;
	return value;
	}
			
	}
	return super.__hx_setField_f(field, value, handleProperties);
	}
	}
	


}
