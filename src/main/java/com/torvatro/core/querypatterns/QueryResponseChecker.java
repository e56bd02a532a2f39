/*
 * get() lazily creates one shared instance whose constructor reads the rules once through
 * getProperties and loadProperties. getFailResponse then looks up the rule for the request's type
 * under the model name and advances its check count on each matching call. While the count lies in
 * the rule's range it returns a TrioError built from the rule, and it drops the rule once its last
 * failure is spent. mPropertiesExist, set only when loading yields at least one rule, gates all of
 * this.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.StringUtil;
import com.torvatro.shared.util.Properties;
import com.torvatro.uimodels.model.AppModels;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;

import unnamed.QueryRequest;

/**
 * Debug helper that fails requests on purpose. The failure rules are read from the
 * QUERY_RESPONSE_FAILURE_PROPERTIES property and kept per lower-case model name.
 */
public class QueryResponseChecker extends haxe.lang.HxObject
{
	/**
	 * Skips initialization: mModelProperties stays null and mPropertiesExist false, so
	 * getFailResponse returns null without touching the map.
	 */
	public QueryResponseChecker(EmptyObject empty)
	{
	}
	
	
	public QueryResponseChecker()
	{
		QueryResponseChecker.__hx_ctor_com_torvatro_core_querypatterns_QueryResponseChecker(this);
	}
	
	
	/**
	 * The map must exist before loadProperties adds rules into it; if properties are not available
	 * yet, the instance stays empty and inactive.
	 */
	public static  void __hx_ctor_com_torvatro_core_querypatterns_QueryResponseChecker(QueryResponseChecker checker)
	{
		checker.mModelProperties = new StringMap<Array<FailureRule>>();
		checker.loadProperties();
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new QueryResponseChecker(EmptyObject.EMPTY);
	}
	
	
	public static   Object __hx_create(Array arr)
	{
		return new QueryResponseChecker();
	}
	
	
	/**
	 * Maps a model name to its rules, at most one per request type; getFailResponse removes an
	 * exhausted rule from its array, but the key stays.
	 */
	public  StringMap<Array<FailureRule>> mModelProperties;
	
	/**
	 * True once a load leaves at least one key in mModelProperties; while it is false,
	 * getFailResponse returns null at once.
	 */
	public  boolean mPropertiesExist;
	
	//a const name for tracing;
	public static  String TAG;
	
	//the name of the property holding the failure rules;
	public static  String gPropertiesItemName;
	
	/**
	 * Shared instance created on the first get() call; the static block starts it at null.
	 */
	public static  QueryResponseChecker gQueryResponseChecker;
	
