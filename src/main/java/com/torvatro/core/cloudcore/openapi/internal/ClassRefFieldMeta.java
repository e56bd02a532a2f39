package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Descriptor for a field that refers to a composed schema (a "oneOf" holder). The holder's own
 * class decides the wrapped value's class from the discriminator; see ClassFieldMeta.fillOneOf.
 */
public class ClassRefFieldMeta<T> extends ClassFieldMeta<T>
{
	public ClassRefFieldMeta( EmptyObject empty )
	{
		super(empty);
	}


	public ClassRefFieldMeta( Class<T> objectClass, String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		super(EmptyObject.EMPTY);
		ClassFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ClassFieldMetadata(this, objectClass, nameInSchema, nameInCode, isRequired, isNullable);
	}


	public static Object __hx_createEmpty()
	{
		return new ClassRefFieldMeta<Object>(EmptyObject.EMPTY);
	}


	@SuppressWarnings("unchecked")
	public static Object __hx_create( Array p )
	{
		return new ClassRefFieldMeta<Object>(((Class<Object>) p.__get(0)), Runtime.toString(p.__get(1)), Runtime.toString(p.__get(2)), p.__get(3), p.__get(4));
	}


}
