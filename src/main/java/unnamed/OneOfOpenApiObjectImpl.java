/*
 * Wraps a single value object whose exact class must be one of the classes returned by oneOf(),
 * which subclasses must supply because the base version throws. Field reads and writes are
 * forwarded to the wrapped value, except for the discriminator field. Reading the discriminator
 * gives the value's unqualified class name, and writes to it are dropped. set_value checks the
 * class, then stores the value's fieldMetadata as the childMap of this object's FieldMetadataMap.
 * The __hx_ methods give dynamic access by switching on the field name's hash, then confirming
 * with equals.
 */
package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.InternalOpenApiObject;
import com.torvatro.core.cloudcore.openapi.internal.MetadataMap;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.lang.IHxObject;

public class OneOfOpenApiObjectImpl extends OpenApiObjectImpl implements IHxObject, InternalOpenApiObject, OpenApiObject {
	/**
	 * Skips initialisation, so discriminatorFieldName stays null and no metadata is registered;
	 * __hx_createEmpty uses this path.
	 */
	public    OneOfOpenApiObjectImpl(EmptyObject empty) {
		super((haxe.lang.EmptyObject.EMPTY));
	}
	
	
	public    OneOfOpenApiObjectImpl(String discriminatorFieldName_) {
		super((haxe.lang.EmptyObject.EMPTY));
		unnamed.OneOfOpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OneOfOpenApiObjectImpl(this, discriminatorFieldName_);
	}
	
	
	/**
	 * Parent initialisation runs first so that fieldMetadata exists before the discriminator's
	 * StringFieldMeta is added to it. A null name leaves the object without a discriminator field.
	 */
	public static  void __hx_ctor_com_torvatro_core_cloudcore_openapi_OneOfOpenApiObjectImpl(OneOfOpenApiObjectImpl instance, String discriminatorFieldName_) {
		unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(((OpenApiObjectImpl) (instance) ));
		if ((discriminatorFieldName_ != null)) {
			instance.discriminatorFieldName = discriminatorFieldName_;
			instance.fieldMetadata.addMeta(new StringFieldMeta(discriminatorFieldName_, null, null, null, null, null, null));
		}
		
	}
	
	
	public static  Object __hx_createEmpty() {
		return new OneOfOpenApiObjectImpl(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * The first array element becomes the discriminator field name.
	 */
	public static  Object __hx_create(haxe.root.Array arr) {
		return new OneOfOpenApiObjectImpl(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public  String discriminatorFieldName;
	
	/**
	 * Assign this through set_value to get the class check and the metadata link. A dynamic set
	 * with handleProperties false writes the field directly and skips both.
	 */
	public  OpenApiObject value;
	
	/**
	 * Returns a FieldMetadataMap, which set_value casts fieldMetadata to when it links the child
	 * map.
	 */
	@Override public   MetadataMap createFieldMetadataMap() {
		return new FieldMetadataMap(false);
	}
	
	
	/**
	 * Matches the exact runtime class against each oneOf() entry, so a subclass of a listed type
	 * does not match. On a match it returns the text after the last dot, for example "a.b.Cat"
	 * gives "Cat", and a name with no dot is returned whole. Returns null if nothing matches.
	 */
	public   String determineDiscriminatorValue(OpenApiObject value) {
		Class valueClass = haxe.root.Type.getClass(value);
		{
			int i = 0;
			haxe.root.Array<Class> types = this.oneOf();
			while (( i < types.length )){
				Class type = ((Class) (types.__get(i)) );
				++ i;
				if ((type == valueClass)) {
					String qualifiedClazzName = haxe.root.Type.getClassName(valueClass);
					int dotIndex = qualifiedClazzName.lastIndexOf(".");
					String clazzNameStripped;
					if ((dotIndex != -1)) {
						clazzNameStripped = ((String) (qualifiedClazzName.substring(((int) (( dotIndex + 1 )) ))) );
					}
					else {
						clazzNameStripped = qualifiedClazzName;
					}
					
					return clazzNameStripped;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Returns null while no value is set. The discriminator is computed from the value's class,
	 * not stored.
	 */
	@Override public   Object getValueForField(String fieldName) {
		if ((this.value != null)) {
			if (haxe.lang.Runtime.valEq(fieldName, this.discriminatorFieldName)) {
				return this.determineDiscriminatorValue(this.value);
			}
			else {
				return ((InternalOpenApiObject) (this.value) ).getValueForField(fieldName);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Must be overridden by each concrete subclass; set_value and determineDiscriminatorValue both
	 * call it.
	 */
	public   haxe.root.Array<Class> oneOf() {
		throw haxe.lang.HaxeException.wrap("Class method oneOf() must be implemented by a generated OneOfOpenApiObject!");
	}
	
	
	@Override public   void setValueForField(String fieldName, Object value) {
		// Writes are ignored when there is no value to forward to, and for the discriminator,
		// because it always follows the value's class.
		if (((this.value == null) || haxe.lang.Runtime.valEq(fieldName, this.discriminatorFieldName))) {
			return ;
		}
		
		((InternalOpenApiObject) (this.value) ).setValueForField(fieldName, value);
	}
	
	
	public   OpenApiObject set_value(OpenApiObject value) {
		// Assigning the same reference again returns early and skips validation and relinking.
		if (( value == this.value )) {
			return this.value;
		}
		
		if (( value != null )) {
			String discriminatorValue = this.determineDiscriminatorValue(value);
			// A value whose class is not listed in oneOf() goes to Asserts.INTERNAL_fail with the
			// rejected class and the accepted types.
			if (( discriminatorValue == null )) {
				com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Invalid \"oneOf\" value type \"" + haxe.root.Std.string(haxe.root.Type.getClass(value)) + "\" for OpenApiObject type \"" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + "\". Acceptable types are " + haxe.root.Std.string(this.oneOf()) + ".", new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.openapi.OneOfOpenApiObjectImpl", "OneOfOpenApiObjectImpl.hx", "set_value"}, new String[]{"lineNumber"}, new double[]{80.0}));
			}
			
		}
		
		((FieldMetadataMap) (this.fieldMetadata) ).childMap = ((MetadataMap) (( (value != null) ? (haxe.lang.Runtime.getField(((InternalOpenApiObject) (value) ), "fieldMetadata", true)) : null )) );
		// Assigning null also clears childMap on the line above, so no metadata from an earlier
		// value stays linked.
		this.value = value;
		return value;
	}
	
	
	@Override public   Object __hx_setField(String field, Object value, boolean handleProperties) {
		// Checking equals after matching the hash guards against other names with the same hash.
		// Unmatched names fall through to the superclass.
		switch (field.hashCode()) {
			case 111972721:
			{
				if (field.equals("value")) {
					if (handleProperties) {
						return this.set_value(((OpenApiObject) (value) ));
					}
					else {
						this.value = ((OpenApiObject) (value) );
					}
					
					return value;
				}
				
				break;
			}
			
			
			case -696972439:
			{
				if (field.equals("discriminatorFieldName")) {
					this.discriminatorFieldName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Method names return bound Closures; field names return the current values.
	 */
	@Override public   Object __hx_getField(String field, boolean throwErrors, boolean isDynamic, boolean handleProperties) {
		switch (field.hashCode()) {
			case 111972721:
			{
				if (field.equals("value")) {
					return this.value;
				}
				
				break;
			}
			
			
			case -1424332148:
			{
				if (field.equals("getValueForField")) {
					return new haxe.lang.Closure(this, "getValueForField");
				}
				
				break;
			}
			
			
			case 679879535:
			{
				if (field.equals("createFieldMetadataMap")) {
					return new haxe.lang.Closure(this, "createFieldMetadataMap");
				}
				
				break;
			}
			
			
			case 105887453:
			{
				if (field.equals("oneOf")) {
					return new haxe.lang.Closure(this, "oneOf");
				}
				
				break;
			}
			
			
			case 934305620:
			{
				if (field.equals("set_value")) {
					return new haxe.lang.Closure(this, "set_value");
				}
				
				break;
			}
			
			
			case -1460107800:
			{
				if (field.equals("determineDiscriminatorValue")) {
					return new haxe.lang.Closure(this, "determineDiscriminatorValue");
				}
				
				break;
			}
			
			
			case -696972439:
			{
				if (field.equals("discriminatorFieldName")) {
					return this.discriminatorFieldName;
				}
				
				break;
			}
			
			
			case 1039192320:
			{
				if (field.equals("setValueForField")) {
					return new haxe.lang.Closure(this, "setValueForField");
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isDynamic, handleProperties);
	}
	
	
	/**
	 * set_value, oneOf and determineDiscriminatorValue are called directly with dynargs[0] as
	 * their argument; the other listed methods go through Runtime.slowCallField.
	 */
	@Override public   Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		switch (field.hashCode()) {
			case 1039192320:
			{
				if (field.equals("setValueForField")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 934305620:
			{
				if (field.equals("set_value")) {
					return this.set_value(((OpenApiObject) (dynargs.__get(0)) ));
				}
				
				break;
			}
			
			
			case 679879535:
			{
				if (field.equals("createFieldMetadataMap")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -1424332148:
			{
				if (field.equals("getValueForField")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 105887453:
			{
				if (field.equals("oneOf")) {
					return this.oneOf();
				}
				
				break;
			}
			
			
			case -1460107800:
			{
				if (field.equals("determineDiscriminatorValue")) {
					return this.determineDiscriminatorValue(((OpenApiObject) (dynargs.__get(0)) ));
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds this class's two fields before the superclass adds its own.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("discriminatorFieldName");
		baseArr.push("value");
		super.__hx_getFields(baseArr);
	}
	
	
}
