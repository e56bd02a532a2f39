/*
 * Static builders that assemble search request bodies for partner and UI destination queries. Each
 * builder creates the body, then writes each field by calling mDescriptor.auditSetValue and then
 * mFields.set with the same key and value, so the descriptor sees every write.
 * createUiDestinationSearch also appends response templates to the body's list field 648. Each
 * template carries a number in field 1912, a list of entries in field 1905 and TRUE in field 1908.
 * Which templates and entries are added depends on the device type and the schema version.
 */
package unnamed;

public class VideoProviderRequestBuilder extends haxe.lang.HxObject {
	
	
	public VideoProviderRequestBuilder(haxe.lang.EmptyObject empty) {
		{
		}
		
	}

	
	public VideoProviderRequestBuilder() {
		unnamed.VideoProviderRequestBuilder.__hx_ctor_com_torvatro_shared_query_VideoProviderRequestBuilder(this);
	}

	
	/**
	 * Empty initializer: the class keeps no instance state and all builders are static.
	 */
	public static void __hx_ctor_com_torvatro_shared_query_VideoProviderRequestBuilder(unnamed.VideoProviderRequestBuilder builder) {
	}

	
	/**
	 * The body is created with bodyId, and field 351 is the only extra field set, always to TRUE.
	 */
	public static com.torvatro.core.trio.PartnerExclusionSearch createPartnerExclusionSearch(com.torvatro.core.trio.Id bodyId) {
		com.torvatro.core.trio.PartnerExclusionSearch body = com.torvatro.core.trio.PartnerExclusionSearch.create(bodyId);
		java.lang.Boolean value = java.lang.Boolean.TRUE;
		body.mDescriptor.auditSetValue(351, value);
		body.mFields.set(351, value);
		return body;
	}

	
	/**
	 * Unlike the exclusion search, bodyId is written into field 80 after creation; then 351 is set
	 * to TRUE and 401 to HIGH.
	 */
	public static com.torvatro.core.trio.PartnerInfoSearch createPartnerInfoSearch(com.torvatro.core.trio.Id bodyId, com.torvatro.core.trio.StreamingDeviceType deviceType) {
		com.torvatro.core.trio.PartnerInfoSearch body = com.torvatro.core.trio.PartnerInfoSearch.create();
		{
			body.mDescriptor.auditSetValue(80, bodyId);
			body.mFields.set(80, ((com.torvatro.core.trio.Id) (bodyId) ));
		}
		
		java.lang.Boolean value = java.lang.Boolean.TRUE;
		body.mDescriptor.auditSetValue(351, value);
		body.mFields.set(351, value);
		com.torvatro.core.trio.LevelOfDetail value1 = com.torvatro.core.trio.LevelOfDetail.HIGH;
		// The detail level is fixed at HIGH; callers cannot choose another.
		body.mDescriptor.auditSetValue(401, value1);
		body.mFields.set(401, value1);
		// A null deviceType leaves field 67 unset rather than storing null.
		if (( deviceType != null )) {
			{
				body.mDescriptor.auditSetValue(67, deviceType);
				body.mFields.set(67, deviceType);
			}
			
		}
		
		return body;
	}

	
	/**
	 * Sets partnerInstanceId in field 80 and accountIds in field 955, plus the same 351, 401 and
	 * optional 67 fields as the partner info search. It then appends three or four response
	 * templates to field 648 in a fixed order.
	 */
	public static com.torvatro.core.trio.UiDestinationInstanceSearch createUiDestinationSearch(haxe.root.Array<com.torvatro.core.trio.Id> accountIds, com.torvatro.core.trio.Id partnerInstanceId, com.torvatro.core.trio.StreamingDeviceType deviceType) {
		com.torvatro.core.trio.UiDestinationInstanceSearch body = com.torvatro.core.trio.UiDestinationInstanceSearch.create();
		{
			{
				body.mDescriptor.auditSetValue(80, partnerInstanceId);
				body.mFields.set(80, ((com.torvatro.core.trio.Id) (partnerInstanceId) ));
			}
			
			// accountIds is stored as given; a null or empty array is not checked here.
			body.mDescriptor.auditSetValue(955, accountIds);
			body.mFields.set(955, ((haxe.root.Array<com.torvatro.core.trio.Id>) (accountIds) ));
		}
		
		// This TRUE Boolean is reused below for field 1908 in every template.
		java.lang.Boolean value = java.lang.Boolean.TRUE;
		body.mDescriptor.auditSetValue(351, value);
		body.mFields.set(351, value);
		com.torvatro.core.trio.LevelOfDetail value1 = com.torvatro.core.trio.LevelOfDetail.HIGH;
		body.mDescriptor.auditSetValue(401, value1);
		body.mFields.set(401, value1);
		if (( deviceType != null )) {
			{
				body.mDescriptor.auditSetValue(67, deviceType);
				// Same rule as the partner info search: no field 67 is written for a null
				// deviceType.
				body.mFields.set(67, deviceType);
			}
			
		}
		
		{
			// First template: field 1912 holds 1389 and its 1905 list gets the single entry 6.
			com.torvatro.core.trio.TrioObject responseTemplate = com.torvatro.core.trio.ResponseTemplate.create();
			java.lang.Integer value2 = 1389;
			responseTemplate.mDescriptor.auditSetValue(1912, value2);
			responseTemplate.mFields.set(1912, value2);
			// Each list append first calls auditGetValue with whether 1905 is present in
			// mHasCalled and in mFields, then pushes onto the array that mFields.get returns; the
			// push depends on that get yielding an array rather than null.
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(6);
			{
				responseTemplate.mDescriptor.auditSetValue(1908, value);
				responseTemplate.mFields.set(1908, value);
			}
			
			// Templates land in field 648 in the order these blocks run, and that shared list is
			// read through auditGetValue the same way as the template's own list.
			body.mDescriptor.auditGetValue(648, ((boolean) (body.mHasCalled.exists(648)) ), ((boolean) (body.mFields.exists(648)) ));
			((haxe.root.Array) (body.mFields.get(648)) ).push(responseTemplate);
		}
		
		// The version is fetched once with null arguments and shared by both conditional blocks,
		// so they cannot disagree within one call.
		int version = com.torvatro.shared.util.SchemaVersion.getVersion(null, null);
		// Example: a non-STB device type with version 41 passes, while STB, a null device type or
		// version 40 skips this template.
		if (( ( deviceType != null ) && ( deviceType != com.torvatro.core.trio.StreamingDeviceType.STB ) && ( version >= 41 ) )) {
			{
				// Optional second template: field 1912 holds 5908 and 1905 gets 1 through 7 in
				// ascending order.
				com.torvatro.core.trio.TrioObject responseTemplate = com.torvatro.core.trio.ResponseTemplate.create();
				java.lang.Integer value2 = 5908;
				responseTemplate.mDescriptor.auditSetValue(1912, value2);
				responseTemplate.mFields.set(1912, value2);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(1);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(2);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(3);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(4);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(5);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(6);
				responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
				((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(7);
				{
					responseTemplate.mDescriptor.auditSetValue(1908, value);
					responseTemplate.mFields.set(1908, value);
				}
				
				body.mDescriptor.auditGetValue(648, ((boolean) (body.mHasCalled.exists(648)) ), ((boolean) (body.mFields.exists(648)) ));
				((haxe.root.Array) (body.mFields.get(648)) ).push(responseTemplate);
			}
			
		}
		
		{
			// Third template in the full case, second otherwise: field 1912 holds 1388 and 1905
			// gets fifteen base entries in this order: 1, 13, 2 through 10, 14, 12, 17, 19; 11,
			// 15, 16 and 18 are absent.
			com.torvatro.core.trio.TrioObject responseTemplate = com.torvatro.core.trio.ResponseTemplate.create();
			java.lang.Integer value2 = 1388;
			responseTemplate.mDescriptor.auditSetValue(1912, value2);
			responseTemplate.mFields.set(1912, value2);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(1);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(13);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(2);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(3);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(4);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(5);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(6);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(7);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(8);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(9);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(10);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(14);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(12);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(17);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(19);
			// Same test as the optional template, so both extras appear together: with a non-STB
			// type and version 41 or more, the list grows to eighteen entries ending 22, 21, 20.
			if (( ( deviceType != null ) && ( deviceType != com.torvatro.core.trio.StreamingDeviceType.STB ) && ( version >= 41 ) )) {
				{
					responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
					((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(22);
					responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
					((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(21);
					responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
					((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(20);
				}
				
			}
			
			{
				// Field 1908 is set only after the list is filled, matching the other templates.
				responseTemplate.mDescriptor.auditSetValue(1908, value);
				responseTemplate.mFields.set(1908, value);
			}
			
			body.mDescriptor.auditGetValue(648, ((boolean) (body.mHasCalled.exists(648)) ), ((boolean) (body.mFields.exists(648)) ));
			((haxe.root.Array) (body.mFields.get(648)) ).push(responseTemplate);
		}
		
		{
			// Last template, always added whatever the device type or version: field 1912 holds
			// 356 and 1905 gets 1, 2, 22, 3, 21 in that order.
			com.torvatro.core.trio.TrioObject responseTemplate = com.torvatro.core.trio.ResponseTemplate.create();
			java.lang.Integer value2 = 356;
			responseTemplate.mDescriptor.auditSetValue(1912, value2);
			responseTemplate.mFields.set(1912, value2);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(1);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(2);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(22);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(3);
			responseTemplate.mDescriptor.auditGetValue(1905, ((boolean) (responseTemplate.mHasCalled.exists(1905)) ), ((boolean) (responseTemplate.mFields.exists(1905)) ));
			((haxe.root.Array) (responseTemplate.mFields.get(1905)) ).push(21);
			{
				responseTemplate.mDescriptor.auditSetValue(1908, value);
				responseTemplate.mFields.set(1908, value);
			}
			
			// Pushed last, so it is always the final entry of field 648.
			body.mDescriptor.auditGetValue(648, ((boolean) (body.mHasCalled.exists(648)) ), ((boolean) (body.mFields.exists(648)) ));
			((haxe.root.Array) (body.mFields.get(648)) ).push(responseTemplate);
		}
		
		// Example: a null deviceType gives field 648 the templates 1389, 1388 with fifteen
		// entries, and 356; a non-STB type at version 41 gives 1389, 5908, 1388 with eighteen
		// entries, and 356.
		return body;
	}

	
	public static java.lang.Object __hx_createEmpty() {
		return new unnamed.VideoProviderRequestBuilder(haxe.lang.EmptyObject.EMPTY);
	}

	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		// The argument array is ignored because the builder has no constructor parameters.
		return new unnamed.VideoProviderRequestBuilder();
	}

	
}
