/*
 * Holds one guide row: a station id and an Array of GuideCell objects. The full constructor starts
 * guideCells as an empty Array and registers metadata for both fields. The list entry wraps a
 * ClassFieldMeta for GuideCell, so the element type is recorded. The __hx_getField, __hx_setField
 * and __hx_getFields overrides expose the two fields by name and pass every other name to the
 * superclass.
 */
package com.torvatro.core.cloudcore.openapi.guiderows;

import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class GuideRow extends OpenApiObjectImpl  {
    public GuideRow() {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRow.__hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRow(this);
    }


    /**
     * Marker constructor: the static initializer is skipped, so guideCells is not given its empty
     * Array here and no metadata is added.
     */
    public GuideRow(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(Array arr) {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRow();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRow(haxe.lang.EmptyObject.EMPTY);
    }


    public String stationId;

    public Array<GuideCell> guideCells;

    /**
     * guideCells is filled before the parent initializer runs, so a row built this way starts with
     * an empty list rather than null.
     */
    @SuppressWarnings("unchecked")
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRow(com.torvatro.core.cloudcore.openapi.guiderows.GuideRow __hx_this) {
        __hx_this.guideCells = new Array<GuideCell>(((GuideCell[]) (new GuideCell[]{}) ));
        OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(((OpenApiObjectImpl) (__hx_this) ));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("stationId", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<Object>(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta(com.torvatro.core.cloudcore.openapi.guiderows.GuideCell.class, "guideCells", null, null, null, null, null, null), null, null, null, null, null));
    }


    /**
     * Only stationId is set; guideCells keeps the empty Array from the initializer.
     */
    public static com.torvatro.core.cloudcore.openapi.guiderows.GuideRow create(String stationId) {
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRow guideRow = new com.torvatro.core.cloudcore.openapi.guiderows.GuideRow();
        guideRow.stationId = stationId;
        return guideRow;
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        String __temp_stmt36431 = field;
        switch (__temp_stmt36431.hashCode()) {
            // The hash code picks the branch and equals confirms the name, so an unmatched name
            // with the same hash breaks out to the superclass.
            case 39253429: {
                if (__temp_stmt36431.equals("guideCells")) {
                    return this.guideCells;
                }
                break;
            }
            case -2081387153: {
                if (__temp_stmt36431.equals("stationId")) {
                    return this.stationId;
                }
                break;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        String __temp_stmt36505 = field;
        switch (__temp_stmt36505.hashCode()) {
            case 39253429: {
                if (__temp_stmt36505.equals("guideCells")) {
                    // The value is cast to Array<GuideCell> without checking its elements, because
                    // the generic type is erased at run time; a non-null value that is not an
                    // Array throws ClassCastException.
                    this.guideCells = ((Array<GuideCell>) (value) );
                    return value;
                }
                break;
            }
            case -2081387153: {
                if (__temp_stmt36505.equals("stationId")) {
                    this.stationId = haxe.lang.Runtime.toString(value);
                    return value;
                }
                break;
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }


    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("guideCells");
        baseArr.push("stationId");
        super.__hx_getFields(baseArr);
    }


}
