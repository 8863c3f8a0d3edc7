/*
 * Plays one raw audio resource at a time through a single static MediaPlayer shared by all
 * callers, with a static flag that gates every start. playMp3 reuses the held player if there is
 * one and swaps in a fresh player for the given resource when the current one is still playing. It
 * also hooks a completion listener that releases the player, clears the field and then calls the
 * caller's CallBack. stopMp3 both releases the player and turns the flag off, so later playMp3
 * calls do nothing until setPlayFlag(true) is called.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalvofen.youshifuwu.sign.service.util.SignLog;

public class MediaPlayUtil {
    private static MediaPlayer mMediaPlayer;
    /**
     * Starts true; stopMp3 sets it false and only setPlayFlag can turn it back on.
     */
    private static boolean playFlag = true;

    public interface CallBack {
        void onCompletion(MediaPlayer mediaPlayer);
    }
    /**
     * Holds only the callback from the latest playMp3 call that passed the flag check; an earlier
     * caller's callback is replaced.
     */
    public static CallBack mCallBack;

    public static void setPlayFlag(boolean playFlag) {
        MediaPlayUtil.playFlag = playFlag;
        doWhLog("setPlayFlag - playFlag = " + MediaPlayUtil.playFlag );
    }

    public static void playMp3(Context context, int res, CallBack callBack) {
        doWhLog("playMp3 - playFlag = " + playFlag );
        if (!playFlag) return;
        mCallBack = callBack;

        // A held player is reused as is, so a different res passed while one is held is only
        // loaded if that player is still playing.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer = MediaPlayer.create(context, res); // 设置播放内容音乐.mp3
        }
        try {
            // A player that is still playing is stopped, released and replaced by a new one
            // created for res, rather than being restarted.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer = MediaPlayer.create(context, res); // 设置播放内容音乐.mp3
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            doWhLog("playMp3 - new - Exception = " + e.getMessage());
            return;
        }

        try {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            doWhLog("playMp3 - start - Exception = " + e.getMessage());
        }
        // The player is torn down and the field nulled before the callback runs, so a playMp3 call
        // made from inside the callback builds a fresh player.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                doWhLog("onCompletion - playFlag = " + playFlag);
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                if (mCallBack != null) {
                    mCallBack.onCompletion(mediaPlayer);
                }
            }
        });
    }

    public static void stopMp3() {
        doWhLog("stopMp3");
        // Clearing the flag here blocks every later playMp3 until setPlayFlag(true) is called.
        playFlag = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static final String TAG = "byWh", TAG2 = "MediaPlayUtil - ";
    public static void doWhLog(String info) { SignLog.d(TAG, TAG2+info); }
}
