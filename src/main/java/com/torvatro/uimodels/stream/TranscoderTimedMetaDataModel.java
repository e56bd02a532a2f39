/*
 * Turns the transcoder's metadata frames into the values the player and diagnostics read.
 * setTimedMetaData decodes the bytes as UTF-8 and tries JSON when the text starts with '{',
 * otherwise splitting name=value pairs. Both paths store values through set, except JSON
 * audioTracks arrays, which readJson builds itself. All public methods of the model are
 * synchronized, so a getter never sees a frame half applied. Each frame that names audioTracks
 * replaces the whole track list, while numbers are overwritten field by field.
 */
package com.torvatro.uimodels.stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The transcoder's timed metadata, read from the private (PRIV) frames of the stream. A frame
 * carries UTF-8 text: a JSON object, or "name=value" pairs separated by ';' or new lines. Known
 * names: videoBitrate, videoWidth, videoHeight, transcoderFeedRate, videoProgramBitrate,
 * videoDvrBitrate, videoHealth, videoQuality, and audioTracks (a list of languages, in JSON an
 * array of strings or of objects with "language" and "name"). Values not in a frame are kept.
 */
public class TranscoderTimedMetaDataModel implements TimedMetaDataModel {
    private int mVideoBitrate;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mTranscoderFeedRate;
    private int mVideoProgramBitrate;
    private int mVideoDvrBitrate;
    private int mVideoHealth;
    private int mVideoQuality;
    private TrackList mAudioTracks = new TrackList(new ArrayList<Track>());

    @Override
    public synchronized void setTimedMetaData(byte[] data, int offset) {
        // A null array, a negative offset or an offset at or past the end leaves every value as it
        // was.
        if (data == null || offset < 0 || offset >= data.length) {
            return;
        }
        // Trimming lets a frame with leading blanks still be taken as JSON, and drops a trailing
        // new line.
        String text = new String(data, offset, data.length - offset, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                // Returning here keeps JSON text from also being read as pairs; on a JSONException
                // the text falls through to the pair reader.
                this.readJson(new JSONObject(text));
                return;
            } catch (JSONException e) {
                // Not JSON after all: read it as pairs.
            }
        }
        // For example "videoWidth=1280;videoHeight=720\nvideoHealth=87" gives three pairs. A pair
        // without '=' or with an empty name, like "=5", is skipped.
        for (String pair : text.split("[;\\n]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                this.set(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    private void readJson(JSONObject json) throws JSONException {
        JSONArray names = json.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            // Only a real array is read here; audioTracks given as a string goes to set and is
            // split by commas.
            if ("audioTracks".equals(name) && json.optJSONArray(name) != null) {
                JSONArray list = json.getJSONArray(name);
                List<Track> tracks = new ArrayList<>();
                for (int j = 0; j < list.length(); j++) {
                    JSONObject o = list.optJSONObject(j);
                    // An element is an object or a plain string, so
                    // [{"language":"en","name":"English"},"fr"] gives the tracks (en, English) and
                    // (fr, fr).
                    String language = o != null ? o.optString("language", null) : list.optString(j, null);
                    String display = o != null ? o.optString("name", language) : language;
                    tracks.add(new Track(language, display));
                }
                this.mAudioTracks = new TrackList(tracks);
            } else {
                // optString turns numbers into text, such as 1280 into "1280", so set parses them
                // like pair values.
                this.set(name, json.optString(name));
            }
        }
    }

    private void set(String name, String value) {
        if ("audioTracks".equals(name)) {
            List<Track> tracks = new ArrayList<>();
            // Splits by commas and drops blanks, so "en, fr,,de" gives en, fr and de.
            for (String language : value.split(",")) {
                if (!language.trim().isEmpty()) {
                    tracks.add(new Track(language.trim(), language.trim()));
                }
            }
            this.mAudioTracks = new TrackList(tracks);
            return;
        }
        int number;
        try {
            // Parsing as a double, then truncating, accepts "2.5e6" as 2500000 and "87.9" as 87. A
            // value past the int range becomes Integer.MAX_VALUE or MIN_VALUE, and text that is
            // not a number leaves the field unchanged.
            number = (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return;
        }
        switch (name) {
            case "videoBitrate": this.mVideoBitrate = number; break;
            case "videoWidth": this.mVideoWidth = number; break;
            case "videoHeight": this.mVideoHeight = number; break;
            case "transcoderFeedRate": this.mTranscoderFeedRate = number; break;
            case "videoProgramBitrate": this.mVideoProgramBitrate = number; break;
            case "videoDvrBitrate": this.mVideoDvrBitrate = number; break;
            case "videoHealth": this.mVideoHealth = number; break;
            case "videoQuality": this.mVideoQuality = number; break;
            // Unknown names are ignored.
            default: break;
        }
    }

    @Override
    public synchronized int getVideoBitrate() {
        return this.mVideoBitrate;
    }

    @Override
    public synchronized int getVideoWidth() {
        return this.mVideoWidth;
    }

    @Override
    public synchronized int getVideoHeight() {
        return this.mVideoHeight;
    }

    @Override
    public synchronized int getTranscoderFeedRate() {
        return this.mTranscoderFeedRate;
    }

    @Override
    public synchronized int getVideoProgramBitrate() {
        return this.mVideoProgramBitrate;
    }

    @Override
    public synchronized int getVideoDVRBitrate() {
        return this.mVideoDvrBitrate;
    }

    @Override
    public synchronized int getVideoHealth() {
        return this.mVideoHealth;
    }

    @Override
    public synchronized int getVideoQuality() {
        return this.mVideoQuality;
    }

    @Override
    public synchronized AudioTrackListModel getAudioTrackListModel() {
        return this.mAudioTracks;
    }

    /**
     * The language is null for a track added through addAudioTrackInfo.
     */
    static final class Track implements AudioTrack {
        final String language;
        final String display;

        Track(String language, String display) {
            this.language = language;
            this.display = display;
        }

        @Override
        public String getLanguageCode() {
            return this.language;
        }

        @Override
        public String getDisplayName() {
            return this.display;
        }
    }

    static final class TrackList implements AudioTrackListModel {
        private final List<Track> tracks;

        TrackList(List<Track> tracks) {
            this.tracks = tracks;
        }

        @Override
        public int getCount() {
            return this.tracks.size();
        }

        @Override
        public AudioTrack getAudioTrack(int position) {
            // A position out of range gives null rather than an exception.
            return position >= 0 && position < this.tracks.size() ? this.tracks.get(position) : null;
        }

        @Override
        public void clearAudioTrackInfo() {
            // Empties the list in place, so it changes the list the model holds until the next
            // frame with audioTracks replaces it.
            this.tracks.clear();
        }

        @Override
        public void addAudioTrackInfo(String description) {
            this.tracks.add(new Track(null, description));
        }

        @Override
        public boolean isEqual(AudioTrackListModel other) {
            // Order matters: ["en","fr"] and ["fr","en"] have the same count but differ at
            // position 0, so they are not equal.
            if (other == null || other.getCount() != this.getCount()) {
                return false;
            }
            for (int i = 0; i < this.getCount(); i++) {
                AudioTrack a = this.getAudioTrack(i);
                AudioTrack b = other.getAudioTrack(i);
                if (b == null || !java.util.Objects.equals(a.getLanguageCode(), b.getLanguageCode()) || !java.util.Objects.equals(a.getDisplayName(), b.getDisplayName())) {
                    return false;
                }
            }
            return true;
        }
    }
}
