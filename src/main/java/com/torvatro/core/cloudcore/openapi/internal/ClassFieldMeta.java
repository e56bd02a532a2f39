package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreException;
import unnamed.OneOfOpenApiObjectImpl;

/**
 * Descriptor for a field whose value is itself an OpenAPI object (a JSON object) of class T (the
 * value is typed Object, so a descriptor made from a Class<?> takes any model). The members are
 * read, written, cloned and compared through the field metadata each instance of the class
 * registers in its constructor. With a null name it describes a top-level object, which is how
 * the (de)serializers use it. "oneOf" holders (OneOfOpenApiObjectImpl) are handled here as well:
 * the discriminator picks the class of the wrapped value.
 */
public class ClassFieldMeta<T> extends FieldDescriptor<Object>
{
	public ClassFieldMeta( EmptyObject empty )
	{
		super(empty);
	}


	public ClassFieldMeta( Class<T> objectClass, String nameInSchema, String nameInCode, Object isRequired, Object isNullable, Object minProperties, Object maxProperties, Object additionalProperties )
	{
		super(EmptyObject.EMPTY);
		ClassFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ClassFieldMetadata(this, objectClass, nameInSchema, nameInCode, isRequired, isNullable);
	}


	public static <T_c> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ClassFieldMetadata( ClassFieldMeta<T_c> instance, Class<T_c> objectClass, String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( isRequired != null ) && Runtime.toBool(isRequired), ( isNullable != null ) && Runtime.toBool(isNullable));
		instance.mClass = objectClass;
	}


	public Class<T> mClass;

	@SuppressWarnings("unchecked")
	public static <C> C createInstance( Class<C> objectClass )
	{
		return (C) Type.createInstance(objectClass, new Array<Object>(new Object[]{}));
	}


	/**
	 * A parsed JSON object: anything that is not a scalar, an array or null.
	 */
	public static boolean isDict( Object value )
	{
		return value != null && !( value instanceof String ) && !( value instanceof Number ) && !( value instanceof Boolean ) && !( value instanceof Array );
	}


	/**
	 * The member names of a parsed JSON object.
	 */
	public static Array<String> dictFields( Object dict )
	{
		Array<String> names = new Array<String>(new String[]{});
		if ( dict instanceof haxe.lang.IHxObject )
		{
			((haxe.lang.IHxObject) dict).__hx_getFields(names);
		}

		return names;
	}


	public static boolean dictHas( Object dict, String key )
	{
		Array<String> names = ClassFieldMeta.dictFields(dict);
		for ( int i = 0; i < names.length; i++ )
		{
			if ( key.equals(names.__get(i)) )
			{
				return true;
			}

		}

		return false;
	}


	/**
	 * Whether meta is one of the holder's own members (not the discriminator, not a member of the
	 * wrapped value): e.g. offerId of OfferPreview, which wraps an EpisodePreview or MoviePreview.
	 */
	public static boolean isOwnMember( Object obj, FieldDescriptor meta )
	{
		if ( !( obj instanceof OneOfOpenApiObjectImpl ) )
		{
			return false;
		}

		OneOfOpenApiObjectImpl holder = (OneOfOpenApiObjectImpl) obj;
		if ( meta.get_nameInCode().equals(holder.discriminatorFieldName) || !( holder.fieldMetadata instanceof unnamed.FieldMetadataMap ) )
		{
			return false;
		}

		// By name: each instance registers descriptors of its own.
		for ( FieldDescriptor own : ((unnamed.FieldMetadataMap) holder.fieldMetadata).mMetas )
		{
			if ( own.get_nameInCode().equals(meta.get_nameInCode()) )
			{
				return true;
			}

		}

		return false;
	}


	/**
	 * A member's value by its descriptor; a holder's own members are read from the holder itself.
	 */
	public static Object readMember( Object obj, FieldDescriptor meta )
	{
		if ( ClassFieldMeta.isOwnMember(obj, meta) )
		{
			return ((haxe.lang.IHxObject) obj).__hx_getField(meta.get_nameInCode(), false, false, true);
		}

		return ((InternalOpenApiObject) obj).getValueForField(meta.get_nameInCode());
	}


	public static void writeMember( Object obj, FieldDescriptor meta, Object value )
	{
		if ( ClassFieldMeta.isOwnMember(obj, meta) )
		{
			((haxe.lang.IHxObject) obj).__hx_setField(meta.get_nameInCode(), value, true);
			return;
		}

		((InternalOpenApiObject) obj).setValueForField(meta.get_nameInCode(), value);
	}


	public static String childContext( String context, String key )
	{
		return ( context == null || context.length() == 0 ) ? key : ( context + "." + key );
	}


	@Override
	public Object deserialize( Object value, String context )
	{
		if ( !ClassFieldMeta.isDict(value) )
		{
			throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is type " + Std.string(Type.typeof(value)) + ", but expected object type."));
		}

		T instance = ClassFieldMeta.createInstance(this.mClass);
		ClassFieldMeta.fill(value, instance, context);
		return instance;
	}


	/**
	 * Fills target, an existing instance, from a parsed JSON object.
	 */
	public void deserializeFromDict( Object dict, Object target )
	{
		ClassFieldMeta.fill(dict, target, ( this.get_nameInSchema() == null ) ? "" : this.get_nameInSchema());
	}


	public static void fill( Object dict, Object target, String context )
	{
		if ( target instanceof OneOfOpenApiObjectImpl )
		{
			ClassFieldMeta.fillOneOf(dict, (OneOfOpenApiObjectImpl) target, context);
			return;
		}

		InternalOpenApiObject obj = (InternalOpenApiObject) target;
		for ( FieldDescriptor meta : obj.get_fieldMetadata().getMetas() )
		{
			String key = meta.get_nameInSchema();
			String keyContext = ClassFieldMeta.childContext(context, key);
			if ( ClassFieldMeta.dictHas(dict, key) )
			{
				Object raw = Reflect.field(dict, key);
				if ( raw == null )
				{
					if ( meta.get_isRequired() && !meta.get_isNullable() )
					{
						throw HaxeException.wrap(new CloudCoreException("Field \"" + keyContext + "\" is null, but it is required and not nullable."));
					}

					ClassFieldMeta.writeMember(obj, meta, null);
				}
				else
				{
					ClassFieldMeta.writeMember(obj, meta, meta.deserialize(raw, keyContext));
				}

			}
			else if ( meta.get_isRequired() )
			{
				throw HaxeException.wrap(new CloudCoreException("Required field \"" + keyContext + "\" is missing."));
			}

		}

	}


	/**
	 * The discriminator names the class of the value by its simple name or the start of it
	 * ("CategoryReferenceAppParam" or "categoryReference", "EpisodePreview" or "episode"; case,
	 * "_" and a trailing number are ignored). Without a usable discriminator, the first listed
	 * class that knows every key of the object is taken.
	 */
	public static void fillOneOf( Object dict, OneOfOpenApiObjectImpl target, String context )
	{
		Array<Class> types = target.oneOf();
		Class chosen = null;
		String discriminatorName = target.discriminatorFieldName;
		if ( discriminatorName != null && ClassFieldMeta.dictHas(dict, discriminatorName) )
		{
			String wanted = ClassFieldMeta.normalizeTypeName(Std.string(Reflect.field(dict, discriminatorName)));
			for ( int i = 0; i < types.length && chosen == null; i++ )
			{
				String name = Type.getClassName(types.__get(i));
				String simple = ClassFieldMeta.normalizeTypeName(name.substring(name.lastIndexOf('.') + 1));
				// "episode" names EpisodePreview, "categoryReference" CategoryReferenceAppParam.
				if ( wanted.length() > 0 && ( simple.equals(wanted) || simple.startsWith(wanted) ) )
				{
					chosen = types.__get(i);
				}

			}

		}

		if ( chosen == null )
		{
			Array<String> keys = ClassFieldMeta.dictFields(dict);
			for ( int i = 0; i < types.length && chosen == null; i++ )
			{
				MetadataMap metas = ((InternalOpenApiObject) ClassFieldMeta.createInstance(types.__get(i))).get_fieldMetadata();
				boolean knowsAll = true;
				for ( int k = 0; k < keys.length; k++ )
				{
					String key = keys.__get(k);
					if ( !key.equals(discriminatorName) && !ClassFieldMeta.hasSchemaName(metas, key) )
					{
						knowsAll = false;
					}

				}

				if ( knowsAll )
				{
					chosen = types.__get(i);
				}

			}

		}

		if ( chosen == null )
		{
			throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" matches none of the \"oneOf\" types " + Std.string(types) + "."));
		}

		Object value = ClassFieldMeta.createInstance(chosen);
		ClassFieldMeta.fill(dict, value, context);
		target.set_value((unnamed.OpenApiObject) value);
		// The holder's own members (besides the discriminator) come from the same object.
		for ( FieldDescriptor meta : target.get_fieldMetadata().getMetas() )
		{
			if ( ClassFieldMeta.isOwnMember(target, meta) && ClassFieldMeta.dictHas(dict, meta.get_nameInSchema()) )
			{
				Object raw = Reflect.field(dict, meta.get_nameInSchema());
				ClassFieldMeta.writeMember(target, meta, ( raw == null ) ? null : meta.deserialize(raw, ClassFieldMeta.childContext(context, meta.get_nameInSchema())));
			}

		}

	}


	public static boolean hasSchemaName( MetadataMap metas, String key )
	{
		for ( FieldDescriptor meta : metas.getMetas() )
		{
			if ( meta.get_nameInSchema().equals(key) )
			{
				return true;
			}

		}

		return false;
	}


	public static String normalizeTypeName( String name )
	{
		return EnumFieldMeta.normalize(name).replaceAll("[0-9]+$", "");
	}


	@Override
	public Object clone( Object source )
	{
		return ClassFieldMeta.cloneObject(source);
	}


	@SuppressWarnings("unchecked")
	public static <C> C cloneObject( C source )
	{
		if ( source == null )
		{
			return null;
		}

		C copy = (C) ClassFieldMeta.createInstance(source.getClass());
		if ( source instanceof OneOfOpenApiObjectImpl )
		{
			((OneOfOpenApiObjectImpl) copy).set_value(ClassFieldMeta.cloneObject(((OneOfOpenApiObjectImpl) source).value));
			for ( FieldDescriptor meta : ((OneOfOpenApiObjectImpl) source).get_fieldMetadata().getMetas() )
			{
				if ( ClassFieldMeta.isOwnMember(source, meta) )
				{
					ClassFieldMeta.writeMember(copy, meta, meta.clone(ClassFieldMeta.readMember(source, meta)));
				}

			}

			return copy;
		}

		InternalOpenApiObject from = (InternalOpenApiObject) source;
		InternalOpenApiObject to = (InternalOpenApiObject) copy;
		for ( FieldDescriptor meta : from.get_fieldMetadata().getMetas() )
		{
			to.setValueForField(meta.get_nameInCode(), meta.clone(from.getValueForField(meta.get_nameInCode())));
		}

		return copy;
	}


	@Override
	public boolean equals( Object lhs, Object rhs )
	{
		return ClassFieldMeta.objectsEqual(lhs, rhs);
	}


	public static boolean objectsEqual( Object lhs, Object rhs )
	{
		if ( lhs == null || rhs == null )
		{
			return lhs == rhs;
		}

		if ( lhs == rhs )
		{
			return true;
		}

		if ( lhs.getClass() != rhs.getClass() )
		{
			return false;
		}

		if ( lhs instanceof OneOfOpenApiObjectImpl && !ClassFieldMeta.objectsEqual(((OneOfOpenApiObjectImpl) lhs).value, ((OneOfOpenApiObjectImpl) rhs).value) )
		{
			return false;
		}

		InternalOpenApiObject left = (InternalOpenApiObject) lhs;
		InternalOpenApiObject right = (InternalOpenApiObject) rhs;
		for ( FieldDescriptor meta : left.get_fieldMetadata().getMetas() )
		{
			if ( !meta.equals(ClassFieldMeta.readMember(left, meta), ClassFieldMeta.readMember(right, meta)) )
			{
				return false;
			}

		}

		return true;
	}


	/**
	 * In a body the object is written as "{ "key": value, ... }" in metadata order, leaving out
	 * members that are not serializable. In a parameter the members are written as key/value
	 * pairs in the location's object style (e.g. "color[R]=100&color[G]=200" for deepObject).
	 */
	@Override
	public void serialize( FieldLocation location, Object value, String fieldNameInCode )
	{
		InternalOpenApiObject obj = (InternalOpenApiObject) value;
		if ( location instanceof ParamLocation )
		{
			int count = 0;
			for ( FieldDescriptor meta : obj.get_fieldMetadata().getMetas() )
			{
				Object member = ClassFieldMeta.readMember(obj, meta);
				if ( !meta.isSerializable(member) )
				{
					continue;
				}

				String key = meta.get_nameInSchema();
				if ( count++ > 0 )
				{
					location.addObjectDelimiter(fieldNameInCode, key);
				}

				location.addObjectKey(fieldNameInCode, key);
				location.addObjectAssigner(fieldNameInCode, key);
				location.addValueWithEncoding(( member instanceof Enum ) ? ((Enum<?>) member).name() : Std.string(member));
			}

			return;
		}

		super.serialize(location, value, fieldNameInCode);
		location.addString("{ ");
		int count = 0;
		for ( FieldDescriptor meta : obj.get_fieldMetadata().getMetas() )
		{
			Object member = ClassFieldMeta.readMember(obj, meta);
			if ( !meta.isSerializable(member) )
			{
				continue;
			}

			if ( count++ > 0 )
			{
				location.addString(", ");
			}

			meta.serialize(location, member, meta.get_nameInSchema());
		}

		if ( count > 0 )
		{
			location.addString(" ");
		}

		location.addString("}");
	}


	public static Object __hx_createEmpty()
	{
		return new ClassFieldMeta<Object>(EmptyObject.EMPTY);
	}


	@SuppressWarnings("unchecked")
	public static Object __hx_create( Array p )
	{
		return new ClassFieldMeta<Object>(((Class<Object>) p.__get(0)), Runtime.toString(p.__get(1)), Runtime.toString(p.__get(2)), p.__get(3), p.__get(4), p.__get(5), p.__get(6), p.__get(7));
	}


}
