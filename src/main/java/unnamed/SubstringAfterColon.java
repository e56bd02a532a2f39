/*
 * Haxe function object taking one argument and returning the text after the first ": " in that
 * argument's string form, using the numeric argument when the dynamic one is the runtime's
 * undefined marker.
 */
package unnamed;

import haxe.lang.Function;
import haxe.lang.StringExt;

public class SubstringAfterColon extends Function
{
    public SubstringAfterColon()
    {
        super(1, 0);
    }

    @Override
    public java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynamicArg)
    {
        java.lang.String line = (dynamicArg == haxe.lang.Runtime.undefined) ? (haxe.lang.Runtime.toString(floatArg)) : haxe.lang.Runtime.toString(dynamicArg);

        // Start is the match index plus two: "key: value" gives 3 + 2 = 5 and returns "value";
        // with no match, index -1 gives start 1.
        return StringExt.substr(line, StringExt.indexOf(line, (": "), null) + 2, null);
    }

    public static SubstringAfterColon INSTANCE;
}
