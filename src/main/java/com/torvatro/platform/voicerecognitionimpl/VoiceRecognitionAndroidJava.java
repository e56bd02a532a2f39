/*
 * Runs one speech recognition at a time through Android's SpeechRecognizer and hands its text to a
 * Listener. setContext must be called first, since isAvailable and startListening depend on the
 * stored context. Each public call posts its work to the main thread. startListening replaces any
 * earlier recognizer and forwards partial text, the first final transcription or an error code.
 * stopListening asks the recognizer to finish, and cancel destroys it. The static recognizer field
 * is the shared state, and it is only touched inside main-thread tasks and the recognizer's own
 * callbacks.
 */
package com.torvatro.platform.voicerecognitionimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Android side of the platform voice recognition: one utterance at a time through the system
 * SpeechRecognizer, with the best transcription handed to the caller's listener.
 */
public final class VoiceRecognitionAndroidJava {

    /** Result of one recognition. */
    public interface Listener {
        void onPartialResult(String text);

        void onResult(String text);

        void onError(int speechRecognizerError);
    }

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static SpeechRecognizer recognizer;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private VoiceRecognitionAndroidJava() {
    }

    public static void setContext(Context appContext) {
        // The application context is kept rather than an activity, so the static field does not
        // hold a screen alive; passing null clears it and makes isAvailable false.
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static boolean isAvailable() {
        return context != null && SpeechRecognizer.isRecognitionAvailable(context);
    }

    /** Starts listening (on the main thread, as the recognizer requires). */
    public static void startListening(final Listener listener) {
        main.post(() -> {
            // With no context or no recognition service on the device, the listener gets
            // ERROR_CLIENT and no recognizer is created.
            if (!isAvailable()) {
                listener.onError(SpeechRecognizer.ERROR_CLIENT);
                return;
            }
            // Destroys a recognizer left from an earlier call, so at most one recognizer exists at
            // any time.
            cancelNow();
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override public void onReadyForSpeech(Bundle params) { }
                @Override public void onBeginningOfSpeech() { }
                @Override public void onRmsChanged(float rmsdB) { }
                @Override public void onBufferReceived(byte[] buffer) { }
                @Override public void onEndOfSpeech() { }
                @Override public void onEvent(int eventType, Bundle params) { }

                @Override
                public void onError(int error) {
                    // Any error ends the session: the recognizer is released before the listener
                    // is told.
                    cancelNow();
                    listener.onError(error);
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                    String best = best(partialResults);
                    if (best != null) {
                        listener.onPartialResult(best);
                    }
                }

                @Override
                public void onResults(Bundle results) {
                    String best = best(results);
                    // The text is read from the bundle before the recognizer is destroyed. An
                    // empty or missing result list is reported as ERROR_NO_MATCH rather than an
                    // empty string.
                    cancelNow();
                    if (best != null) {
                        listener.onResult(best);
                    } else {
                        listener.onError(SpeechRecognizer.ERROR_NO_MATCH);
                    }
                }
            });
            // Asks for free-form dictation in the device's default locale tag, for example
            // "en-US". Partial results are switched on so that onPartialResults feeds
            // onPartialResult.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            recognizer.startListening(intent);
        });
    }

    public static void stopListening() {
        main.post(() -> {
            if (recognizer != null) {
                // Stopping lets the recognizer deliver results for what it has heard so far. It
                // does nothing when no session is open.
                recognizer.stopListening();
            }
        });
    }

    public static void cancel() {
        // Posted so the destroy runs on the main thread, like every other recognizer call.
        main.post(VoiceRecognitionAndroidJava::cancelNow);
    }

    private static void cancelNow() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private static String best(Bundle results) {
        // Takes the first entry of RESULTS_RECOGNITION, the recognizer's top candidate. A null
        // bundle, a missing list or an empty list give null.
        ArrayList<String> list = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
