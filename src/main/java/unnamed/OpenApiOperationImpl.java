/*
 * Builds HTTP requests for one API operation whose parameter values sit in fields of this object,
 * found at runtime by name through four metadata arrays: path, query, header and cookie. Each
 * serializer walks its array in order, reads the named field via Reflect, skips values the
 * metadata calls unserializable, and writes the rest through a location-specific writer into a
 * StringBuf. toHttpRequest and toString both call all four serializers, then assemble the method,
 * the URL with an optional query string, the headers and the cookies. clone and equals reuse the
 * same metadata to copy or compare just those parameter fields. The __hx_ methods let the Haxe
 * runtime reach fields and methods by string name.
 */
package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.CookieParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.CookieParamMetadata;
import com.torvatro.core.cloudcore.openapi.internal.HeaderParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle;
import com.torvatro.core.cloudcore.openapi.internal.HttpRequestProvider;
import com.torvatro.core.cloudcore.openapi.internal.ParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.ParamMetadata;
import com.torvatro.core.cloudcore.openapi.internal.PathParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.PathParamMetadata;
import com.torvatro.core.cloudcore.openapi.internal.QueryParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata;
import com.torvatro.platform.network.http.HttpMethod;
import com.torvatro.platform.network.http.HttpRequest;

import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.StringBuf;
import haxe.root.Type;

/**
 * Metadata entries hold no values themselves; each names a field of this object (nameInCode) and
 * its schema name (nameInSchema), and supplies clone, equals and isSerializable for that field's
 * value.
 */
