/*
 * Appends one query parameter's text to a shared StringBuf, choosing each separator from the
 * inherited mMeta's style and explode flag. Every add method only appends to the inherited mBuf
 * and returns nothing, so the final text depends on the order in which they are called on one
 * instance. Values are URL-encoded, while separators are written as they are.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.StringBuf;
import haxe.root.StringTools;

public class QueryParamLocation extends ParamLocation<QueryParamMetadata> {
    public QueryParamLocation(EmptyObject $this) {
        super(EmptyObject.EMPTY);
    }


	public QueryParamLocation(final StringBuf buf) {
		super(EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.internal.QueryParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_QueryParamLocation(this, buf);
	}

	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_QueryParamLocation(QueryParamLocation __hx_this, StringBuf buf) {
		com.torvatro.core.cloudcore.openapi.internal.ParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(__hx_this, buf);
	}

	/**
	 * Reflective lookups of the eight overridden append methods return a Closure bound to this
	 * instance, so dynamic calls reach these overrides. Any other name falls through to
	 * ParamLocation.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "addObjectKey":
			return new Closure(this, "addObjectKey");
		case "addValueWithEncoding":
			return new Closure(this, "addValueWithEncoding");
		case "addValueAssigner":
			return new Closure(this, "addValueAssigner");
		case "addObjectDelimiter":
			return new Closure(this, "addObjectDelimiter");
		case "addPrefix":
			return new Closure(this, "addPrefix");
		case "addArrayDelimiter":
			return new Closure(this, "addArrayDelimiter");
		case "addObjectAssigner":
			return new Closure(this, "addObjectAssigner");
		case "addValueKey":
			return new Closure(this, "addValueKey");
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void addPrefix() {
		// deepObject gets no prefix because addObjectKey writes the name into every key. Otherwise
		// only a non-exploded parameter writes its name, once; for example, name color gives
		// color= ahead of all values.
		if (mMeta.style != QueryParamSerializationStyle.DEEP_OBJECT) {
			if (!mMeta.explode) {
				mBuf.add(mMeta.field.get_nameInSchema());
				mBuf.add("=");
			}
		}
	}

	@Override
	public void addValueKey(final String name) {
		if (mMeta.style != QueryParamSerializationStyle.DEEP_OBJECT) {
			if (mMeta.explode) {
				mBuf.add(name);
			}
		}
	}

	@Override
	public void addValueAssigner(final String name) {
		if (mMeta.style != QueryParamSerializationStyle.DEEP_OBJECT) {
			if (mMeta.explode) {
				mBuf.add("=");
			}
		}
	}

	@Override
	public void addArrayDelimiter() {
		// Exploded arrays repeat the parameter, so their items are joined by &. Otherwise the
		// style picks the joiner: space-delimited values blue and black give blue%20black, with
		// the %20 written literally and not passed through urlEncode. Styles without a case add
		// nothing.
		switch (mMeta.style) {
		case PIPE_DELIMITED:
			if (!mMeta.explode) {
				mBuf.add("|");
			} else {
				mBuf.add("&");
			}
			break;
		case SPACE_DELIMITED:
			if (!mMeta.explode) {
				mBuf.add("%20");
			} else {
				mBuf.add("&");
			}
			break;
		case FORM:
			if (!mMeta.explode) {
				mBuf.add(",");
			} else {
				mBuf.add("&");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void addObjectKey(final String name, final String key) {
		switch (mMeta.style) {
		// With name color and key R this writes color[R]. The assigner's = and a value of 100 then
		// complete color[R]=100.
		case DEEP_OBJECT:
			mBuf.add(name);
			mBuf.add("[");
			mBuf.add(key);
			mBuf.add("]");
			break;
		case FORM:
			if (!mMeta.explode) {
				mBuf.add(key);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void addObjectAssigner(final String name, final String key) {
		switch (mMeta.style) {
		case DEEP_OBJECT:
			mBuf.add("=");
			break;
		case PIPE_DELIMITED:
			if (!mMeta.explode) {
				mBuf.add(",");
			} else {
				mBuf.add("=");
			}
			break;
		case SPACE_DELIMITED:
			if (!mMeta.explode) {
				mBuf.add(",");
			} else {
				mBuf.add("=");
			}
			break;
		case FORM:
			if (!mMeta.explode) {
				mBuf.add(",");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void addObjectDelimiter(final String name, final String key) {
		// Exploded and deepObject pairs are separate parameters joined by &, giving
		// color[R]=100&color[G]=200. Every other case joins pairs with a comma.
		if (mMeta.explode || mMeta.style == QueryParamSerializationStyle.DEEP_OBJECT) {
			mBuf.add("&");
		} else {
			mBuf.add(",");
		}
	}

	// Append the value with URL encoding
	@Override
	public void addValueWithEncoding(final String safeValue) {
		mBuf.add(StringTools.urlEncode(Std.string(safeValue)));
	}

	public static Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.internal.QueryParamLocation(EmptyObject.EMPTY);
	}

	/**
	 * Element 0 of arr must be the StringBuf; a value of any other class makes the cast throw
	 * ClassCastException.
	 */
	public static Object __hx_create(Array arr) {
		return new com.torvatro.core.cloudcore.openapi.internal.QueryParamLocation(((StringBuf) (arr.__get(0))));
	}
}
