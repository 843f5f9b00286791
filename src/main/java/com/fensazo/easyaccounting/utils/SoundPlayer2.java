/*
 * Preloads the calculator's key sounds into a SoundPool and plays them by raw resource id. The
 * constructor loads every entry of SOUNDS and records the pool's sound id for each, which play
 * uses to map a raw id to the pool's id. Raw ids not in SOUNDS are ignored.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ydzf.cd.ydjz.R;

import java.util.HashMap;

/**
 * The calculator's spoken keys. Unlike SoundPlayer it does not follow the app's sound switch: the
 * calculator has its own switch and passes it to playSound.
 */
public class SoundPlayer2 {

    private static final int[] SOUNDS = {
            R.raw.num0, R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4,
            R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9,
            R.raw.add, R.raw.minus, R.raw.multiply, R.raw.divide, R.raw.point,
            R.raw.clear, R.raw.delete, R.raw.equal
    };

    private final SoundPool soundPool;
    private final HashMap<Integer, Integer> soundIdMap = new HashMap<>();

    private SoundPlayer2(Context context) {
        // At most three sounds play at once. Starting a fourth stops one of those already playing.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        for (int rawId : SOUNDS) {
            // load returns at once while decoding continues, so a sound played before its load
            // ends may stay silent.
            soundIdMap.put(rawId, soundPool.load(context, rawId, 1));
        }
    }

    /**
     * Loads every key sound; slow enough that the calculator calls it off the main thread.
     */
    public static SoundPlayer2 create(Context context) {
        // Uses the application context, so the loads are not tied to the calling screen.
        return new SoundPlayer2(context.getApplicationContext());
    }

    public void play(int rawId) {
        Integer soundId = soundIdMap.get(rawId);
        if (soundId != null) {
            // Full volume on both sides, priority 0, no loop, normal rate.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public void playSound(int rawId, boolean enabled) {
        if (enabled) {
            play(rawId);
        }
    }
}
