package unnamed;

import com.torvatro.android.utils.StringUtils;

import haxe.lang.Function;

/**
 * One-argument callable that returns the prefix followed by the argument's string form.
 */
public class PrefixedStringFunction extends Function {
   public String prefix;

   public PrefixedStringFunction(String prefix) {
      super(1, 0);
      this.prefix = prefix;
   }

   // Haxe passes numeric arguments in the double slot when the object slot is undefined.
   @Override
   public Object __hx_invoke1_o(double number, Object value) {
      String text;
      if (value == haxe.lang.Runtime.undefined) {
         text = haxe.lang.Runtime.toString(Double.valueOf(number));
      } else {
         text = haxe.lang.Runtime.toString(value);
      }

      // The prefix is always first and the argument text second.
      return StringUtils.concat(this.prefix, text);
   }
}
