/*
 * A zero-argument Haxe function that destroys the owner's query bag, if one is set, and clears the
 * reference. A second call therefore does nothing, and every call returns null.
 */
package unnamed;

import haxe.lang.Function;

import com.torvatro.core.queryminders.QueryBag;

public class QueryBagCleaner extends Function {
   public QueryBagOwner model;

   public QueryBagCleaner(QueryBagOwner model) {
      super(0, 0);
      this.model = model;
   }

   @Override
   public Object __hx_invoke0_o() {
      QueryBag queryBag = this.model.mQueryBag;
      if (queryBag != null) {
         queryBag.destroy();
         this.model.mQueryBag = null;
      }

      return null;
   }
}
