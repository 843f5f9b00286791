/*
 * Plays short key sounds from a fixed set of raw resources through one shared SoundPool. The
 * single instance loads every sound at construction and keeps a map from resource id to pool sound
 * id; play and playDefault look up that map and do nothing while the app's sound preference is
 * off.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ydzf.cd.ydjz.R;

import java.util.HashMap;

public class SoundPlayer {

    private Context appContext;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIdMap;
    private static SoundPlayer instance;

    private int[] soundIds = {
            R.raw.dl, R.raw.buling, R.raw.num0, R.raw.num1, R.raw.num2,
            R.raw.num3, R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7,
            R.raw.num8, R.raw.num9, R.raw.add, R.raw.clear, R.raw.minus,
            R.raw.multiply, R.raw.divide, R.raw.point, R.raw.jbdl, R.raw.delete
    };

    private SoundPlayer(Context context) {
        appContext = context;
        // At most 3 streams play at once, on the music stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundIdMap = new HashMap<>();
        loadSounds();
    }

    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayer2.class) {
                if (instance == null) {
                    instance = new SoundPlayer(context);
                }
            }
        }
        return instance;
    }

    private void loadSounds() {
        soundIdMap.clear();
        for(int i=0;i<soundIds.length;i++) {
            // Map keys are raw resource ids, so callers pass R.raw values to play; SoundPool loads
            // asynchronously, so a sound played right after construction may be silent.
            soundIdMap.put(soundIds[i], soundPool.load(appContext, soundIds[i], 1));
        }
    }

    public void play(int resId) {
        if (AppPreferences.getInstance().isSoundSwitch()) {
            try {
                // An id not in soundIds gives a null map value whose unboxing throws; the
                // exception is logged and nothing plays.
                soundPool.play(soundIdMap.get(resId), 1, 1, 0, 0, 1);
            }catch (Exception e){
                String s = e.getMessage();
                DebugLogger.log("错误警告"+e.toString());

            }
        }
    }

    public void playDefault() {
        if (AppPreferences.getInstance().isSoundSwitch()) {
            int soundId = R.raw.buling;
            soundPool.play(soundIdMap.get(soundId), 1, 1, 0, 0, 1);
        }
    }

}
