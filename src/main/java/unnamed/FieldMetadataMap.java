package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor;
import com.torvatro.core.cloudcore.openapi.internal.MetadataMap;

import haxe.lang.EmptyObject;

/**
 * Metadata of a "oneOf" holder: its own descriptors (the discriminator) followed by those of the
 * wrapped value (childMap), so the holder reads and writes like the value it wraps. A child
 * descriptor with the same code name as an own one is hidden by it.
 */
public class FieldMetadataMap extends MetadataMap
{
	public FieldMetadataMap( EmptyObject empty )
	{
		super(empty);
	}


	public FieldMetadataMap( boolean assertOnDuplicate )
	{
		super(EmptyObject.EMPTY);
		MetadataMap.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_MetadataMap(this, assertOnDuplicate);
	}


	public MetadataMap childMap;

	@Override
	public java.util.List<FieldDescriptor> getMetas()
	{
		if ( this.childMap == null )
		{
			return this.mMetas;
		}

		java.util.ArrayList<FieldDescriptor> all = new java.util.ArrayList<FieldDescriptor>(this.mMetas);
		for ( FieldDescriptor child : this.childMap.getMetas() )
		{
			boolean hidden = false;
			for ( FieldDescriptor own : this.mMetas )
			{
				hidden = hidden || own.get_nameInCode().equals(child.get_nameInCode());
			}

			if ( !hidden )
			{
				all.add(child);
			}

		}

		return all;
	}


}
