/*
 * A request object carrying a body id, client app name and version, and a list of DeviceFeature
 * entries, exposed to Haxe runtime reflection. The no-argument constructor runs the static ctor
 * helper. That helper gives features an empty array, runs the OpenApiObjectImpl setup, then
 * registers field metadata for all four fields. The EmptyObject constructor skips that helper
 * entirely. __hx_getField, __hx_setField and __hx_getFields map the four names to the fields and
 * pass any other name to the superclass.
 */
package unnamed;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

public class DeviceFeatureSearchRequest extends OpenApiObjectImpl {
   public String bodyId;
   public String clientAppName;
   public String clientVersion;
   public Array<DeviceFeature> features;

   /**
    * Used by __hx_createEmpty: features stays null and no field metadata is registered, so whoever
    * creates it this way must fill it in.
    */
   public DeviceFeatureSearchRequest(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public DeviceFeatureSearchRequest() {
      super(EmptyObject.EMPTY);
      __hx_ctor_com_torvatro_core_cloudcore_openapi_fefavfilter_DeviceFeatureSearchRequest(this);
   }

   public static Object __hx_create(Array args) {
      return new DeviceFeatureSearchRequest();
   }

   public static Object __hx_createEmpty() {
      return new DeviceFeatureSearchRequest(EmptyObject.EMPTY);
   }

   public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_fefavfilter_DeviceFeatureSearchRequest(DeviceFeatureSearchRequest request) {
      // A fresh request therefore holds zero features rather than null.
      request.features = new Array<>(new DeviceFeature[0]);
      // The superclass setup runs before the addMeta calls below, which use fieldMetadata.
      OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(request);
      request.fieldMetadata.addMeta(new StringFieldMeta("bodyId", null, null, null, null, null, null));
      request.fieldMetadata.addMeta(new StringFieldMeta("clientAppName", null, null, null, null, null, null));
      request.fieldMetadata.addMeta(new StringFieldMeta("clientVersion", null, null, null, null, null, null));
      // features is described as an array whose elements are DeviceFeature class fields, under the
      // single name "features".
      request.fieldMetadata
         .addMeta(new ArrayFieldMeta<>(new ClassFieldMeta(DeviceFeature.class, "features", null, null, null, null, null, null), null, null, null, null, null));
   }

   /**
    * Builds a fully set-up request in which only bodyId is set: clientAppName and clientVersion
    * stay null and features is empty.
    */
   public static DeviceFeatureSearchRequest create(String bodyId) {
      DeviceFeatureSearchRequest request = new DeviceFeatureSearchRequest();
      request.bodyId = bodyId;
      return request;
   }

   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      switch (field) {
         case "bodyId":
            return this.bodyId;
         case "clientAppName":
            return this.clientAppName;
         case "features":
            return this.features;
         case "clientVersion":
            return this.clientVersion;
         default:
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
      }
   }

   @Override
   public void __hx_getFields(Array<String> fields) {
      // This class's four names are pushed first and the superclass names after them, so inherited
      // names end the list.
      fields.push("features");
      fields.push("clientVersion");
      fields.push("clientAppName");
      fields.push("bodyId");
      super.__hx_getFields(fields);
   }

   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      // The three string fields store Runtime.toString of the value, while features takes the
      // value by cast. A non-Array value then fails with a ClassCastException. Each case returns
      // the value as passed in, not the converted string.
      switch (field) {
         case "bodyId":
            this.bodyId = haxe.lang.Runtime.toString(value);
            return value;
         case "clientAppName":
            this.clientAppName = haxe.lang.Runtime.toString(value);
            return value;
         case "features":
            this.features = (Array<DeviceFeature>)value;
            return value;
         case "clientVersion":
            this.clientVersion = haxe.lang.Runtime.toString(value);
            return value;
         default:
            return super.__hx_setField(field, value, handleProperties);
      }
   }
}
