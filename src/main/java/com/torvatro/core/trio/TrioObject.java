package com.torvatro.core.trio;

import haxe.ds.IntMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.ValueObject;

/**
 * Base of every Trio object. Values live in mFields keyed by numeric field id; mHasCalled
 * remembers which fields were read (the field getters are inlined by callers); mDescriptor
 * describes the type. Subclasses are thin: a type name and the accessors callers use.
 * JSON conversion goes through TrioJson and the field schema (TrioSchema).
 */
public class TrioObject extends HxObject implements ITrioObject
{
	public IntMap<Object> mFields;
	public IntMap<Object> mHasCalled;
	public TrioObjectDescriptor mDescriptor;

	public TrioObject(EmptyObject empty)
	{
	}

	public TrioObject(String wireName)
	{
		TrioObject.__hx_ctor_com_torvatro_core_trio_TrioObject(this, wireName);
	}

	/**
	 * Sets up the maps and descriptor. List fields the type declares start as empty arrays, so
	 * callers can push onto them right after create().
	 */
	public static void __hx_ctor_com_torvatro_core_trio_TrioObject(TrioObject self, String wireName)
	{
		self.mFields = new IntMap<Object>();
		self.mHasCalled = new IntMap<Object>();
		self.mDescriptor = TrioObjectDescriptor.forType(wireName);
		TrioSchema schema = TrioSchema.get();
		for (int id : self.mDescriptor.info.fieldIds)
		{
			TrioSchema.Field f = schema.field(id);
			if (f != null && f.isArray())
				self.mFields.set(id, new Array<Object>(new Object[]{}));
		}
	}

	public static Object __hx_createEmpty()
	{
		return new TrioObject(EmptyObject.EMPTY);
	}

	/** Makes an object of the given wire type (the matching subclass when there is one). */
	public static TrioObject createByType(String wireName)
	{
		return TrioJson.instantiate(wireName);
	}

	@Override
	public String get_type()
	{
		return mDescriptor.type;
	}

	@Override
	public int get_typeId()
	{
		return mDescriptor.typeId;
	}

	/** Reads a field, marking it as read. */
	public Object getField(int fieldId)
	{
		mDescriptor.auditGetValue(fieldId, mHasCalled.exists(fieldId), mFields.exists(fieldId));
		mHasCalled.set(fieldId, Boolean.TRUE);
		return mFields.get(fieldId);
	}

	/** Writes a field; a null value removes it. */
	public TrioObject setField(int fieldId, Object value)
	{
		mDescriptor.auditSetValue(fieldId, value);
		if (value == null)
			mFields.remove(fieldId);
		else
			mFields.set(fieldId, value);
		return this;
	}

	/** Copies every field of other into this object (the values themselves, not copies). */
	public TrioObject setFields(TrioObject other)
	{
		for (haxe.lang.Iterator<Integer> keys = other.mFields.keys(); keys.hasNext(); )
		{
			int key = keys.next();
			mFields.set(key, other.mFields.get(key));
		}
		return this;
	}

	/**
	 * True when the field may be sent to a service of the given schema version. The schema file
	 * does not track versions, so every field it (or this type) knows is allowed.
	 */
	public boolean checkFieldVersion(int fieldId, int schemaVersion)
	{
		return mDescriptor.info.hasField(fieldId) || TrioSchema.get().field(fieldId) != null;
	}

	public boolean hasField(int fieldId)
	{
		return mFields.exists(fieldId) && mFields.get(fieldId) != null;
	}

	/** Reads an array field, creating it empty when absent. */
	@SuppressWarnings("unchecked")
	public <T> Array<T> getArrayField(int fieldId)
	{
		Object value = mFields.get(fieldId);
		if (value == null)
		{
			value = new Array<Object>(new Object[]{});
			mFields.set(fieldId, value);
		}
		return (Array<T>) value;
	}

	/** The elements of a list object: the value of its first list field (empty when none). */
	public Array<Object> get_elements()
	{
		TrioSchema schema = TrioSchema.get();
		for (int id : mDescriptor.info.fieldIds)
		{
			TrioSchema.Field f = schema.field(id);
			if (f != null && f.isArray())
				return getArrayField(id);
		}
		for (TrioSchema.Field f : schema.fields())
			if (f.isArray() && mFields.get(f.id) instanceof Array)
				return getArrayField(f.id);
		return new Array<Object>(new Object[]{});
	}

	@Override
	public String toJsonString(Object options)
	{
		return TrioJson.encode(this);
	}

	/** Parses Trio JSON; options are unused. Returns null for text that is not a Trio object. */
	public static TrioObject fromJsonString(String json, Object options)
	{
		return (TrioObject) TrioJson.decode(json);
	}

	/** A deep copy made through JSON, so nested objects are copied too. */
	@Override
	public TrioObject clone()
	{
		return (TrioObject) TrioJson.decode(TrioJson.encode(this));
	}

	/** Equal when both are Trio objects of the same type with the same JSON form. */
	@Override
	public boolean equals(ValueObject other)
	{
		return other instanceof TrioObject && toJsonString(null).equals(((TrioObject) other).toJsonString(null));
	}

	@Override
	public String toString()
	{
		return toJsonString(null);
	}
}
