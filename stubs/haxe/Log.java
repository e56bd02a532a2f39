// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Haxe's Log.trace: a replaceable function of (value, position infos) that prints
 * "fileName:lineNumber: value" on standard output.
 */
public class Log extends haxe.lang.HxObject
{
	public static Function trace = new Function(2, 0)
	{
		@Override
		public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2)
		{
			Object v = __fn_dyn1 == Runtime.undefined ? (Object) __fn_float1 : __fn_dyn1;
			Object infos = __fn_dyn2 == Runtime.undefined ? null : __fn_dyn2;
			System.out.println(formatOutput(v, infos));
			return null;
		}
	};

	/** "file:line: value" when infos (className, fileName, methodName, lineNumber) are given. */
	public static String formatOutput(Object v, Object infos)
	{
		String str = haxe.root.Std.string(v);
		if (infos == null)
		{
			return str;
		}
		String pstr = Runtime.toString(Runtime.getField(infos, "fileName", false)) + ":"
				+ Runtime.toInt(Runtime.getField(infos, "lineNumber", false));
		return pstr + ": " + str;
	}
}