	/**
	 * Debug output channel obtained with TAG; every verbose print here is gated by its
	 * INTERNAL_checkLevel test.
	 */
	public static  DebugEnv gDebugEnv;
	
	
	/**
	 * Later calls reuse the first instance, so its rules are loaded only once unless
	 * loadProperties is called on it again.
	 */
	public static  QueryResponseChecker get()
	{
		if (QueryResponseChecker.gQueryResponseChecker == null)
		{
			QueryResponseChecker.gQueryResponseChecker = new QueryResponseChecker();
		}
		
		return QueryResponseChecker.gQueryResponseChecker;
	}
	
	
	/**
	 * Returns the configured error for the request when the matching rule's check count
	 * is within its range, or null otherwise. Only a rule whose request type matches
	 * has its check count advanced.
	 *
	 * @param responseName The name of the data model
	 * @param request The request to check.
	 * @return The failed response or null.
	 */
	public  QueryRequest getFailResponse(java.lang.String responseName, QueryRequest request)
	{
		// Every guard must pass: rules are loaded, the model name is non-empty, and the request is
		// an ITrioObject, since its type selects the rule.
		if (this.mPropertiesExist && ! (StringUtil.isEmpty(responseName)) && request != null && ( request instanceof ITrioObject ))
		{
			// Both keys are lower-cased, so a rule matches only if its requetsType equals this
			// lower-case type string.
			java.lang.String requestType = ((ITrioObject) request).get_type().toLowerCase();
			java.lang.String modelName = responseName.toLowerCase();
			if (this.mModelProperties.exists(modelName))
			{
				Array rules = ((Array) (this.mModelProperties.get(modelName)) );
				{
					int next = 0;
					int count = rules.length;
					// Only the first rule whose requetsType matches is consulted, because both
					// branches below return.
					while (( next < count ))
					{
						int i = next++;
						if (haxe.lang.Runtime.valEq(((FailureRule) (rules.__get(i)) ).requetsType, requestType))
						{
							FailureRule failProperties = ((FailureRule) (rules.__get(i)) );
							// The range is half-open, [rangeStart, rangeStop). For example, with
							// checkCount starting at 0, rangeStart 2 and rangeStop 4, calls one
							// and two return null and raise the count to 2. Call three fails with
							// left 1, call four fails with left 0 and removes the rule, and later
							// calls find no rule and return null.
							if (( haxe.lang.Runtime.compare(failProperties.checkCount, failProperties.rangeStart) >= 0 ) && ( haxe.lang.Runtime.compare(failProperties.checkCount, failProperties.rangeStop) < 0 ))
							{
								++failProperties.checkCount;
								// Failures still to come after this one, computed after the
								// increment.
								int left = (haxe.lang.Runtime.toInt(failProperties.rangeStop) - failProperties.checkCount);
								haxe.lang.Runtime.callField(LogProvider.get(), "log", new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{LogLevel.INFO, QueryResponseChecker.TAG, ( (("The request " + requestType) + " from ") + modelName ) + " will be failed due to debug override. Left fails: " + left}));
								if (left == 0)
								{
									// Removing the spent rule ends failures for this type; the
									// return below exits the loop at once, so changing the array
									// does not disturb the iteration.
									rules.remove(failProperties);
								}
								
								// The TrioError is handed back in place of a response, cast to
								// QueryRequest.
								return ((QueryRequest) (TrioError.create(failProperties.errorCode, failProperties.errorText)) );
							}
							
							if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
							{
								((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), ( (( ((("The request " + requestType) + " number ") + failProperties.checkCount) + " is not in range ") + "[" ) + haxe.lang.Runtime.toString(failProperties.rangeStart) ) + " - " + haxe.lang.Runtime.toString(failProperties.rangeStop) + "]." );
							}
							
							// Calls outside the range still advance the count, which is how calls
							// before rangeStart are passed through.
							failProperties.checkCount++;
							return null;
						}
						
					}
					
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Get the properties object from the model
	 * when it exist.
	 *
	 * @return the properties object or null.
	 */
	public  Properties getProperties()
	{
		// Each link of the AppModels chain is null-checked; if either link is missing, null is
		// returned and loadProperties loads nothing.
		if (AppModels.getCore() != null && AppModels.getCore().getApplicationModel() != null)
		{
			return AppModels.getCore().getApplicationModel().getProperties();
		}
		
		if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), "getProperties: failed." );
		}
		
		return null;
	}
	
	
	/**
	 * Load the failure rules from the properties into mModelProperties.
	 *
	 * The key is the lower case model name and the value is the list of rules
	 * for that model; a second rule for the same request type is ignored.
	 */
	public  void loadProperties()
	{
		{
			Properties properties = this.getProperties();
			if (properties == null)
			{
				if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
				{
					((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), "loadProperties: unable to load properties." );
				}
				
				return;
			}
			
			// The property is read as a string using ';' as separator, then split on ';' into
			// entries, and each entry is split on ',' into fields.
			java.lang.String tangoProperties = properties.getArrayAsString("QUERY_RESPONSE_FAILURE_PROPERTIES", ";");
			if (! (StringUtil.isEmpty(tangoProperties)))
			{
				Array splitedData = StringExt.split(tangoProperties, ";");
				if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
				{
					((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), ( "loadProperties: found " + splitedData.length ) + " properties." );
				}
				
				{
					int next = 0;
					int count = splitedData.length;
					while (( next < count ))
					{
						int i = next++;
						Array data = StringExt.split(((java.lang.String) (splitedData.__get(i)) ), ",");
						// An entry needs at least two fields: the first is the model name, and the
						// whole field array goes to FailureRule, whose isDataCorrect flag decides
						// whether the rule is kept.
						if (data.length > 1)
						{
							java.lang.String modelName = ((java.lang.String) (data.__get(0)) ).toLowerCase();
							FailureRule failProperties = new FailureRule(data);
							// Rules with bad data or an empty model name are dropped without any
							// output.
							if (failProperties.isDataCorrect && ! (StringUtil.isEmpty(modelName)))
							{
								if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
								{
									((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), ( ( ( "loadProperties: found property for " + modelName ) + " for request type " ) + failProperties.requetsType ) + "." );
								}
								
								// An existing model gets the rule appended unless one for the same
								// request type is already there, and a new model gets a one-rule
								// array.
								if (this.mModelProperties.exists(modelName))
								{
									Array properties1 = ((Array) (this.mModelProperties.get(modelName)) );
									boolean dataExist = false;
									{
										int nextRule = 0;
										int ruleCount = properties1.length;
										while (( nextRule < ruleCount ))
										{
											int p = nextRule++;
											if (haxe.lang.Runtime.valEq(((FailureRule) (properties1.__get(p)) ).requetsType, failProperties.requetsType))
											{
												dataExist = true;
												if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
												{
													((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), "loadProperties: the data already exist, ignore duplicate." );
												}
												
												break;
											}
											
										}
										
									}
									
									if (! (dataExist))
									{
										properties1.push(failProperties);
									}
									
								}
								else
								{
									this.mModelProperties.set(modelName, new Array<FailureRule>(new FailureRule[]{failProperties}));
								}
								
							}
							
						}
						
					}
					
				}
				
				// Tests whether the map has any key through its keys iterator; keys from an
				// earlier load also count, and an empty map leaves mPropertiesExist unchanged.
				if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(this.mModelProperties.keys(), "hasNext", null)))
				{
					this.mPropertiesExist = true;
					if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
					{
						((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), "loadProperties: properties loaded successfully." );
					}
					
				}
				else if (QueryResponseChecker.gDebugEnv.INTERNAL_checkLevel(1))
				{
					((haxe.lang.Function) (QueryResponseChecker.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(( (double)(0) ), "loadProperties: properties loaded error, the data is empty." );
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Dynamic write access for the two instance fields, matched by hash and then by name; any
	 * other name goes to HxObject.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			int hash = field.hashCode();
			if (hash == 1168405775)
			{
				if (field.equals("mModelProperties"))
				{
					this.mModelProperties = ((StringMap<Array<FailureRule>>) (value) );
					return value;
				}
				
			}
			else if (hash == 1968989527)
			{
				if (field.equals("mPropertiesExist"))
				{
					this.mPropertiesExist = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
			}
			
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Besides the fields, method names return bound Closures, so the methods can be passed around
	 * as values.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			int hash = field.hashCode();
			if (hash == 1168405775)
			{
				if (field.equals("mModelProperties"))
				{
					return ((StringMap<Array<FailureRule>>) (this.mModelProperties) );
				}
				
			}
			else if (hash == 1968989527)
			{
				if (field.equals("mPropertiesExist"))
				{
					return ((boolean) (this.mPropertiesExist) );
				}
				
			}
			else if (hash == -1963858955)
			{
				if (field.equals("getFailResponse"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getFailResponse"))  );
				}
				
			}
			else if (hash == 128304825)
			{
				if (field.equals("loadProperties"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "loadProperties"))  );
				}
				
			}
			else if (hash == -1223801559)
			{
				if (field.equals("getProperties"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getProperties"))  );
				}
				
			}
			
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Dynamic calls unpack arguments by position, and loadProperties returns null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		{
			int hash = field.hashCode();
			if (hash == -1963858955)
			{
				if (field.equals("getFailResponse"))
				{
					return this.getFailResponse(haxe.lang.Runtime.toString(dynargs.__get(0)), ((QueryRequest) (dynargs.__get(1)) ));
				}
				
			}
			else if (hash == 128304825)
			{
				if (field.equals("loadProperties"))
				{
					this.loadProperties();
					return null;
				}
				
			}
			else if (hash == -1223801559)
			{
				if (field.equals("getProperties"))
				{
					return this.getProperties();
				}
				
			}
			
		}
		
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Reports the two instance fields, then the parent's.
	 */
	@Override public  void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("mModelProperties");
		baseArr.push("mPropertiesExist");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	/**
	 * TAG is assigned before gDebugEnv because the debug environment is looked up with it.
	 */
	static
	{
		com.torvatro.core.querypatterns.QueryResponseChecker.TAG = "QueryResponseChecker";
		com.torvatro.core.querypatterns.QueryResponseChecker.gPropertiesItemName = "QUERY_RESPONSE_FAILURE_PROPERTIES";
		com.torvatro.core.querypatterns.QueryResponseChecker.gQueryResponseChecker = null;
		com.torvatro.core.querypatterns.QueryResponseChecker.gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(com.torvatro.core.querypatterns.QueryResponseChecker.TAG);
	}
}
