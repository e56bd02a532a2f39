/*
 * Describes an array-typed field by wrapping the descriptor of its item type. Every per-item job
 * is done by calling that item descriptor: cloning, deserializing, comparing, checking
 * serializability and serializing. The array takes its schema and code names from the item
 * descriptor. Serialization has two forms chosen by the location: for a ParamLocation the items
 * are joined with the location's array delimiter, and elsewhere they are written as a bracketed,
 * comma-separated list. The runtime reaches these methods by name through __hx_invokeField and
 * __hx_getField.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;

public class ArrayFieldMeta<ItemType> extends com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<haxe.root.Array<ItemType>>
{
    /**
     * Leaves mItemField null; the full constructor or __hx_create must be used for a working
     * descriptor.
     */
    public ArrayFieldMeta(EmptyObject empty)
    {
        super(empty);
    }

    public ArrayFieldMeta(com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<ItemType> itemField, Object isRequired, Object isNullable, Object minItems, Object maxItems, Object uniqueItems)
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ArrayFieldMetadata(this, itemField, isRequired, isNullable, minItems, maxItems, uniqueItems);
    }


    /**
     * Requires a non-null itemField; a null one is reported through Asserts.INTERNAL_fail before
     * its names are read.
     */
    public static <ItemType> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ArrayFieldMetadata(com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<ItemType> instance, com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<ItemType> itemField, Object isRequired, Object isNullable, Object minItems, Object maxItems, Object uniqueItems)
    {
        // the item constraints are converted but not kept
        if (( uniqueItems != null ))
        {
            haxe.lang.Runtime.toBool(uniqueItems);
        }

        if (( maxItems != null ))
        {
            haxe.lang.Runtime.toInt(maxItems);
        }

        if (( minItems != null ))
        {
            haxe.lang.Runtime.toInt(minItems);
        }

        // A null flag means false and anything else is decided by Runtime.toBool. So new
        // ArrayFieldMeta(item, null, null, null, null, null) is neither required nor nullable.
        boolean nullable = ( ( isNullable == null ) ? false : haxe.lang.Runtime.toBool(isNullable) );
        boolean required = ( ( isRequired == null ) ? false : haxe.lang.Runtime.toBool(isRequired) );
        if (( itemField == null ))
        {
            com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "itemField != null", null, new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMetadata", "ArrayFieldMetadata.hx", "new"}, new String[]{"lineNumber"}, new double[]{27.0}));
        }

        // The array is registered under the item descriptor's schema name and code name, so an
        // array built from a "tags" string descriptor is itself named "tags".
        com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, itemField.get_nameInSchema(), itemField.get_nameInCode(), required, nullable);
        // Stored only after the base setup; every method below relies on it being non-null.
        instance.mItemField = itemField;
    }


    /**
     * Descriptor for each element; all per-item work is delegated to it.
     */
    public com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<ItemType> mItemField;

    @SuppressWarnings(value={"unchecked"})
    @Override
    public Object __hx_invokeField(String field, haxe.root.Array dynargs)
    {
        // serializeToBody and serializeToParam are called directly, with their three arguments
        // cast from dynargs, and return null. The other listed names go through
        // Runtime.slowCallField, and unknown names go to the parent.
        switch (field.hashCode())
        {
            case -1295482945:
            {
                if (field.equals("equals"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }


            case 397652413:
            {
                if (field.equals("serializeToBody"))
                {
                    this.serializeToBody(((com.torvatro.core.cloudcore.openapi.internal.FieldLocation) (dynargs.__get(0)) ), ((haxe.root.Array<ItemType>) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)));
                    return null;
                }
                break;
            }


            case -545152046:
            {
                if (field.equals("serializeToParam"))
                {
                    this.serializeToParam(((com.torvatro.core.cloudcore.openapi.internal.FieldLocation) (dynargs.__get(0)) ), ((haxe.root.Array<ItemType>) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)));
                    return null;
                }
                break;
            }


            case 1746983807:
            {
                if (field.equals("deserialize"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }


            case -573479200:
            {
                if (field.equals("serialize"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }


            case 99699529:
            {
                if (field.equals("isSerializable"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }


            case 94756189:
            {
                if (field.equals("clone"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }


            default:
            {
                break;
            }

        }

        return super.__hx_invokeField(field, dynargs);
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Method names return a Closure bound to this object, while "mItemField" returns the
        // field's current value.
        switch (field.hashCode())
        {
            case -1295482945:
            {
                if (field.equals("equals"))
                {
                    return new haxe.lang.Closure(this, "equals");
                }
                break;
            }


            case 397652413:
            {
                if (field.equals("serializeToBody"))
                {
                    return new haxe.lang.Closure(this, "serializeToBody");
                }
                break;
            }


            case -545152046:
            {
                if (field.equals("serializeToParam"))
                {
                    return new haxe.lang.Closure(this, "serializeToParam");
                }
                break;
            }


            case -105745478:
            {
                if (field.equals("mItemField"))
                {
                    return this.mItemField;
                }
                break;
            }


            case 1746983807:
            {
                if (field.equals("deserialize"))
                {
                    return new haxe.lang.Closure(this, "deserialize");
                }
                break;
            }


            case -573479200:
            {
                if (field.equals("serialize"))
                {
                    return new haxe.lang.Closure(this, "serialize");
                }
                break;
            }


            case 99699529:
            {
                if (field.equals("isSerializable"))
                {
                    return new haxe.lang.Closure(this, "isSerializable");
                }
                break;
            }


            case 94756189:
            {
                if (field.equals("clone"))
                {
                    return new haxe.lang.Closure(this, "clone");
                }
                break;
            }


            default:
            {
                break;
            }

        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @SuppressWarnings(value={"unchecked"})
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // The value is cast, so anything other than a FieldDescriptor or null throws
        // ClassCastException.
        if (( field.hashCode() == -105745478 ) && field.equals("mItemField"))
        {
            this.mItemField = ((com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<ItemType>) (value) );
            return value;
        }

        return super.__hx_setField(field, value, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr)
    {
        // This class's field name goes first, then the parent's names.
        baseArr.push("mItemField");
        super.__hx_getFields(baseArr);
    }


    @Override
    public haxe.root.Array<ItemType> clone(haxe.root.Array<ItemType> source)
    {
        // A null array clones to null, not to an empty array.
        if (( source == null ))
        {
            return null;
        }

        // The result is a new array, so pushing to it or removing from it leaves source unchanged.
        // Each slot holds whatever mItemField.clone returns for that item, in the same order. For
        // example, a two-item source gives a two-item array holding the clone of item 0, then the
        // clone of item 1.
        haxe.root.Array<ItemType> retval = new haxe.root.Array<ItemType>();
        {
            int index = 0;
            haxe.root.Array<ItemType> items = source;
            while (( index < items.length ))
            {
                ItemType item = items.__get(index);
                index++;
                ItemType newItem = this.mItemField.clone(item);
                retval.push(newItem);
            }

        }

        return retval;
    }


    @SuppressWarnings(value={"unchecked"})
    @Override
    public haxe.root.Array<ItemType> deserialize(Object value, String context)
    {
        // Any non-array input, null included, fails with a CloudCoreException whose message names
        // the field context and the actual type.
        if (!( value instanceof haxe.root.Array ))
        {
            throw haxe.lang.HaxeException.wrap(new unnamed.CloudCoreException(haxe.lang.Runtime.toString(( ( ( "Field \"" + context ) + "\" is type " ) + haxe.root.Std.string(haxe.root.Type.typeof(value)) ) + ", but expected array type.")));
        }

        haxe.root.Array<Object> valueArray = ((haxe.root.Array<Object>) (value) );
        // Starts empty and grows by push, one entry per input element.
        haxe.root.Array<ItemType> retval = new haxe.root.Array<ItemType>((ItemType[]) new Object[]{});
        {
            int next = 0;
            int length = valueArray.length;
            while (( next < length ))
            {
                int i = next++;
                Object obj = valueArray.__get(i);
                // Each element gets an indexed context so errors point at it. With context "ids",
                // the third element is deserialized under "ids[2]", and a failure there stops the
                // whole array.
                retval.push(this.mItemField.deserialize(obj, ( ( ( context + "[" ) + i ) + "]" )));
            }

        }

        return retval;
    }


    @Override
    public boolean equals(haxe.root.Array<ItemType> lhs, haxe.root.Array<ItemType> rhs)
    {
        // Two nulls are equal, but one null is not; null is never equal to an empty array.
        if (( ( lhs == null ) || ( rhs == null ) ))
        {
            return ( lhs == rhs );
        }

        int length = lhs.length;
        // Arrays of different lengths are unequal without any element being compared.
        if (( length != rhs.length ))
        {
            return false;
        }

        {
            int next = 0;
            while (( next < length ))
            {
                int i = next++;
                // Elements are compared pairwise by position through the item descriptor, and the
                // first mismatch returns false. So [a, b] and [b, a] differ unless the item
                // descriptor treats those pairs as equal.
                if (!this.mItemField.equals(lhs.__get(i), rhs.__get(i)))
                {
                    return false;
                }

            }

        }

        return true;
    }


    @Override
    public boolean isSerializable(haxe.root.Array<ItemType> array)
    {
        // Starts false and becomes true once any element is serializable by the item descriptor.
        // So a null or empty array is not serializable, and [x, y] is serializable when x or y is.
        boolean serializable = false;
        if (( array != null ))
        {
            {
                int next = 0;
                int length = array.length;
                while (( next < length ))
                {
                    int i = next++;
                    serializable = ( serializable || this.mItemField.isSerializable(array.__get(i)) );
                }

            }

        }

        return serializable;
    }


    @Override
    public void serialize(com.torvatro.core.cloudcore.openapi.internal.FieldLocation location, haxe.root.Array<ItemType> fieldValue, String fieldNameInCode)
    {
        // A ParamLocation gets the delimiter-joined form; every other location gets the bracketed
        // body form.
        if (( location instanceof com.torvatro.core.cloudcore.openapi.internal.ParamLocation ))
        {
            this.serializeToParam(location, fieldValue, fieldNameInCode);
        }
        else
        {
            this.serializeToBody(location, fieldValue, fieldNameInCode);
        }

    }


    /**
     * fieldValue must be non-null, since its length is read without a check. The array's own
     * fieldNameInCode is passed on to each item's serialize.
     */
    public void serializeToParam(com.torvatro.core.cloudcore.openapi.internal.FieldLocation location, haxe.root.Array<ItemType> fieldValue, String fieldNameInCode)
    {
        int count = 0;
        {
            int index = 0;
            while (( index < fieldValue.length ))
            {
                ItemType entry = fieldValue.__get(index);
                index++;
                count++;
                // The delimiter goes only between items: three items produce item, delimiter,
                // item, delimiter, item, and an empty array writes nothing.
                if (( count > 1 ))
                {
                    location.addArrayDelimiter();
                }

                this.mItemField.serialize(location, entry, fieldNameInCode);
            }

        }

    }


    public void serializeToBody(com.torvatro.core.cloudcore.openapi.internal.FieldLocation location, haxe.root.Array<ItemType> fieldValue, String fieldNameInCode)
    {
        // The base-class serialize runs once for the whole array, before the opening bracket is
        // written.
        super.serialize(location, fieldValue, fieldNameInCode);
        location.addString("[ ");
        int count = 0;
        {
            int index = 0;
            while (( index < fieldValue.length ))
            {
                ItemType entry = fieldValue.__get(index);
                index++;
                count++;
                if (( count > 1 ))
                {
                    // Separators go only between items, so two items give "[ ", the first item, ",
                    // ", then the second.
                    location.addString(", ");
                }

                // Items are serialized with a null name, unlike the param form, which passes the
                // array's name through.
                this.mItemField.serialize(location, entry, null);
            }

        }

        // The trailing space is written only when there were items. An empty array gives "[ ]",
        // and two boolean items true and false give "[ true, false ]".
        if (( count > 0 ))
        {
            location.addString(" ");
        }

        location.addString("]");
    }


    public static Object __hx_createEmpty()
    {
        // Builds an instance without an item descriptor; see the EmptyObject constructor.
        return new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta(haxe.lang.EmptyObject.EMPTY);
    }


    @SuppressWarnings(value={"unchecked"})
    public static Object __hx_create(haxe.root.Array p)
    {
        // Reads six arguments in constructor order: item descriptor, required, nullable, minimum
        // items, maximum items and unique items.
        return new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<Object>(((com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<Object>) (p.__get(0)) ), p.__get(1), p.__get(2), p.__get(3), p.__get(4), p.__get(5));
    }


}
