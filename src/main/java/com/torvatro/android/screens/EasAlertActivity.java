package com.torvatro.android.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eastlink.tivostream.R;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.eam.EamContentAvType;
import com.torvatro.uimodels.model.AppModels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to display Emergency BroadCast messages received from sender.
 */
public class EasAlertActivity extends ActivityRefreshHost implements AudioManager.OnAudioFocusChangeListener {
   private CheckBox readCheckBox;

   private TivoButton okButton;

   private TivoTextView messageView;

   private AlertMessage currentAlert;

   private AudioManager audioManager = null;

   private AlertDialog alertDialog = null;

   private MediaPlayer mediaPlayer;

   /**
    * Used as a stack: the most recently queued alert is shown first once the visible one is
    * closed.
    */
   List<AlertMessage> pendingAlerts = new ArrayList<AlertMessage>();

   /**
    * Stream volume captured when audio is first set up, and restored in releaseAlertResources.
    */
   private int savedVolume;

   private AudioFocusRequest audioFocusRequest = null;

   private AudioAttributes audioAttributes = null;

   /**
    * Built from intent extras; any missing extra leaves its field null, or false for
    * isInVideoPlayer.
    */
   private class AlertMessage {
      private String message;

      private String mediaUrl;

      // null for text messages with no audio or video
      private EamContentAvType contentType = null;

      private boolean isInVideoPlayer ;

      AlertMessage(Intent intent) {
         if (intent.hasExtra("EAS_TEXT_MESSAGE")) {
            message = intent.getStringExtra("EAS_TEXT_MESSAGE");
         }

         // Enum valueOf throws IllegalArgumentException for a name that is not an EamContentAvType
         // constant.
         if (intent.hasExtra("EAS_CONTENT_TYPE")) {
            contentType = EamContentAvType.valueOf(intent.getStringExtra("EAS_CONTENT_TYPE"));
         }

         if (intent.hasExtra("EAS_MEDIA_URL")) {
            mediaUrl = intent.getStringExtra("EAS_MEDIA_URL");
         }

         if (intent.hasExtra("IS_IN_VIDEO_PLAYER") && intent.getBooleanExtra("IS_IN_VIDEO_PLAYER", false)) {
            isInVideoPlayer = true;
         } else {
            isInVideoPlayer = false;
         }
      }
   }

   // Back presses are ignored; the alert has to be acknowledged with the OK button.
   @Override
   public void onBackPressed() {
   }

   // Override from AudioManager.OnAudioFocusChangeListener
   @Override
   public void onAudioFocusChange(int focusChange) {
   }


   /**
    * Does nothing unless the alert has a media URL.
    */
   private void playAlertSound() {
      if (StringUtils.isNotEmpty(currentAlert.mediaUrl)) {
         // Volume is saved only when the audio manager is first obtained, so a second alert before
         // release cannot save a volume already raised by this class.
         if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         }

         // Create media player
         mediaPlayer = new MediaPlayer();

         // API 26 and up uses AudioFocusRequest; older versions use the stream-type focus calls.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Attributes and the focus request are built once and reused until
            // releaseAlertResources clears them.
            if (audioAttributes == null) {
               // Build AudioAttributes object from stream type for backwards compatibility
               AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
               audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
               audioAttributes = audioAttributesBuilder.build();
            }

            if (audioFocusRequest == null) {
               AudioFocusRequest.Builder focusBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
               focusBuilder.setAudioAttributes(audioAttributes);
               focusBuilder.setOnAudioFocusChangeListener(this);

               audioFocusRequest = focusBuilder.build();
            }

            // Request focus
            audioManager.requestAudioFocus(audioFocusRequest);

            // Request to play AudioAttributes
            mediaPlayer.setAudioAttributes(audioAttributes);
         } else {
            // Request focus
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            // Request to play stream type
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
         }

