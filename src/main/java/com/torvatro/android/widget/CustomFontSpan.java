/*
 * Text span that draws and measures its text in a typeface loaded once from a style path, with
 * subpixel positioning turned on.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.torvatro.android.utils.FontUtils;

public class CustomFontSpan extends MetricAffectingSpan {

   private Typeface typeface = null;

   public CustomFontSpan(Context context, String stylePath) {
      typeface = FontUtils.loadTypeface(stylePath, 0, context.getResources());
   }

   @Override
   public void updateDrawState(TextPaint tp) {
      tp.setTypeface(typeface);
      // Uses the same typeface and flag as measuring, so the laid-out width matches what is drawn;
      // the OR keeps the other paint flags.
      tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
   }

   @Override
   public void updateMeasureState(TextPaint p) {
      p.setTypeface(typeface);
      p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
   }
}
