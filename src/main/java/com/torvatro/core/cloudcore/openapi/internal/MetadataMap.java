package com.torvatro.core.cloudcore.openapi.internal;

import com.torvatro.core.util.Asserts;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * The field descriptors of one OpenAPI object, in the order they were added (the order of the
 * schema, which is also the order fields are written in a body). Looked up by code name.
 */
public class MetadataMap extends HxObject
{
	public MetadataMap( EmptyObject empty )
	{
	}


	public MetadataMap()
	{
		MetadataMap.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_MetadataMap(this, true);
	}


	/**
	 * assertOnDuplicate: whether adding a second descriptor for the same code name is a
	 * programming error. The later descriptor replaces the earlier one either way.
	 */
	public MetadataMap( boolean assertOnDuplicate )
	{
		MetadataMap.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_MetadataMap(this, assertOnDuplicate);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_MetadataMap( MetadataMap __hx_this, boolean assertOnDuplicate )
	{
		__hx_this.mAssertOnDuplicate = assertOnDuplicate;
		__hx_this.mMetas = new java.util.ArrayList<FieldDescriptor>();
	}


	public boolean mAssertOnDuplicate;

	public java.util.ArrayList<FieldDescriptor> mMetas;

	public void addMeta( FieldDescriptor meta )
	{
		for ( int i = 0; i < this.mMetas.size(); i++ )
		{
			if ( this.mMetas.get(i).get_nameInCode().equals(meta.get_nameInCode()) )
			{
				if ( this.mAssertOnDuplicate )
				{
					Asserts.INTERNAL_fail(false, false, "!exists(meta.nameInCode)", "Duplicate field metadata \"" + meta.get_nameInCode() + "\"", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.openapi.internal.MetadataMap", "MetadataMap.hx", "addMeta"}, new String[]{"lineNumber"}, new double[]{30.0}));
				}

				this.mMetas.set(i, meta);
				return;
			}

		}

		this.mMetas.add(meta);
	}


	/**
	 * All descriptors, own ones first.
	 */
	public java.util.List<FieldDescriptor> getMetas()
	{
		return this.mMetas;
	}


	public FieldDescriptor get( String nameInCode )
	{
		for ( FieldDescriptor meta : this.getMetas() )
		{
			if ( meta.get_nameInCode().equals(nameInCode) )
			{
				return meta;
			}

		}

		return null;
	}


	public boolean exists( String nameInCode )
	{
		return this.get(nameInCode) != null;
	}


}