         // A muted stream is raised so the alert can be heard; integer math gives 80 percent of
         // max, e.g. max 15 gives 1200 / 100 = 12.
         if (savedVolume <= 0) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = (maxVolume * 80) / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
         }

         // A failure here is only logged; the dialog still shows, without sound.
         try {
            mediaPlayer.setDataSource(currentAlert.mediaUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
         } catch (IOException e) {
            TivoLogger.error("EasAlertActivity", "Failed to play EAS sound because of " + e.getMessage());
         } catch (IllegalArgumentException e) {
            TivoLogger.error("EasAlertActivity", "Failed to play EAS sound because of " + e.getMessage());
         } catch (SecurityException e) {
            TivoLogger.error("EasAlertActivity", "Failed to play EAS sound because of " + e.getMessage());
         } catch (IllegalStateException e) {
            TivoLogger.error("EasAlertActivity", "Failed to play EAS sound because of " + e.getMessage());
         }
      }
   }

   /**
    * Callers must set a new currentAlert before calling showAlertDialog.
    */
   private void queueCurrentAlert() {
      // queue the alert message to pending queue to show them later after closing this dialog
      pendingAlerts.add(currentAlert);
      currentAlert = null;
   }

   /**
    * Requires currentAlert to be non-null.
    */
   private void showAlertDialog() {
      AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
      // Back and outside taps cannot close the dialog; only OK with the box checked does.
      alertBuilder.setCancelable(false);
      LayoutInflater inflater = LayoutInflater.from(this);
      View rootView;
      if (currentAlert.isInVideoPlayer) {
         rootView = inflater.inflate(R.layout.eas_display_message_video_player, null);
      } else {
         rootView = inflater.inflate(R.layout.eas_display_message, null);
      }

      alertBuilder.setView(rootView);
      alertDialog = alertBuilder.create();

      messageView = rootView.findViewById(R.id.easMessageTextView);
      okButton = rootView.findViewById(R.id.easOkButton);
      readCheckBox = rootView.findViewById(R.id.checkBoxMessageRead);

      if (StringUtils.isNotEmpty(currentAlert.message)) {
         messageView.setText(currentAlert.message);
      } else {
         TivoLogger.error("EasAlertActivity", "EAS Message has no text");
      }

      // OK is enabled and clickable only while the read box is checked.
      readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            okButton.setEnabled(isChecked);
            okButton.setClickable(isChecked);
         }
      });

      okButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // close the current dialog
            if (readCheckBox.isChecked()) {

               // The model is told the alert was closed before the dialog is dismissed and audio
               // released.
               AppModels.getEamModel().eamDone("closedByUser", "");

               // dismiss the current dialog
               if (alertDialog != null) {
                  alertDialog.dismiss();
                  // Only alerts shown over the video player post the dismissal event.
                  if(currentAlert.isInVideoPlayer) {
                     EventBus.INSTANCE.post(InAppEvent.EAS_POPUP_DISMISSED_EVENT, this);
                  }
                  alertDialog = null;
               }

               // release any resources present when dismissing the eas alert activity
               releaseAlertResources();

               // if more pending alerts are available, show them to user
               if (pendingAlerts != null && !pendingAlerts.isEmpty()) {
                  // get the last message as the current alert
                  currentAlert = pendingAlerts.get(pendingAlerts.size() - 1);
                  // remove the last alert message from the pending queue
                  pendingAlerts.remove(pendingAlerts.size() - 1);

                  // A null entry from the queue ends the activity instead of showing a dialog.
                  if (currentAlert != null) {
                     // show the dialog to user
                     showAlertDialog();
                  } else {
                     // finish the activity as no more messages are available for user
                     finish();
                  }
               } else {
                  // finish the activity as no more messages are available for user
                  finish();
               }
            }
         }
      });

      // Only AUDIO_ONLY alerts play sound; other types are shown as text only.
      if (currentAlert.contentType != null) {
         if (currentAlert.contentType != null && currentAlert.contentType == EamContentAvType.AUDIO_ONLY) {
            playAlertSound();
         } else {
            TivoLogger.info("EasAlertActivity", "Eas message has unsupported format " + currentAlert.contentType);
         }
      }
      alertDialog.show();
   }

   /**
    * Every resource is nulled after release, so calling this again does nothing.
    */
   private void releaseAlertResources() {
      if (mediaPlayer != null) {
         mediaPlayer.stop();
         mediaPlayer.reset();
         mediaPlayer.release();
         mediaPlayer = null;
      }

      if (audioManager != null) {
         // The saved volume is restored before focus is abandoned, undoing any raise in
         // playAlertSound.
         audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
               audioManager.abandonAudioFocusRequest(audioFocusRequest);

               // Reset to default value
               audioAttributes = null;
               audioFocusRequest = null;
            }
         } else {
            audioManager.abandonAudioFocus(this);
         }
         audioManager = null;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // display the passed alert message
      currentAlert = new AlertMessage(getIntent());
      showAlertDialog();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // release any resources present when dismissing the eas alert activity
      releaseAlertResources();
   }

   @Override
   protected void onNewIntent(Intent intent) {
      // A new alert can arrive while one is already shown; queue the visible alert
      // and show the new one.
      super.onNewIntent(intent);

      // The visible alert is queued only if its dialog is on screen; otherwise it is replaced by
      // the new one.
      if (alertDialog != null && alertDialog.isShowing()) {
         // queue the alert message to pending queue to show them later after closing this dialog
         queueCurrentAlert();
         // dismiss the current dialog
         alertDialog.dismiss();
         alertDialog = null;
      }

      // display the new passed alert message
      currentAlert = new AlertMessage(intent);
      showAlertDialog();
   }

   @Override
   public void onPause() {
      // Alert sound stops and volume is restored whenever the activity leaves the foreground; the
      // dialog itself stays.
      super.onPause();

      // release any resources present when dismissing the eas alert activity
      releaseAlertResources();

      // unregister current activity
      CurrentActivityHolder.getInstance().setCurrentActivity(null);
   }

   /**
    * Registration here pairs with clearing the holder in onPause.
    */
   @Override
   public void onResume() {
      super.onResume();

      // register current activity
      CurrentActivityHolder.getInstance().setCurrentActivity(this);
   }
}
