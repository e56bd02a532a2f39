/*
 * Holds the top-level guide rows result: a callId string and an Array of GuideRow objects, each of
 * which holds its own GuideCell list. The full constructor gives guideRows an empty Array and
 * registers metadata for both fields, describing guideRows as a list of GuideRow. The name-based
 * get, set and field-listing overrides cover just these two fields and pass any other name up to
 * the superclass.
 */
package com.torvatro.core.cloudcore.openapi.guiderows;

import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class GuideRows extends OpenApiObjectImpl  {
    public GuideRows() {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRows.__hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRows(this);
    }


    /**
     * Skips the static initializer, so guideRows is not assigned here and no metadata is
     * registered.
     */
    public GuideRows(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(Array arr) {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRows();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRows(haxe.lang.EmptyObject.EMPTY);
    }


    public String callId;

    public Array<GuideRow> guideRows;

    /**
     * Unlike GuideCell, this initializer assigns the list field before calling the parent
     * initializer, so the empty Array is in place by the time the metadata is added.
     */
    @SuppressWarnings("unchecked")
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRows(com.torvatro.core.cloudcore.openapi.guiderows.GuideRows __hx_this) {
        __hx_this.guideRows = new Array<GuideRow>(((GuideRow[]) (new GuideRow[]{}) ));
        OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(((OpenApiObjectImpl) (__hx_this) ));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("callId", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<Object>(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta(com.torvatro.core.cloudcore.openapi.guiderows.GuideRow.class, "guideRows", null, null, null, null, null, null), null, null, null, null, null));
    }


    /**
     * Takes no arguments: callId stays null and guideRows is the empty Array from the initializer.
     */
    public static com.torvatro.core.cloudcore.openapi.guiderows.GuideRows create() {
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRows guideRows = new com.torvatro.core.cloudcore.openapi.guiderows.GuideRows();
        return guideRows;
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        String __temp_stmt36219 = field;
        switch (__temp_stmt36219.hashCode()) {
            // The hash code selects the branch and equals confirms the name; a mismatch breaks out
            // to the superclass call below.
            case -1367776231: {
                if (__temp_stmt36219.equals("callId")) {
                    return this.callId;
                }
                break;
            }
            case -2076486923: {
                if (__temp_stmt36219.equals("guideRows")) {
                    return this.guideRows;
                }
                break;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Returns the value as passed in. callId goes through Runtime.toString, while guideRows is an
     * unchecked cast to Array<GuideRow>, so a non-null value that is not an Array throws
     * ClassCastException.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        String __temp_stmt36293 = field;
        switch (__temp_stmt36293.hashCode()) {
            case -1367776231: {
                if (__temp_stmt36293.equals("callId")) {
                    this.callId = haxe.lang.Runtime.toString(value);
                    return value;
                }
                break;
            }
            case -2076486923: {
                if (__temp_stmt36293.equals("guideRows")) {
                    this.guideRows = ((Array<GuideRow>) (value) );
                    return value;
                }
                break;
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }


    /**
     * Lists guideRows and then callId, followed by whatever names the superclass adds.
     */
    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("guideRows");
        baseArr.push("callId");
        super.__hx_getFields(baseArr);
    }


}
