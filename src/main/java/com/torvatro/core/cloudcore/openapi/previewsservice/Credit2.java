/*
 * Holds one credit entry: four name strings and a Role, reachable both as public fields and
 * through name-based get and set. The initializer registers a metadata entry for each of the five
 * properties. The switches in __hx_setField and __hx_getField map the same five names onto the
 * fields, so a new property has to be added to the initializer, both switches and __hx_getFields.
 * Names not matched here go on to OpenApiObjectImpl.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import unnamed.OpenApiObjectImpl;

public class Credit2 extends OpenApiObjectImpl {
	public Credit2(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public Credit2() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.Credit2.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Credit(((com.torvatro.core.cloudcore.openapi.previewsservice.Credit2) (this)));
	}


	/**
	 * The base initializer is called before the addMeta calls that use self.fieldMetadata. Each
	 * entry carries only the property name, plus the Role class for role, and passes null for
	 * every other option.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Credit(com.torvatro.core.cloudcore.openapi.previewsservice.Credit2 self) {
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(self);
		self.fieldMetadata.addMeta(new StringFieldMeta("fullName", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new StringFieldMeta("firstName", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new StringFieldMeta("middleName", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new StringFieldMeta("lastName", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new EnumFieldMeta(Role.class, "role", null, null, null));
	}


	public static com.torvatro.core.cloudcore.openapi.previewsservice.Credit2 create() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.Credit2();
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		// Each case constant is the hash code of one property name, and the equals check turns
		// away other names that share it. Strings go through Runtime.toString. The role value is
		// cast directly, so a value that is not a Role throws ClassCastException, while null is
		// stored as null. The incoming value is returned unchanged.
		switch (field.hashCode()) {
			case -1459599807:
			{
				if (field.equals("lastName")) {
					this.lastName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -818219584:
			{
				if (field.equals("middleName")) {
					this.middleName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case 3506294:
			{
				if (field.equals("role")) {
					this.role = ((com.torvatro.core.cloudcore.openapi.previewsservice.Role) (value));
					return value;
				}
				
				break;
			}
			
			
			case 132835675:
			{
				if (field.equals("firstName")) {
					this.firstName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case 1330852282:
			{
				if (field.equals("fullName")) {
					this.fullName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// For the five names this returns the stored field as it is, null included. Any other
		// name, including one that only shares a hash code, reaches the superclass.
		switch (field.hashCode()) {
			case -1459599807:
			{
				if (field.equals("lastName")) {
					return this.lastName;
				}
				
				break;
			}
			
			
			case -818219584:
			{
				if (field.equals("middleName")) {
					return this.middleName;
				}
				
				break;
			}
			
			
			case 3506294:
			{
				if (field.equals("role")) {
					return this.role;
				}
				
				break;
			}
			
			
			case 132835675:
			{
				if (field.equals("firstName")) {
					return this.firstName;
				}
				
				break;
			}
			
			
			case 1330852282:
			{
				if (field.equals("fullName")) {
					return this.fullName;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		// Names are pushed before super is called, so this class's properties come ahead of the
		// inherited ones in baseArr.
		baseArr.push("role");
		baseArr.push("lastName");
		baseArr.push("middleName");
		baseArr.push("firstName");
		baseArr.push("fullName");
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		// Builds an instance without running the initializer above, so none of the five metadata
		// entries are added and every field starts null.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.Credit2(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		// The arr argument is ignored; the result is the same as create().
		return new com.torvatro.core.cloudcore.openapi.previewsservice.Credit2();
	}


	public String fullName;

	public String firstName;

	public String middleName;

	public String lastName;

	public com.torvatro.core.cloudcore.openapi.previewsservice.Role role;


}
