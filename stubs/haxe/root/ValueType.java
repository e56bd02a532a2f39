// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

/** The kind of a runtime value, as Type.typeof reports it. */
public class ValueType extends haxe.lang.ParamEnum
{
	public static final String[] __hx_constructs = new String[]{"TNull", "TInt", "TFloat", "TBool", "TObject", "TFunction", "TClass", "TEnum", "TUnknown"};

	public static final ValueType TNull = new ValueType(0, null);
	public static final ValueType TInt = new ValueType(1, null);
	public static final ValueType TFloat = new ValueType(2, null);
	public static final ValueType TBool = new ValueType(3, null);
	public static final ValueType TObject = new ValueType(4, null);
	public static final ValueType TFunction = new ValueType(5, null);
	public static final ValueType TUnknown = new ValueType(8, null);

	public ValueType(int index, Object[] params)
	{
		super(index, params);
	}

	public static ValueType TClass(Class<?> c)
	{
		return new ValueType(6, new Object[]{c});
	}

	public static ValueType TEnum(Class<?> e)
	{
		return new ValueType(7, new Object[]{e});
	}

	@Override
	public String getTag()
	{
		return __hx_constructs[this.index];
	}
}
