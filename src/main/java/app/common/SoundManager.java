/*
 * Plays the game's short sound effects through one SoundPool loaded at construction, and keeps a
 * MediaPlayer for a last-ten-seconds clip. getInstance rebuilds the manager whenever the instance,
 * the pool or that player is null, so the call after release() reloads every sound. Each play
 * method checks the user's sound preference, and all but the button click also require this app's
 * task to be on top. Every exception is printed and swallowed, so a failed sound is silent.
 */
package app.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.talsavo.twentyeightcardgame.R;

import java.util.List;

import utils.PreferenceManager;

/**
 * The SoundPool, the last-ten-seconds MediaPlayer and the sound ids are static, so all instances
 * share them. The single instance lives in PreferenceManager.soundPlayer.
 */
public class SoundManager {
    /**
     * Sample ids returned by SoundPool.load, read by the play methods. They are 0 until the first
     * instance is constructed.
     */
    public static int buttonClickSound;
    public static int dealtCardSound;
    public static SoundPool soundPool;
    public static Context appContext;
    public static MediaPlayer lastTenPlayer;
    public static int hukumOpenSound;
    public static int throwMindiSound;
    public static int magicCollectSound;
    public static int userTurnSound;
    public static int throwCardSound;
    public static int hathComingSound;
    public static int winSound;
    public static int loseSound;
    /**
     * The constructor replaces this with the music stream's current to max volume ratio; for
     * example, 7 of 15 gives about 0.467. Left and right channels both use it.
     */
    public float volume = 0.99f;

    public SoundManager(Context context) {
        // The pool allows up to 10 streams at once on the music stream. Loading is asynchronous,
        // so a play call made before a sample finishes loading may produce nothing.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        appContext = context.getApplicationContext();
        buttonClickSound = soundPool.load(appContext, R.raw.button_click, 1);
        dealtCardSound = soundPool.load(appContext, R.raw.dealt_card, 1);
        throwCardSound = soundPool.load(appContext, R.raw.throw_card, 1);
        hukumOpenSound = soundPool.load(appContext, R.raw.hukum_open, 1);
        throwMindiSound = soundPool.load(appContext, R.raw.throw_mindi, 1);
        soundPool.load(appContext, R.raw.mindi_won, 1);
        soundPool.load(appContext, R.raw.oppo_mindi_won, 1);
        winSound = soundPool.load(appContext, R.raw.win_sound, 1);
        loseSound = soundPool.load(appContext, R.raw.lose_sound, 1);
        magicCollectSound = soundPool.load(appContext, R.raw.magic_collect, 1);
        soundPool.load(appContext, R.raw.magic_full, 1);
        soundPool.load(appContext, R.raw.joker_animation, 1);
        userTurnSound = soundPool.load(appContext, R.raw.user_turns_come, 1);
        hathComingSound = soundPool.load(appContext, R.raw.hath_coming, 1);
        // MediaPlayer.create returns null on failure. The setLooping call then throws, the catch
        // leaves lastTenPlayer null, and the next getInstance builds a fresh manager.
        try {
            lastTenPlayer = new MediaPlayer();
            lastTenPlayer = MediaPlayer.create(context, R.raw.last_ten_second);
            lastTenPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudioManager mgrAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is read once at construction. Later changes to the system volume apply only
        // after a new instance is built.
        volume = (float) currentVolume / (float) maxVolume;
    }

    /**
     * To get instance
     *
     * @param application
     * @return
     */
    public static SoundManager getInstance(Context application) {

        // Any one of the three being null forces a full rebuild, which reloads every sample and
        // replaces the shared static pool and player.
        if (PreferenceManager.soundPlayer == null || soundPool == null || lastTenPlayer == null) {
            PreferenceManager.soundPlayer = new SoundManager(application);
        }
        return PreferenceManager.soundPlayer;
    }

    /**
     * Play effects
     */
    public void playButtonClick() {
        // Unlike the other play methods, this one skips the foreground check, so button clicks
        // sound even when another app's task is on top.
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(buttonClickSound, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the package of the top activity in the first running task with this app's own
     * package. An empty task list makes get(0) throw; callers catch that and skip the sound.
     */
    public final boolean isAppForeground() {
        boolean isForeground = true;
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        ComponentName componentInfo = tasks.get(0).topActivity;
        if (componentInfo.getPackageName().toString().equalsIgnoreCase(appContext.getPackageName().toString())) {
            isForeground = true;

        } else {
            isForeground = false;
        }
        return isForeground;
    }

    /**
     * This method sets the pattern the remaining play methods follow: foreground check, then sound
     * preference, then a single non-looping play at the shared volume and normal rate.
     */
    public void playDealtCard() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(dealtCardSound, volume, volume, 1, 0, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playThrowCard() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(throwCardSound, volume, volume, 1, 0, 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playHukumOpen() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(hukumOpenSound, volume, volume, 1, 0, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playThrowMindi() {

        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(throwMindiSound, volume, volume, 1, 0, 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playUserTurn() {

        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(userTurnSound, volume, volume, 1, 0, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playHathComing() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(hathComingSound, volume, volume, 1, 0, 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playWin() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(winSound, volume, volume, 1, 0, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playLose() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(loseSound, volume, volume, 1, 0, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMagicCollect() {
        try {
            if (isAppForeground()) {
                if (PreferenceManager.isSound()) {
                    soundPool.play(magicCollectSound, volume, volume, 1, 0, 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To release soundpool instance
     */
    public void release() {
        // Releases the pool and clears the static references so that getInstance rebuilds. A
        // second call throws on the null pool, and the catch absorbs it.
        try {
            soundPool.release();
            soundPool = null;

            if (lastTenPlayer != null) {
                lastTenPlayer.release();
                lastTenPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses the clip and rewinds it to the start, so it acts as a stop that keeps the player
     * prepared. Does nothing if the clip is not playing.
     */
    public void pausePlayer() {
        try {
            if (lastTenPlayer != null) {
                if (lastTenPlayer.isPlaying()) {
                    lastTenPlayer.pause();
                    lastTenPlayer.seekTo(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
