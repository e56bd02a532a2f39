/*
 * Carries nPVR recording settings: a CopyModelType, a partial-recording flag, four whole-second
 * durations and a list of restricted NpvrRecordingCapabilities. Besides the object-valued by-name
 * getter and setter, it overrides the double-valued pair, __hx_getField_f and __hx_setField_f,
 * which handle only the four int fields. Every other name there, including the enum, boolean and
 * list, goes to the superclass. The setup method gives restrictedCapability an empty Array, runs
 * the base setup, then registers one metadata entry per field, seven in all, in declaration order.
 * StationPolicy uses this class as the type of its recordingRules field.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class NpvrRecordingRules2 extends OpenApiObjectImpl {
	public NpvrRecordingRules2() {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_NpvrRecordingRules(this);
	}

	/**
	 * No setup here: fields keep Java defaults of 0, false and null, and restrictedCapability is
	 * null rather than empty.
	 */
	public NpvrRecordingRules2(EmptyObject empty) {
		super((EmptyObject) EmptyObject.EMPTY);
	}


/**
 * restrictedCapability is not a parameter, so it stays the empty Array the constructor's setup
 * made.
 */
public static NpvrRecordingRules2 create( CopyModelType copyModel,  boolean enforceCcmPartialRecording,  int npvrStationStcLengthSeconds,  int recordInThePastSeconds,  int retentionExtensionSeconds,  int retentionLengthSeconds) {
    NpvrRecordingRules2 instance = new NpvrRecordingRules2();
    instance.copyModel = copyModel;
    instance.enforceCcmPartialRecording = enforceCcmPartialRecording;
    instance.npvrStationStcLengthSeconds = npvrStationStcLengthSeconds;
    instance.recordInThePastSeconds = recordInThePastSeconds;
    instance.retentionExtensionSeconds = retentionExtensionSeconds;
    instance.retentionLengthSeconds = retentionLengthSeconds;
    return instance;
}
	
public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_NpvrRecordingRules( com.torvatro.core.cloudcore.openapi.channelsiptv.NpvrRecordingRules2 __hx_this) {
   // Initialised before the base setup, so instances from the no-argument constructor and create
   // start with an empty list.
   __hx_this.restrictedCapability = new Array<>(new NpvrRecordingCapabilities[0]);
    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
    __hx_this.fieldMetadata.addMeta(new EnumFieldMeta<CopyModelType>(CopyModelType.class, "copyModel", null, null, null));
    __hx_this.fieldMetadata.addMeta(new BooleanFieldMeta("enforceCcmPartialRecording", null , null, null));
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("npvrStationStcLengthSeconds", null , null, null , null, null , null, null, null));
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("recordInThePastSeconds", null , null, null , null, null , null, null, null));
    __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new EnumFieldMeta(NpvrRecordingCapabilities.class, "restrictedCapability", null, null, null), null, null, null, null, null));
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("retentionExtensionSeconds", null , null, null , null, null , null, null, null));
    __hx_this.fieldMetadata.addMeta(new IntFieldMeta("retentionLengthSeconds", null , null, null , null, null , null, null, null));
	}

	public static Object __hx_createEmpty() {
		return new NpvrRecordingRules2((EmptyObject.EMPTY));
	}

	public static Object __hx_create(Array arr) {return
		new NpvrRecordingRules2();
	}
	
	public CopyModelType copyModel;
	public boolean enforceCcmPartialRecording;
	public int npvrStationStcLengthSeconds;
	public int recordInThePastSeconds;
	public Array<NpvrRecordingCapabilities> restrictedCapability;
	public int retentionExtensionSeconds;
	public int retentionLengthSeconds;
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
	{
		// A Java string switch matches by exact, case-sensitive name. Int and boolean fields come
		// back boxed as Integer and Boolean.
		switch(field) {
			 
			case "retentionLengthSeconds": 
					return retentionLengthSeconds;
			case "enforceCcmPartialRecording": 
					return enforceCcmPartialRecording;
			case "npvrStationStcLengthSeconds": 
					return npvrStationStcLengthSeconds;
			case "retentionExtensionSeconds": 
	return retentionExtensionSeconds;
			case "recordInThePastSeconds": 
	return recordInThePastSeconds;
			case "copyModel": 
	return copyModel;
			case "restrictedCapability": 
	return restrictedCapability;
			default:
				break;
	}
	// Names not in the switch, including unknown ones, are resolved by the superclass with the
	// same flags.
	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	}
	
	@Override
	public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties) {
	{
		// Only the four int fields are served as doubles, widened without loss, e.g. 3600 returns
		// 3600.0.
		switch(field) {
			 
			case "retentionLengthSeconds": 
	return (double) this.retentionLengthSeconds;
			case "npvrStationStcLengthSeconds": 
	return (double) this.npvrStationStcLengthSeconds;
			case "retentionExtensionSeconds": 
	return (double) this.retentionExtensionSeconds;
			case "recordInThePastSeconds": 
	return (double) this.recordInThePastSeconds;
			default:
				break;
	}
	return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	}
	
	@Override
	public void __hx_getFields( Array<String> baseArr) {
	baseArr.push("retentionLengthSeconds");
	baseArr.push("retentionExtensionSeconds");
	baseArr.push("restrictedCapability");
	baseArr.push("recordInThePastSeconds");
	baseArr.push("npvrStationStcLengthSeconds");
	baseArr.push("enforceCcmPartialRecording");
	baseArr.push("copyModel");
	super.__hx_getFields(baseArr);
	}
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties) {
	{
		switch(field) {
			 
			case "retentionLengthSeconds": 
	// Runtime.toInt converts the incoming value to int; the method still returns the original
	// value, not the stored int.
	this.retentionLengthSeconds =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
			case "enforceCcmPartialRecording": 
	this.enforceCcmPartialRecording =  ((boolean) (( haxe.lang.Runtime.toBool(value) ))) ;
	return value;
			case "npvrStationStcLengthSeconds": 
	this.npvrStationStcLengthSeconds =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
			case "retentionExtensionSeconds": 
	this.retentionExtensionSeconds =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
			case "recordInThePastSeconds": 
	this.recordInThePastSeconds =  ((int) ( haxe.lang.Runtime.toInt(value) )) ;
	return value;
			case "copyModel": 
					// Casts rather than converts: a value that is not a CopyModelType throws
					// ClassCastException, and the Array cast for restrictedCapability does not
					// check element types.
					this.copyModel = (CopyModelType) ( value );
	return value;
			case "restrictedCapability": 
	this.restrictedCapability = (Array<NpvrRecordingCapabilities>) ( value );
	return value;
			default:
				break;
	}
	return super.__hx_setField(field, value, handleProperties);
	}
	}
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties) {
	{
		switch(field) {
			 
			case "retentionLengthSeconds": 
	// Narrowing a double to int truncates toward zero, so 3600.9 stores 3600 and -1.5 stores -1.
	// NaN stores 0, and values beyond the int range clamp to Integer.MIN_VALUE or MAX_VALUE. The
	// double passed in is what gets returned.
	this.retentionLengthSeconds =  ((int) ( value )) ;
	return value;
			case "npvrStationStcLengthSeconds": 
	this.npvrStationStcLengthSeconds =  ((int) ( value )) ;
	return value;
			case "retentionExtensionSeconds": 
	this.retentionExtensionSeconds =  ((int) ( value )) ;
	return value;
			case "recordInThePastSeconds": 
	this.recordInThePastSeconds =  ((int) ( value )) ;
	return value;
			default:
				break;
	}
	return super.__hx_setField_f(field, value, handleProperties);
	}
	}
	



}
