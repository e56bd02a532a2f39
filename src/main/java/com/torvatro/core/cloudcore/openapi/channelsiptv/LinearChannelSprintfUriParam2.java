/*
 * Holds three string values, channelChangeId, playbackUriChannelId and type, as an
 * OpenApiObjectImpl whose fields can also be read, listed and written by name. The no-argument
 * constructor runs the static setup method, which first runs the base setup and then registers a
 * StringFieldMeta per field in the inherited fieldMetadata. create builds on that constructor and
 * fills the fields. The by-name methods match a name to a field and hand any other name to the
 * superclass, so names handled above this class keep working.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class LinearChannelSprintfUriParam2 extends OpenApiObjectImpl {
	public LinearChannelSprintfUriParam2() {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_LinearChannelSprintfUriParam(this);
	}

	/**
	 * Skips the setup method, so no field metadata from this class is registered; __hx_createEmpty
	 * relies on this path.
	 */
	public LinearChannelSprintfUriParam2(EmptyObject empty) {
		super((EmptyObject) EmptyObject.EMPTY);
	}


public static LinearChannelSprintfUriParam2 create( String channelChangeId,  String playbackUriChannelId,  String type) {
    LinearChannelSprintfUriParam2 instance = new LinearChannelSprintfUriParam2();
    instance.channelChangeId = channelChangeId;
    instance.playbackUriChannelId = playbackUriChannelId;
    instance.type = type;
    return instance;
}
	
public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_LinearChannelSprintfUriParam( com.torvatro.core.cloudcore.openapi.channelsiptv.LinearChannelSprintfUriParam2 __hx_this) {
    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("channelChangeId", null , null, null , null, null , null));
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("playbackUriChannelId", null , null, null , null, null , null));
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("type", null , null, null , null, null , null));
			}
	
	public static Object __hx_createEmpty() {
		return new LinearChannelSprintfUriParam2(( EmptyObject.EMPTY ));
	}
	
		public static Object __hx_create(Array arr) {return
		new LinearChannelSprintfUriParam2();
	}
	
	public  String channelChangeId;
	public  String playbackUriChannelId;
	public  String type;
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
	{
		// Cases are the names' String.hashCode values, each confirmed with equals. Because the
		// cases have no break, a hash hit whose name differs falls through the later checks and
		// then reaches the superclass.
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 1900486414: 
				if (field.equals("channelChangeId")) {
	return channelChangeId;
	}
			case 38264621: 
				if (field.equals("playbackUriChannelId")) {
	return playbackUriChannelId;
	}
			case 3575610: 
				if (field.equals("type")) {
	return type;
	}
	}
	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	}
	
	@Override
	public void __hx_getFields( haxe.root.Array<String> baseArr) {
	// The names are pushed before super is called, so they come ahead of anything the superclass
	// adds.
	baseArr.push("type");
	baseArr.push("playbackUriChannelId");
	baseArr.push("channelChangeId");
	super.__hx_getFields(baseArr);
	}
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties) {
	{
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 1900486414: 
				if (field.equals("channelChangeId")) {
	// Runtime.toString converts the value for storage, while the caller gets back the unconverted
	// value.
	this.channelChangeId =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
			case 38264621: 
				if (field.equals("playbackUriChannelId")) {
	this.playbackUriChannelId =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
			case 3575610: 
				if (field.equals("type")) {
	this.type =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
	}
	return super.__hx_setField(field, value, handleProperties);
	}
	}


 }
