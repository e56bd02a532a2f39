/*
 * Holds one cell of a guide row: a start time and duration, identifiers for the offer, content and
 * collection, a content type, a title, a movie year and six yes/no flags. The full constructor
 * runs the static initializer, which adds one entry per field to the inherited fieldMetadata,
 * naming the field and its kind (string, enum, int, date or boolean). The __hx_getField and
 * __hx_setField methods and their _f numeric variants read and write the same fields by name.
 * __hx_getFields lists the field names, and each of these methods passes any name it does not
 * handle to the superclass.
 */
package com.torvatro.core.cloudcore.openapi.guiderows;

import haxe.root.Array;
import haxe.root.Date;

import unnamed.OpenApiObjectImpl;

public class GuideCell extends OpenApiObjectImpl  {
    /**
     * Builds a fully set up cell: the superclass gets the EMPTY marker, then the static
     * initializer below registers the field metadata.
     */
    public GuideCell() {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.guiderows.GuideCell.__hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideCell(this);
    }


    /**
     * Marker constructor: it skips the static initializer, so no field metadata is added and no
     * GuideCell field is assigned, leaving each at its Java default (null, 0 or false).
     */
    public GuideCell(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * The arr argument is ignored; the result is the same as from the no-argument constructor,
     * with metadata registered.
     */
    public static Object __hx_create(Array arr) {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideCell();
    }


    /**
     * Goes through the marker constructor, so unlike __hx_create no field metadata is registered
     * on the returned cell.
     */
    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideCell(haxe.lang.EmptyObject.EMPTY);
    }


    public Date startTime;

    public int duration;

    public String offerId;

    public boolean isRecordable;

    public boolean isStartOver;

    public String contentId;

    public ContentType contentType;

    public boolean isCatchup;

    public boolean isNew;

    public boolean isPPV;

    public String title;

    public int movieYear;

    public String collectionId;

    public boolean isAdult;

