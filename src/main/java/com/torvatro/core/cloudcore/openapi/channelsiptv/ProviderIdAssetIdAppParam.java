/*
 * Holds three string values, providerAssetId, providerId and type, as an OpenApiObjectImpl that
 * can also be read, listed and written by field name. The no-argument constructor runs the setup
 * method, which runs the base setup and then registers a StringFieldMeta for each field. create
 * uses that constructor before assigning all three values, while the EmptyObject constructor skips
 * setup. Names other than the three are passed to the superclass.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class ProviderIdAssetIdAppParam extends OpenApiObjectImpl {
	public ProviderIdAssetIdAppParam() {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_ProviderIdAssetIdAppParam(this);
	}

	public ProviderIdAssetIdAppParam(EmptyObject empty) {
		super((EmptyObject) EmptyObject.EMPTY);
	}


public static ProviderIdAssetIdAppParam create( String providerAssetId,  String providerId,  String type) {
    ProviderIdAssetIdAppParam instance = new ProviderIdAssetIdAppParam();
    instance.providerAssetId = providerAssetId;
    instance.providerId = providerId;
    instance.type = type;

    return instance;
}
	
public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_ProviderIdAssetIdAppParam( com.torvatro.core.cloudcore.openapi.channelsiptv.ProviderIdAssetIdAppParam __hx_this) {
    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("providerAssetId", null , null, null , null, null , null));
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("providerId", null , null, null , null, null , null));
    __hx_this.fieldMetadata.addMeta(new StringFieldMeta("type", null , null, null , null, null , null));
			}
	
	/**
	 * Uses the constructor that skips setup, so the result has null fields and no metadata from
	 * this class.
	 */
	public static Object __hx_createEmpty() {
		return new ProviderIdAssetIdAppParam(( EmptyObject.EMPTY ));
	}
	
	public static Object __hx_create(Array arr) {
		return new ProviderIdAssetIdAppParam();
	}
	
	public  String providerAssetId;
	public  String providerId;
	public  String type;
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
	{
		// Hash cases have no break: a name whose hashCode matches but whose text differs falls
		// through the remaining equals checks and ends at the superclass call.
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 205149932: 
				if (field.equals("providerId")) {
	return providerId;
	}
			case 3575610: 
				if (field.equals("type")) {
	return type;
	}
			case 1416505594: 
				if (field.equals("providerAssetId")) {
	return providerAssetId;
	}
	}
	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	}
	
	@Override
	public void __hx_getFields( haxe.root.Array<String> baseArr) {
	// The three names go in before super runs, in reverse of declaration order.
	baseArr.push("type");
	baseArr.push("providerId");
	baseArr.push("providerAssetId");
	super.__hx_getFields(baseArr);
	}
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties) {
	{
		int hashCode = field.hashCode(); switch(hashCode) {
			 
			case 205149932: 
				if (field.equals("providerId")) {
	// Stored via Runtime.toString; the return value is the argument as given.
	this.providerId =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
			case 3575610: 
				if (field.equals("type")) {
	this.type =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
			case 1416505594: 
				if (field.equals("providerAssetId")) {
	this.providerAssetId =  haxe.lang.Runtime.toString(value) ;
	return value;
	}
	}
	return super.__hx_setField(field, value, handleProperties);
	}
	}

 }
