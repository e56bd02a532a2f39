/*
 * Callback that is handed a TivoTextView once that view reports it is ready.
 */
package com.torvatro.android.widget;

public interface TivoTextViewListener {

   void onTextViewReady(TivoTextView view);

}