public class OpenApiOperationImpl extends HxObject implements HttpRequestProvider
{
	public String apiGatewayId;
	/**
		Relative path of the operation.
		Each '{name}' placeholder is replaced by the serialized path param whose schema name matches.
	**/
	public String operationPath;
	/**
		Refers to HTTP method type such as GET, POST, DEL etc.
	**/
	public HttpMethod httpMethod;
	/**
		Metadata of path params in the operation
	**/
	public Array<PathParamMetadata> pathParamMetadata;
	/**
	 * Serialized in array order and joined by '&'; a null array yields no query string.
	 */
	public Array<QueryParamMetadata> queryParamMetadata;
	/**
	 * Each serializable entry becomes one line of the header block, so array order is header
	 * order.
	 */
	public Array<ParamMetadata<HeaderParamSerializationStyle>> headerParamMetadata;
	/**
	 * Serialized entries are joined by '; '; a null array or no serializable value yields no
	 * cookie output.
	 */
	public Array<CookieParamMetadata> cookieParamMetadata;
	public IntMap<Class> httpResponseMap;
	public OpenApiOperationImpl()
	{
		// The static initializer does no work, so every field starts null until set directly or
		// through __hx_setField.
		__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(this);
	}
	
	
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(OpenApiOperationImpl operation)
	{
	}
	
	
	/**
	 * Produces a new instance of the same runtime class and copies each parameter field listed in
	 * the four metadata arrays.
	 */
	@Override public QueryRequest clone()
	{
		// Uses the runtime class of this object, not the declared type, so a subclass clones to
		// the same subclass.
		OpenApiOperationImpl copy = this.createInstanceOf(this);
		Array<PathParamMetadata> pathParamMetadata = this.pathParamMetadata;
		if (pathParamMetadata != null) 
		{
			int i = 0;
			while (i < pathParamMetadata.length) 
			{
				ParamMetadata param = pathParamMetadata.__get(i);
				++ i;
				// The value is duplicated through the metadata's own clone, so each field type
				// decides how its value is copied.
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Reflect.setField(copy, param.field.get_nameInCode(), param.field.clone(myValue));
			}
		}
		
		// The query, header and cookie passes repeat the path pass; a null array is skipped.
		Array<QueryParamMetadata> queryParamMetadata = this.queryParamMetadata;
		if (queryParamMetadata != null) 
		{
			int i = 0;
			while (i < queryParamMetadata.length) 
			{
				ParamMetadata param = queryParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Reflect.setField(copy, param.field.get_nameInCode(), param.field.clone(myValue));
			}
		}
		
		Array<ParamMetadata<HeaderParamSerializationStyle>> headerParamMetadata = this.headerParamMetadata;
		if (headerParamMetadata != null) 
		{
			int i = 0;
			while (i < headerParamMetadata.length) 
			{
				ParamMetadata param = headerParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Reflect.setField(copy, param.field.get_nameInCode(), param.field.clone(myValue));
			}
		}
		
		Array<CookieParamMetadata> cookieParamMetadata = this.cookieParamMetadata;
		if (cookieParamMetadata != null) 
		{
			int i = 0;
			while (i < cookieParamMetadata.length) 
			{
				ParamMetadata param = cookieParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Reflect.setField(copy, param.field.get_nameInCode(), param.field.clone(myValue));
			}
		}
		
		// Only fields named by the metadata are set on the copy; operationPath, httpMethod, the
		// metadata arrays and other fields keep what the no-argument constructor gave them.
		return copy;
	}
	
	
	/**
		Creates a new, empty instance of the same class as the given operation.
	**/
	public OpenApiOperationImpl createInstanceOf(OpenApiOperationImpl other)
	{
		// The empty argument array means the runtime class must be constructible with no
		// arguments.
		return ( (OpenApiOperationImpl) (Type.createInstance(Type.getClass(other), (new Array<Object>(((Object[]) new Object[]{}))))) );
	}
	
	
	/**
	 * Compares runtime types first, then each parameter field listed in this object's metadata,
	 * stopping at the first mismatch.
	 */
	@Override public boolean equals(ValueObject other)
	{
		// Type.typeof yields a ValueType whose class argument enumEq also compares, so objects of
		// different classes are unequal even when their params match.
		if (! haxe.lang.Runtime.toBool(Type.enumEq(Type.typeof(this), Type.typeof(other)))) 
		{
			return false;
		}
		
		Array<PathParamMetadata> pathParamMetadata = this.pathParamMetadata;
		if (pathParamMetadata != null) 
		{
			int i = 0;
			while (i < pathParamMetadata.length) 
			{
				ParamMetadata param = pathParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				// The other object's field is read by this object's field name; this object's
				// metadata alone decides which fields are compared.
				Object otherParam = Reflect.field(other, param.field.get_nameInCode());
				if (! param.field.equals(myValue, otherParam)) 
				{
					return false;
				}
			}
		}
		
		Array<QueryParamMetadata> queryParamMetadata = this.queryParamMetadata;
		if (queryParamMetadata != null) 
		{
			int i = 0;
			while (i < queryParamMetadata.length) 
			{
				ParamMetadata param = queryParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Object otherParam = Reflect.field(other, param.field.get_nameInCode());
				if (! param.field.equals(myValue, otherParam)) 
				{
					return false;
				}
			}
		}
		
		Array<ParamMetadata<HeaderParamSerializationStyle>> headerParamMetadata = this.headerParamMetadata;
		if (headerParamMetadata != null) 
		{
			int i = 0;
			while (i < headerParamMetadata.length) 
			{
				ParamMetadata param = headerParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Object otherParam = Reflect.field(other, param.field.get_nameInCode());
				if (! param.field.equals(myValue, otherParam)) 
				{
					return false;
				}
			}
		}
		
		Array<CookieParamMetadata> cookieParamMetadata = this.cookieParamMetadata;
		if (cookieParamMetadata != null) 
		{
			int i = 0;
			while (i < cookieParamMetadata.length) 
			{
				ParamMetadata param = cookieParamMetadata.__get(i);
				++ i;
				Object myValue = Reflect.field(this, param.field.get_nameInCode());
				Object otherParam = Reflect.field(other, param.field.get_nameInCode());
				if (! param.field.equals(myValue, otherParam)) 
				{
					return false;
				}
			}
		}
		
		// Reached when the types match and every listed param compares equal; null arrays add no
		// checks.
		return true;
	}
	
	
	/**
	 * Joins every serializable cookie param into one string, or returns null when there is nothing
	 * to send.
	 */
	public String serializeCookieParams()
	{
		if (this.cookieParamMetadata == null) 
		{
			return null;
		}
		
		StringBuf buf = new StringBuf();
		ParamLocation locationWriter = new CookieParamLocation(buf);
		Array<CookieParamMetadata> cookieParamMetadata = this.cookieParamMetadata;
		int i = 0;
		int count = 0;
		while (i < cookieParamMetadata.length) 
		{
			ParamMetadata param = cookieParamMetadata.__get(i);
			++ i;
			Object value = Reflect.field(this, param.field.get_nameInCode());
			if (! param.field.isSerializable(value)) 
			{
				continue;
			}
			
			// count tracks only params actually written, so skipped values never cause a leading
			// or doubled separator: with a skipped, then b and c written, the output is b's text,
			// '; ', c's text.
			int nextCount = count + 1;
			if (count > 0) 
			{
				buf.add("; ");
			}
			
			locationWriter.serialize(param, value);
			count = nextCount;
		}
		
		// Returns null rather than an empty string so callers can test for null to omit the cookie
		// part.
		if (buf.b.length() > 0) 
		{
			return buf.toString();
		}
		
		return null;
	}
	
	
	/**
	 * Writes one header per line in metadata order, or returns null when nothing was written.
	 */
	public String serializeHeaderParams()
	{
		if (this.headerParamMetadata == null) 
		{
			return null;
		}
		
		StringBuf buf = new StringBuf();
		ParamLocation<ParamMetadata<HeaderParamSerializationStyle>> locationWriter = new HeaderParamLocation(buf);
		Array<ParamMetadata<HeaderParamSerializationStyle>> headerParamMetadata = this.headerParamMetadata;
		int i = 0;
		int count = 0;
		while (i < headerParamMetadata.length) 
		{
			ParamMetadata param = headerParamMetadata.__get(i);
			++ i;
			Object value = Reflect.field(this, param.field.get_nameInCode());
			if (! param.field.isSerializable(value)) 
			{
				continue;
			}
			
			int nextCount = count + 1;
			if (count > 0) 
			{
				// toHttpRequest later splits the block on this newline to recover individual
				// headers.
				buf.add("\n");
			}
			
			locationWriter.serialize(param, value);
			count = nextCount;
		}
		
		if (buf.b.length() > 0) 
		{
			return buf.toString();
		}
		
		return null;
	}
	
	
	/**
	 * Substitutes each serializable path param into its '{nameInSchema}' placeholder and returns
	 * the resulting path; a null metadata array returns the path unchanged.
	 */
	public String serializePathParams(String operationPath)
	{
		Array<PathParamMetadata> pathParamMetadata = this.pathParamMetadata;
		if (pathParamMetadata == null) 
		{
			return operationPath;
		}
		
		int i = 0;
		while (i < pathParamMetadata.length) 
		{
			ParamMetadata param = pathParamMetadata.__get(i);
			++ i;
			Object myValue = Reflect.field(this, param.field.get_nameInCode());
			// An unserializable value leaves its placeholder in the path as is.
			if (! param.field.isSerializable(myValue)) 
			{
				continue;
			}
			
			String path = "{" + param.field.get_nameInSchema() + "}";
			// Finds only the first occurrence, so a placeholder repeated in the path is filled
			// once per matching param.
			int startIndex = StringExt.indexOf(operationPath, path, null);
			if (startIndex < 0) 
			{
				// A param without a placeholder in the path is ignored.
				continue;
			}
			
			// Example: for '/users/{id}/posts' the match is at 7, the left part is '/users/', the
			// right part starts at 7 + 4 = 11 as '/posts', and the serialized id goes between
			// them.
			StringBuf buf = new StringBuf();
			String leftPart = StringExt.substr(operationPath, 0, startIndex);
			String rightPart = StringExt.substr(operationPath, startIndex + path.length(), null);
			buf.add(leftPart);
			new PathParamLocation(buf).serialize((PathParamMetadata) param, myValue);
			buf.add(rightPart);
			// Later params search the already substituted path, so a serialized value containing
			// another param's placeholder could be filled by that later param.
			operationPath = buf.toString();
		}
		
		return operationPath;
	}
	
	
	/**
	 * Joins serializable query params with '&'; returns null when the array is null or nothing was
	 * written.
	 */
	public String serializeQueryParams()
	{
		if (this.queryParamMetadata == null) 
		{
			return null;
		}
		
		StringBuf buf = new StringBuf();
		ParamLocation locationWriter = new QueryParamLocation(buf);
		Array<QueryParamMetadata> queryParamMetadata = this.queryParamMetadata;
		int i = 0;
		int count = 0;
		while (i < queryParamMetadata.length) 
		{
			ParamMetadata param = queryParamMetadata.__get(i);
			++ i;
			Object value = Reflect.field(this, param.field.get_nameInCode());
			if (! param.field.isSerializable(value)) 
			{
				continue;
			}
			
			int nextCount = count + 1;
			if (count > 0) 
			{
				buf.add("&");
			}
			
			locationWriter.serialize(param, value);
			count = nextCount;
		}
		
		if (buf.b.length() > 0) 
		{
			return buf.toString();
		}
		
		return null;
	}
	
	
	/**
	 * Assembles an HttpRequest from the method name, the substituted path plus optional query
	 * string, and header and cookie key/value arrays.
	 */
	@Override public HttpRequest toHttpRequest()
	{
		String operationPath = this.serializePathParams(this.operationPath);
		String queryParams = this.serializeQueryParams();
		String headerParams = this.serializeHeaderParams();
		String cookieParams = this.serializeCookieParams();
		HttpRequest request = new HttpRequest();
		HttpMethod httpMethod = this.httpMethod;
		if (httpMethod != null) 
		{
			// The method is sent as its enum constructor name.
			request.requestMethod = Type.enumConstructor(httpMethod);
		}
		
		request.requestUrl = operationPath;
		// The query string is appended only when both the path and the query are non-null.
		if (operationPath != null && queryParams != null) 
		{
			request.requestUrl = request.requestUrl + "?" + queryParams;
		}
		
		if (headerParams != null) 
		{
			// Each line is one header; keys and values are extracted separately
			Array<String> headers = StringExt.split(headerParams, "\n");
			// Each extractor is created on first use and cached in its class's static instance
			// field for later calls.
			KeyOnlyExtractor keyExtractor = KeyOnlyExtractor.instance;
			if (keyExtractor == null) 
			{
				keyExtractor = new KeyOnlyExtractor();
				KeyOnlyExtractor.instance = keyExtractor;
			}
			
			Array headerKeys = headers.map(keyExtractor);
			ValueOnlyExtractor valueExtractor = ValueOnlyExtractor.instance;
			if (valueExtractor == null) 
			{
				valueExtractor = new ValueOnlyExtractor();
				ValueOnlyExtractor.instance = valueExtractor;
			}
			
			Array headerValues = headers.map(valueExtractor);
			request.headerKeys = headerKeys;
			request.headerValues = headerValues;
		}
		
		if (cookieParams != null) 
		{
			// The cookie string is split on newlines, while serializeCookieParams joins cookies
			// with '; '.
			Array<String> cookies = StringExt.split(cookieParams, "\n");
			CookieKeyExtractor keyExtractor = CookieKeyExtractor.instance;
			if (keyExtractor == null) 
			{
				keyExtractor = new CookieKeyExtractor();
				CookieKeyExtractor.instance = keyExtractor;
			}
			
			Array cookieKeys = cookies.map(keyExtractor);
			CookieValueExtractor valueExtractor = CookieValueExtractor.instance;
			if (valueExtractor == null) 
			{
				valueExtractor = new CookieValueExtractor();
				CookieValueExtractor.instance = valueExtractor;
			}
			
			Array cookieValues = cookies.map(valueExtractor);
			// Cookie keys and values go after the header keys and values, keeping the two arrays
			// aligned by index.
			request.headerKeys = request.headerKeys.concat(cookieKeys);
			request.headerValues = request.headerValues.concat(cookieValues);
		}
		
		return request;
	}
	
	
	/**
	 * Text form of the request: an optional method line, then the URL line, then the header block
	 * and cookie string each on following lines.
	 */
	@Override public String toString()
	{
		String operationPath = this.serializePathParams(this.operationPath);
		String queryParams = this.serializeQueryParams();
		String headerParams = this.serializeHeaderParams();
		String cookieParams = this.serializeCookieParams();
		StringBuf buf = new StringBuf();
		if (this.httpMethod != null) 
		{
			buf.add("httpMethod: ");
			buf.add(Type.enumConstructor(this.httpMethod));
			buf.add("\n");
		}
		
		buf.add("requestUrl: ");
		buf.add(operationPath);
		if (operationPath != null && queryParams != null) 
		{
			buf.add("?");
			buf.add(queryParams);
		}
		
		if (headerParams != null) 
		{
			buf.add("\n");
			buf.add(headerParams);
		}
		
		if (cookieParams != null) 
		{
			buf.add("\n");
			buf.add(cookieParams);
		}
		
		return buf.toString();
	}
	
	
	/**
	 * Constructor for the runtime's empty-instance path; it skips the static initializer.
	 */
	public OpenApiOperationImpl(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new OpenApiOperationImpl(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * The argument array is ignored; the no-argument constructor is always used.
	 */
	public static Object __hx_create(Array arr)
	{
		return new OpenApiOperationImpl();
	}
	
	
	/**
	 * Resolves a member by name: methods come back as closures bound to this object, fields as
	 * their current values, and unknown names go to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field) {
			case "toString":
			{
				return new Closure(this, "toString");
			}
			
			
			case "serializePathParams":
			{
				return new Closure(this, "serializePathParams");
			}
			
			
			case "pathParamMetadata":
			{
				return this.pathParamMetadata;
			}
			
			
			case "serializeQueryParams":
			{
				return new Closure(this, "serializeQueryParams");
			}
			
			
			case "createInstanceOf":
			{
				return new Closure(this, "createInstanceOf");
			}
			
			
			case "equals":
			{
				return new Closure(this, "equals");
			}
			
			
			case "queryParamMetadata":
			{
				return this.queryParamMetadata;
			}
			
			
			case "operationPath":
			{
				return this.operationPath;
			}
			
			
			case "clone":
			{
				return new Closure(this, "clone");
			}
			
			
			case "serializeHeaderParams":
			{
				return new Closure(this, "serializeHeaderParams");
			}
			
			
			case "serializeCookieParams":
			{
				return new Closure(this, "serializeCookieParams");
			}
			
			
			case "httpResponseMap":
			{
				return this.httpResponseMap;
			}
			
			
			case "headerParamMetadata":
			{
				return this.headerParamMetadata;
			}
			
			
			case "httpMethod":
			{
				return this.httpMethod;
			}
			
			
			case "toHttpRequest":
			{
				return new Closure(this, "toHttpRequest");
			}
			
			
			case "cookieParamMetadata":
			{
				return this.cookieParamMetadata;
			}
			
			
			case "apiGatewayId":
			{
				return this.apiGatewayId;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Assigns a field by name with a cast to its declared type and returns the given value;
	 * unknown names go to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field) {
			case "cookieParamMetadata":
			{
				this.cookieParamMetadata = (( (Array<CookieParamMetadata>) (value) ));
				return value;
			}
			
			
			case "headerParamMetadata":
			{
				this.headerParamMetadata = (( (Array<ParamMetadata<HeaderParamSerializationStyle>>) (value) ));
				return value;
			}
			
			
			case "queryParamMetadata":
			{
				this.queryParamMetadata = (( (Array<QueryParamMetadata>) (value) ));
				return value;
			}
			
			
			case "pathParamMetadata":
			{
				this.pathParamMetadata = (( (Array<PathParamMetadata>) (value) ));
				return value;
			}
			
			
			case "httpResponseMap":
			{
				this.httpResponseMap = (( (IntMap<Class>) (value) ));
				return value;
			}
			
			
			case "httpMethod":
			{
				this.httpMethod = (( (HttpMethod) (value) ));
				return value;
			}
			
			
			case "operationPath":
			{
				// String fields are converted through the runtime rather than cast.
				this.operationPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "apiGatewayId":
			{
				this.apiGatewayId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name, reading arguments from dynargs by position; unmatched names fall
	 * through to the superclass.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field) {
			case "toString":
			{
				return this.toString();
			}
			
			
			case "serializePathParams":
			{
				return this.serializePathParams(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "serializeQueryParams":
			{
				return this.serializeQueryParams();
			}
			
			
			case "createInstanceOf":
			{
				return this.createInstanceOf((( (OpenApiOperationImpl) (dynargs.__get(0)) )));
			}
			
			
			case "equals":
			{
				// The argument is cast to QueryRequest before calling equals.
				return this.equals((( (QueryRequest) (dynargs.__get(0)) )));
			}
			
			
			case "clone":
			{
				return this.clone();
			}
			
			
			case "serializeHeaderParams":
			{
				return this.serializeHeaderParams();
			}
			
			
			case "serializeCookieParams":
			{
				return this.serializeCookieParams();
			}
			
			
			case "toHttpRequest":
			{
				return this.toHttpRequest();
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds this class's eight data fields to the runtime field list, then lets the superclass add
	 * its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("cookieParamMetadata");
		baseArr.push("headerParamMetadata");
		baseArr.push("queryParamMetadata");
		baseArr.push("pathParamMetadata");
		baseArr.push("httpResponseMap");
		baseArr.push("httpMethod");
		baseArr.push("operationPath");
		baseArr.push("apiGatewayId");
		super.__hx_getFields(baseArr);
	}
	
	
}
