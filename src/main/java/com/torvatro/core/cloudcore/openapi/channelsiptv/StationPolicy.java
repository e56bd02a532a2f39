/*
 * Ties a station's name to its rule sets: recordingRules as NpvrRecordingRules2, socuRules as
 * SocuRules and linearStationRules as LinearStationPolicy. The setup method, run by the
 * no-argument constructor, runs the base setup and registers a StringFieldMeta for name and a
 * ClassFieldMeta naming each nested class. By-name reads and writes use a string switch and pass
 * unknown names to the superclass.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class StationPolicy extends OpenApiObjectImpl {
	public StationPolicy() {
	super(EmptyObject.EMPTY);
	__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StationPolicy(this);
	}

	/**
	 * Skips setup, so __hx_createEmpty yields an object with null fields and none of this class's
	 * metadata.
	 */
	public StationPolicy(EmptyObject empty) {
	super((EmptyObject) EmptyObject.EMPTY);
	}


	/**
	 * Only name is set; the three rule objects stay null until assigned.
	 */
	public static StationPolicy create( String name) {
		StationPolicy instance = new StationPolicy();
		instance.name = name;
		return instance;
	}

	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StationPolicy( com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy __hx_this) {
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
		__hx_this.fieldMetadata.addMeta(new StringFieldMeta("name", null , null, null , null, null , null));
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<>(NpvrRecordingRules2.class, "recordingRules", null, null, null, null, null, null));
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<>(SocuRules.class, "socuRules", null, null, null, null, null, null));
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<>(LinearStationPolicy.class, "linearStationRules", null, null, null, null, null, null));
	}

	public static Object __hx_create(Array arr) {
		return new StationPolicy();
	}

	public static Object __hx_createEmpty() {
		return new StationPolicy(( EmptyObject.EMPTY ));
	}

	public  String name;
	public SocuRules socuRules;
	public NpvrRecordingRules2  recordingRules;
	public LinearStationPolicy linearStationRules;
	
		@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
	{
		switch(field) {
			case "linearStationRules":
					return linearStationRules;
			case "socuRules":
	return socuRules;
			case "name": 
	return name;
			case "recordingRules":
					return recordingRules;
			default:
				break;
	}
	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	}
	
		@Override
	public void __hx_getFields(Array<String> baseArr) {
	// The order pushed here differs from the metadata order, which puts name first. These names
	// come before whatever the superclass adds.
	baseArr.push("linearStationRules");
	baseArr.push("socuRules");
	baseArr.push("recordingRules");
	baseArr.push("name");
	super.__hx_getFields(baseArr);
	}
	
		@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties) {
	{
		switch(field) {
			case "linearStationRules":
					// Nested rule objects are cast, not converted, so a value of another type
					// throws ClassCastException; only name goes through Runtime.toString.
					this.linearStationRules =  (LinearStationPolicy) ( value ) ;
					return value;
			case "socuRules":
	this.socuRules =  (SocuRules) ( value ) ;
	return value;
			case "name": 
	this.name =  haxe.lang.Runtime.toString(value) ;
	return value;
			case "recordingRules":
					this.recordingRules =
							(NpvrRecordingRules2) value;
	return value;
			default:
				break;
}
	return super.__hx_setField(field, value, handleProperties);
	}
	}
}
