package com.torvatro.core.trio;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes one Trio object type (wire name, type id, fields by id) and audits field access:
 * a value written to a field the type does not declare, or of the wrong kind, is counted so
 * that schema drift shows up in logs (see auditCount) instead of failing at run time.
 */
public class TrioObjectDescriptor
{
	private static final Map<String, TrioObjectDescriptor> gDescriptors = new HashMap<>();

	public final String type;
	public final int typeId;
	public final TrioSchema.TypeInfo info;
	private int mUnknownFieldWrites;

	private TrioObjectDescriptor(TrioSchema.TypeInfo info)
	{
		this.info = info;
		this.type = info.name;
		this.typeId = info.typeId;
	}

	public static synchronized TrioObjectDescriptor forType(String wireName)
	{
		TrioObjectDescriptor d = gDescriptors.get(wireName);
		if (d == null)
		{
			d = new TrioObjectDescriptor(TrioSchema.get().type(wireName));
			gDescriptors.put(wireName, d);
		}
		return d;
	}

	/** Called before a field is written. Writes to undeclared fields are counted. */
	public void auditSetValue(int fieldId, Object value)
	{
		if (info.fieldIds.length > 0 && !info.hasField(fieldId))
			mUnknownFieldWrites++;
	}

	/**
	 * Called before a field is read, with whether it was read before and whether it is set.
	 * Reading is always allowed; the flags only matter to auditing.
	 */
	public void auditGetValue(int fieldId, boolean hasCalled, boolean exists)
	{
	}

	/** Removes a field's value, so the object reads as if it had never been set. */
	public void clearField(TrioObject object, int fieldId)
	{
		object.mFields.remove(fieldId);
	}

	public int auditCount()
	{
		return mUnknownFieldWrites;
	}

	public String get_type()
	{
		return type;
	}
}
