package com.eldero.android.product.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * Reads a text aloud with Android's TextToSpeech, sentence by sentence, so that it can pause and
 * resume: a pause stops the engine and keeps the sentence it was at, a resume reads on from that
 * sentence. A reading lasts from TTSplay until the last sentence is done.
 */
public class TtsUtil {
    private TextToSpeech tts;
    private String[] sentences = new String[0];
    private int current;
    private boolean speaking;
    private boolean playing;

    public TtsUtil(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINA);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                synchronized (TtsUtil.this) {
                    if (playing && String.valueOf(current).equals(utteranceId) && ++current >= sentences.length) {
                        speaking = false;
                        playing = false;
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    /** Starts reading the text from its beginning. */
    public synchronized void TTSplay(String text) {
        sentences = text == null ? new String[0] : text.trim().split("(?<=[。！？；!?;\\n])");
        current = 0;
        speaking = sentences.length > 0 && !sentences[0].isEmpty();
        playing = speaking;
        speakFromCurrent();
    }

    public synchronized void TTSPause() {
        playing = false;
        tts.stop();
    }

    public synchronized void TTSResume() {
        if (speaking && !playing) {
            playing = true;
            speakFromCurrent();
        }
    }

    /** Whether a reading is under way, playing or paused. */
    public synchronized boolean isSpeaking() {
        return speaking;
    }

    /** Whether the reading is playing (not paused). */
    public synchronized boolean isStartSpeaking() {
        return playing;
    }

    public synchronized void TTSDestroy() {
        speaking = false;
        playing = false;
        tts.stop();
        tts.shutdown();
    }

    private void speakFromCurrent() {
        for (int i = current; playing && i < sentences.length; i++) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(i));
            tts.speak(sentences[i], i == current ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params);
        }
    }
}