    /**
     * The parent initializer is called before any addMeta call on the inherited fieldMetadata, and
     * then one entry is added for each of the 14 fields, with null passed for every option after
     * the name.
     */
    @SuppressWarnings("unchecked")
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideCell(com.torvatro.core.cloudcore.openapi.guiderows.GuideCell __hx_this) {
        OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(((OpenApiObjectImpl) (__hx_this) ));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("offerId", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("contentId", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("collectionId", null, null, null, null, null, null));
        // The enum entry also carries ContentType.class, so the enum type of contentType can be
        // read from its metadata alone.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.guiderows.ContentType>(com.torvatro.core.cloudcore.openapi.guiderows.ContentType.class, "contentType", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("title", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("movieYear", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("startTime", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("duration", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isNew", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isAdult", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isCatchup", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isStartOver", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isPPV", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isRecordable", null, null, null));
    }


    /**
     * Sets twelve of the fourteen fields: title and movieYear are not parameters, so they stay
     * null and 0 until set directly or through __hx_setField. Each argument is stored as given,
     * with no checks, so null strings, a null date or a null contentType pass straight through.
     */
    public static com.torvatro.core.cloudcore.openapi.guiderows.GuideCell create(String offerId, String contentId, String collectionId, com.torvatro.core.cloudcore.openapi.guiderows.ContentType contentType, Date startTime, int duration, boolean isNew, boolean isAdult, boolean isCatchup, boolean isStartOver, boolean isPPV, boolean isRecordable) {
        com.torvatro.core.cloudcore.openapi.guiderows.GuideCell guideCell = new com.torvatro.core.cloudcore.openapi.guiderows.GuideCell();
        guideCell.offerId = offerId;
        guideCell.contentId = contentId;
        guideCell.collectionId = collectionId;
        guideCell.contentType = contentType;
        guideCell.startTime = startTime;
        guideCell.duration = duration;
        guideCell.isNew = isNew;
        guideCell.isAdult = isAdult;
        guideCell.isCatchup = isCatchup;
        guideCell.isStartOver = isStartOver;
        guideCell.isPPV = isPPV;
        guideCell.isRecordable = isRecordable;
        return guideCell;
    }


    /**
     * Looks the name up with a string switch and returns the field's value, boxing ints and
     * booleans (a duration of 90 comes back as an Integer, isNew as a Boolean); any other name
     * goes to the superclass with the same flags.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "startTime": {
                return this.startTime;
            }
            case "duration": {
                return this.duration;
            }
            case "offerId": {
                return this.offerId;
            }
            case "isRecordable": {
                return this.isRecordable;
            }
            case "isStartOver": {
                return this.isStartOver;
            }
            case "contentId": {
                return this.contentId;
            }
            case "contentType": {
                return this.contentType;
            }
            case "isCatchup": {
                return this.isCatchup;
            }
            case "isNew": {
                return this.isNew;
            }
            case "isPPV": {
                return this.isPPV;
            }
            case "title": {
                return this.title;
            }
            case "movieYear": {
                return this.movieYear;
            }
            case "collectionId": {
                return this.collectionId;
            }
            case "isAdult": {
                return this.isAdult;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Numeric read path that handles only duration and movieYear and widens them to double
     * (movieYear 1999 returns 1999.0); every other name, including the boolean and string fields,
     * goes to the superclass.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        String __temp_stmt36263 = field;
        // The case labels are compared with the name's hash code and then confirmed with equals,
        // so a different name with the same hash reaches break and falls through to the
        // superclass.
        switch (__temp_stmt36263.hashCode()) {
            case -1992012396: {
                if (__temp_stmt36263.equals("duration")) {
                    return (double) (this.duration);
                }
                break;
            }
            case 1187718029: {
                if (__temp_stmt36263.equals("movieYear")) {
                    return (double) (this.movieYear);
                }
                break;
            }
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    /**
     * Stores a loosely typed value by name and returns the value as passed in, not the converted
     * one. Strings, ints and booleans go through the haxe.lang.Runtime converters. startTime and
     * contentType use plain casts, so a non-null value of another type throws ClassCastException.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "startTime": {
                this.startTime = ((Date) (value) );
                return value;
            }
            case "duration": {
                this.duration = (int) (haxe.lang.Runtime.toInt(value));
                return value;
            }
            case "offerId": {
                this.offerId = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "isRecordable": {
                this.isRecordable = haxe.lang.Runtime.toBool(value);
                return value;
            }
            case "isStartOver": {
                this.isStartOver = haxe.lang.Runtime.toBool(value);
                return value;
            }
            case "contentId": {
                this.contentId = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "contentType": {
                this.contentType = ((com.torvatro.core.cloudcore.openapi.guiderows.ContentType) (value) );
                return value;
            }
            case "isCatchup": {
                this.isCatchup = haxe.lang.Runtime.toBool(value);
                return value;
            }
            case "isNew": {
                this.isNew = haxe.lang.Runtime.toBool(value);
                return value;
            }
            case "isPPV": {
                this.isPPV = haxe.lang.Runtime.toBool(value);
                return value;
            }
            case "title": {
                this.title = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "movieYear": {
                this.movieYear = (int) (haxe.lang.Runtime.toInt(value));
                return value;
            }
            case "collectionId": {
                this.collectionId = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "isAdult": {
                this.isAdult = haxe.lang.Runtime.toBool(value);
                return value;
            }
        }
        // Any name not declared in this class is handled by the superclass.
        return super.__hx_setField(field, value, handleProperties);
    }


    /**
     * Numeric write path for duration and movieYear. The double is narrowed with an int cast,
     * which truncates toward zero (90.9 becomes 90, -1.5 becomes -1) and clamps values beyond the
     * int range, but the original double is what gets returned.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        String __temp_stmt36321 = field;
        switch (__temp_stmt36321.hashCode()) {
            case -1992012396: {
                if (__temp_stmt36321.equals("duration")) {
                    this.duration = (int) (value);
                    return value;
                }
                break;
            }
            case 1187718029: {
                if (__temp_stmt36321.equals("movieYear")) {
                    this.movieYear = (int) (value);
                    return value;
                }
                break;
            }
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }


    /**
     * Pushes this class's fourteen field names onto baseArr before calling the superclass, so the
     * caller gets these names followed by any the superclass adds; the order here differs from the
     * declaration order.
     */
    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("isRecordable");
        baseArr.push("isPPV");
        baseArr.push("isStartOver");
        baseArr.push("isCatchup");
        baseArr.push("isAdult");
        baseArr.push("isNew");
        baseArr.push("duration");
        baseArr.push("startTime");
        baseArr.push("movieYear");
        baseArr.push("title");
        baseArr.push("contentType");
        baseArr.push("collectionId");
        baseArr.push("contentId");
        baseArr.push("offerId");
        super.__hx_getFields(baseArr);
    }


}
