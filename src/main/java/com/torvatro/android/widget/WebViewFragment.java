/*
 * Fragment that shows a web page in a WebView, taking the URL, title and a user-action flag from
 * its arguments. onCreateView binds the WebView, and onViewCreated configures it, shows a loading
 * dialog until progress reaches 100, and loads the URL. When the flag is set, the first request
 * for the activation confirmation URL notifies the host activity through ActivationListener and
 * removes the fragment. Loads blocked as cleartext are logged.
 */
package com.torvatro.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.common.ActivationConfig;

import unnamed.WebViewFragmentBinding;

public class WebViewFragment extends Fragment {

   private static String logTag = "TivoWebViewFragment";
   private WebView webView;
   private AppCompatActivity activity;
   public static String loadingTag = "loading";
   private ProgressDialogFragment loadingDialog;
   private WebViewFragmentBinding binding;
   /**
    * Read from the arguments and false when there are none; cleared after the single confirmation,
    * so later matches do nothing.
    */
   private Boolean handleUserAction = false;

   private ActivationListener listener;

   private void setupWebView() {
      try {
         // The host activity must implement ActivationListener; otherwise the cast fails and a
         // ClassCastException naming the activity is thrown.
         listener = (ActivationListener) getActivity();
      } catch (ClassCastException e) {
         throw new ClassCastException(getActivity().toString() + " must implement TivoWebViewListener");
      }
      Bundle bundle = getArguments();
      String url = null;
      if (bundle != null) {
         url = bundle.getString("webViewUrl");
      }
      handleUserAction = bundle != null && bundle.getBoolean("handleUserAction");

      activity = (AppCompatActivity) getActivity();

      // before making any calls to the activity ensure that it still exists
      if (activity == null || activity.isFinishing()) {
         // Returns before the dialog is shown or anything is loaded, which leaves the WebView
         // blank.
         return;
      }

      activity.setTitle(bundle != null ? bundle.getString("webViewTitle") : null);

      loadingDialog = ProgressDialogFragment.newInstance(0, com.eastlink.tivostream.R.string.LOADING, 0,
            false, false);
      // Shown before loading starts, so the progress callback has a dialog to dismiss.
      loadingDialog.show(getParentFragmentManager(), loadingTag);

      webView.getSettings().setJavaScriptEnabled(true);
      webView.setBackgroundColor(0);
      webView.getSettings().setSupportZoom(true);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
      webView.setWebChromeClient(new WebChromeClient() {
         @Override
         public void onProgressChanged(WebView view, int progress) {
            // Activities and WebViews measure progress with different scales (0-10000 vs 0-100).
            activity.setProgress(progress * 100);
            // dismiss the loading dialog once progress reaches 100
            if (progress == 100) {
               loadingDialog.dismiss();
            }
         }
      });
      webView.requestFocus();
      webView.setWebViewClient(new WebViewClient() {
         /**
          *  Logs the URL when the request failed because cleartext traffic was blocked.
          */
         @Override
         public void onReceivedError(WebView view,
                                     WebResourceRequest request,
                                     WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (error.getDescription() != null && error.getDescription().toString().toLowerCase().contains("cleartext")) {
               TivoLogger.logCleartextError(request.getUrl().toString());
            }
         }

         @Override
         public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            TivoLogger.log(logTag, "Inside shoudlInterceptRequest >>> url: " + url + " HandleUserAction = " + handleUserAction);
            // WebView calls this off the UI thread and for each request (page and resources), so
            // the first URL containing the confirmation URL notifies the listener and removes
            // this fragment, once, on the UI thread.
            if (handleUserAction && url.contains(ActivationConfig.getActivationConfirmationUrl())) {
               activity.runOnUiThread(() -> {
                  // Checked again here because several matching requests can queue runnables
                  // before the first one clears the flag.
                  if (handleUserAction) {
                     handleUserAction = false;
                     listener.onActivated();
                     getParentFragmentManager().beginTransaction().remove(WebViewFragment.this).commit();
                  }
               });
            }
            // Returning the default response lets the WebView load every request normally,
            // including the confirmation request.
            return super.shouldInterceptRequest(view, url);
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each navigated URL into this same WebView.
            view.loadUrl(url);
            return false;
         }
      });
      webView.loadUrl(url);
   }

   private void initWebView() {
      webView = binding.webView;
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = WebViewFragmentBinding.inflate(inflater, container, false);
      // webView must be assigned here, before onViewCreated calls setupWebView, which uses it.
      initWebView();
      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the binding once the view is gone; onCreateView makes a new one.
      binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      setupWebView();
   }
}
