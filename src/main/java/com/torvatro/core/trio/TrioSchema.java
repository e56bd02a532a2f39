package com.torvatro.core.trio;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Trio field schema: which numeric field id has which JSON name and value kind, and which
 * fields each object type has. It is loaded once from the data file trio-schema.txt that ships
 * next to this class (main resources). Lines:
 *   field &lt;id&gt; &lt;name&gt; &lt;kind&gt;      kind: string int long double bool date id object any
 *                                   enum:&lt;EnumClass&gt; or array:&lt;kind&gt;
 *   type &lt;typeId&gt; &lt;wireName&gt; &lt;fieldId,fieldId,...&gt;
 */
public final class TrioSchema
{
	public static final class Field
	{
		public final int id;
		public final String name;
		public final String kind;

		Field(int id, String name, String kind)
		{
			this.id = id;
			this.name = name;
			this.kind = kind;
		}

		public boolean isArray()
		{
			return kind.startsWith("array:");
		}

		/** The kind of one element for an array field, the kind itself otherwise. */
		public String elementKind()
		{
			return isArray() ? kind.substring(6) : kind;
		}
	}

	public static final class TypeInfo
	{
		public final int typeId;
		public final String name;
		public final int[] fieldIds;

		TypeInfo(int typeId, String name, int[] fieldIds)
		{
			this.typeId = typeId;
			this.name = name;
			this.fieldIds = fieldIds;
		}

		public boolean hasField(int id)
		{
			for (int f : fieldIds)
				if (f == id)
					return true;
			return false;
		}
	}

	public static final String RESOURCE = "trio-schema.txt";
	private static TrioSchema gInstance;

	private final TreeMap<Integer, Field> mFieldsById = new TreeMap<>();
	private final Map<String, Field> mFieldsByName = new HashMap<>();
	private final Map<String, TypeInfo> mTypesByName = new HashMap<>();
	private final Map<Integer, TypeInfo> mTypesById = new HashMap<>();
	private int mNextTypeId = 100000;
	private int mNextFieldId = 100000;

	public static synchronized TrioSchema get()
	{
		if (gInstance == null)
		{
			TrioSchema schema = new TrioSchema();
			try (InputStream in = TrioSchema.class.getResourceAsStream(RESOURCE))
			{
				if (in != null)
					schema.load(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
			}
			catch (Exception e)
			{
				// A missing or unreadable schema leaves it empty: objects then carry only what
				// JSON itself says (strings, numbers, booleans, nested typed objects).
			}
			gInstance = schema;
		}
		return gInstance;
	}

	void load(BufferedReader reader) throws java.io.IOException
	{
		String line;
		while ((line = reader.readLine()) != null)
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\s+");
			if (parts[0].equals("field") && parts.length >= 4)
			{
				Field f = new Field(Integer.parseInt(parts[1]), parts[2], parts[3]);
				mFieldsById.put(f.id, f);
				mFieldsByName.put(f.name, f);
			}
			else if (parts[0].equals("type") && parts.length >= 3)
			{
				int[] ids = new int[0];
				if (parts.length >= 4 && !parts[3].equals("-"))
				{
					String[] s = parts[3].split(",");
					ids = new int[s.length];
					for (int i = 0; i < s.length; i++)
						ids[i] = Integer.parseInt(s[i]);
				}
				TypeInfo t = new TypeInfo(Integer.parseInt(parts[1]), parts[2], ids);
				mTypesByName.put(t.name, t);
				mTypesById.put(t.typeId, t);
			}
		}
	}

	public synchronized Field field(int id)
	{
		return mFieldsById.get(id);
	}

	public synchronized Field fieldByName(String name)
	{
		return mFieldsByName.get(name);
	}

	/**
	 * The field for a JSON name; a name the schema file does not have gets a new id (from 100000
	 * up) for this run, so members only the service knows survive a round trip.
	 */
	/** The id of the field of that name in the schema of this run. */
	public static int fieldId(String name)
	{
		return get().fieldForName(name).id;
	}

	public synchronized Field fieldForName(String name)
	{
		Field f = mFieldsByName.get(name);
		if (f == null)
		{
			f = new Field(mNextFieldId++, name, "any");
			mFieldsById.put(f.id, f);
			mFieldsByName.put(name, f);
		}
		return f;
	}

	/** All known fields in id order. */
	public synchronized List<Field> fields()
	{
		return Collections.unmodifiableList(new ArrayList<>(mFieldsById.values()));
	}

	/** The type for a wire name; unknown names get a new type with no declared fields. */
	public synchronized TypeInfo type(String wireName)
	{
		TypeInfo t = mTypesByName.get(wireName);
		if (t == null)
		{
			t = new TypeInfo(mNextTypeId++, wireName, new int[0]);
			mTypesByName.put(wireName, t);
			mTypesById.put(t.typeId, t);
		}
		return t;
	}

	public TypeInfo typeById(int typeId)
	{
		return mTypesById.get(typeId);
	}
}
