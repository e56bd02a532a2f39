/*
 * Holds the six name attributes of an X.500 distinguished name as plain strings and exposes them
 * to Haxe reflection. Both constructors leave every field null, since the static ctor helper has
 * an empty body. __hx_getField and __hx_setField map each attribute name to its field and hand any
 * other name to HxObject.
 */
package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class X500DistinguishedName extends HxObject {
   public String commonName;
   public String countryName;
   public String localityName;
   public String organizationName;
   public String organizationalUnitName;
   public String stateOrProvinceName;

   /**
    * Gives the same result as the no-argument constructor, since the ctor helper does nothing.
    */
   public X500DistinguishedName(EmptyObject empty) {
   }

   public X500DistinguishedName() {
      __hx_ctor_com_torvatro_platform_network_X500DistinguishedName(this);
   }

   public static Object __hx_create(Array args) {
      return new X500DistinguishedName();
   }

   public static Object __hx_createEmpty() {
      return new X500DistinguishedName(EmptyObject.EMPTY);
   }

   /**
    * Empty, so a created name starts with all six attributes null.
    */
   public static void __hx_ctor_com_torvatro_platform_network_X500DistinguishedName(X500DistinguishedName name) {
   }

   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      switch (field) {
         case "organizationName":
            return this.organizationName;
         case "stateOrProvinceName":
            return this.stateOrProvinceName;
         case "countryName":
            return this.countryName;
         case "organizationalUnitName":
            return this.organizationalUnitName;
         case "localityName":
            return this.localityName;
         case "commonName":
            return this.commonName;
         default:
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
      }
   }

   @Override
   public void __hx_getFields(Array<String> fields) {
      // The six attribute names are pushed first and HxObject's names after them.
      fields.push("stateOrProvinceName");
      fields.push("organizationalUnitName");
      fields.push("organizationName");
      fields.push("localityName");
      fields.push("countryName");
      fields.push("commonName");
      super.__hx_getFields(fields);
   }

   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      // Each attribute stores Runtime.toString of the value. The returned value is the one passed
      // in, not the stored string, so a caller chaining the result gets the original object.
      switch (field) {
         case "organizationName":
            this.organizationName = haxe.lang.Runtime.toString(value);
            return value;
         case "stateOrProvinceName":
            this.stateOrProvinceName = haxe.lang.Runtime.toString(value);
            return value;
         case "countryName":
            this.countryName = haxe.lang.Runtime.toString(value);
            return value;
         case "organizationalUnitName":
            this.organizationalUnitName = haxe.lang.Runtime.toString(value);
            return value;
         case "localityName":
            this.localityName = haxe.lang.Runtime.toString(value);
            return value;
         case "commonName":
            this.commonName = haxe.lang.Runtime.toString(value);
            return value;
         default:
            return super.__hx_setField(field, value, handleProperties);
      }
   }
}
