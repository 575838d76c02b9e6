// Stand-in for StarrySky 2.x (not served): only what the app calls. The player behind
// StarrySky.with(): an android.media.MediaPlayer playing each SongInfo's songUrl, with a play list,
// the current index, repeat modes, seek, player-event listeners and a playbackState() LiveData.
// States and repeat modes use the PlaybackStateCompat values (3 = playing; repeat 0 none,
// 1 one, 2 all). Repeat none plays the list through once; a listener that pauses, stops or
// switches songs in onPlayCompletion keeps the player from moving on.
package com.lzx.starrysky.control;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.registry.StarrySkyRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerControl {

    private static final int STATE_NONE = 0;
    private static final int STATE_STOPPED = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_BUFFERING = 6;
    private static final int STATE_ERROR = 7;

    private static final int REPEAT_MODE_NONE = 0;
    private static final int REPEAT_MODE_ONE = 1;
    private static final int REPEAT_MODE_ALL = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private StarrySkyRegistry registry;
    private MediaPlayer mediaPlayer;
    private int index = -1;
    private int state = STATE_NONE;
    private int repeatMode = REPEAT_MODE_NONE;
    private boolean prepared;
    private boolean completed;
    private boolean playWhenReady;
    private int bufferedPercent;
    // Raised for every song start and every stop, so late answers for an older start are dropped.
    private int playToken;

    public void setRegistry(StarrySkyRegistry registry) {
        this.registry = registry;
    }

    /** Makes songs the play list and plays songs[index]; the song already loaded is resumed, not restarted. */
    public void playMusic(List<SongInfo> songs, int index) {
        if (songs == null || index < 0 || index >= songs.size()) {
            return;
        }
        SongInfo song = songs.get(index);
        SongInfo current = getNowPlayingSongInfo();
        boolean sameSong = current != null && TextUtils.equals(current.getSongId(), song.getSongId())
                && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_BUFFERING);
        List<SongInfo> copy = new ArrayList<>(songs);
        playList.clear();
        playList.addAll(copy);
        this.index = index;
        if (sameSong) {
            if (state == STATE_PAUSED) {
                restoreMusic();
            }
            return;
        }
        startSong();
    }

    public void pauseMusic() {
        if (state == STATE_PLAYING || (completed && prepared)) {
            mediaPlayer.pause();
            completed = false;
            state = STATE_PAUSED;
            setStage(PlaybackStage.PAUSE, null);
            for (OnPlayerEventListener l : listeners()) {
                l.onPlayerPause();
            }
        } else if (state == STATE_BUFFERING) {
            playWhenReady = false;
        }
    }

    /** Resumes a paused song, replays a finished one, or starts the current song again after a stop or an error. */
    public void restoreMusic() {
        if ((state == STATE_PAUSED || completed) && prepared) {
            startPlayer();
        } else if (state == STATE_BUFFERING) {
            playWhenReady = true;
        } else if (state != STATE_PLAYING && getNowPlayingSongInfo() != null) {
            startSong();
        }
    }

    public void stopMusic() {
        playToken++;
        if (state == STATE_NONE || (state == STATE_STOPPED && !completed)) {
            return;
        }
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.stop();
            } else {
                mediaPlayer.reset();
            }
        }
        prepared = false;
        completed = false;
        state = STATE_STOPPED;
        setStage(PlaybackStage.STOP, null);
        for (OnPlayerEventListener l : listeners()) {
            l.onPlayerStop();
        }
    }

    public void skipToNext() {
        if (index + 1 < playList.size()) {
            index++;
        } else if (repeatMode == REPEAT_MODE_ALL && !playList.isEmpty()) {
            index = 0;
        } else {
            return;
        }
        startSong();
    }

    public void skipToPrevious() {
        if (!isSkipToPreviousEnabled()) {
            return;
        }
        index = index > 0 ? index - 1 : playList.size() - 1;
        startSong();
    }

    public boolean isSkipToPreviousEnabled() {
        return index > 0 || (repeatMode == REPEAT_MODE_ALL && !playList.isEmpty());
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public SongInfo getNowPlayingSongInfo() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public int getNowPlayingIndex() {
        return getNowPlayingSongInfo() != null ? index : -1;
    }

    /** A copy of the play list. */
    public List<SongInfo> getPlayList() {
        return new ArrayList<>(playList);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    /** The PlaybackStateCompat state: 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering, 7 error. */
    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        SongInfo current = getNowPlayingSongInfo();
        return isPlaying() && current != null && TextUtils.equals(current.getSongId(), songId);
    }

    /** Milliseconds. */
    public long getPlayingPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Milliseconds; 0 until the song is prepared. */
    public long getDuration() {
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    /** Milliseconds, from the player's buffering percentage. */
    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public LiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    // Announces the switch, runs the registered Valid checks, then prepares the song.
    private void startSong() {
        final SongInfo song = getNowPlayingSongInfo();
        final int token = ++playToken;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        completed = false;
        playWhenReady = true;
        state = STATE_BUFFERING;
        setStage(PlaybackStage.SWITCH, null);
        for (OnPlayerEventListener l : listeners()) {
            l.onMusicSwitch(song);
        }
        runValid(0, song, token);
    }

    private void runValid(final int position, final SongInfo song, final int token) {
        List<Valid> valids = registry != null ? registry.getValids() : Collections.<Valid>emptyList();
        if (position >= valids.size()) {
            prepare(song);
            return;
        }
        valids.get(position).doValid(song, new Valid.ValidCallback() {
            @Override
            public void finishValid() {
                runOnMain(() -> {
                    if (token == playToken) {
                        runValid(position + 1, song, token);
                    }
                });
            }

            @Override
            public void doActionDirect() {
                runOnMain(() -> {
                    if (token == playToken) {
                        prepare(song);
                    }
                });
            }
        });
    }

    private void prepare(SongInfo song) {
        if (mediaPlayer == null) {
            createPlayer();
        }
        mediaPlayer.reset();
        bufferedPercent = 0;
        setStage(PlaybackStage.BUFFERING, null);
        for (OnPlayerEventListener l : listeners()) {
            l.onBuffering();
        }
        if (TextUtils.isEmpty(song.getSongUrl())) {
            onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN, "播放地址为空");
            return;
        }
        try {
            mediaPlayer.setDataSource(song.getSongUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN, "无法播放: " + e.getMessage());
        }
    }

    /**
     * StarrySky itself plays through ExoPlayer; this stub creates a platform MediaPlayer on first
     * use, so onError receives MediaPlayer error codes.
     */
    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                startPlayer();
            } else {
                state = STATE_PAUSED;
                setStage(PlaybackStage.PAUSE, null);
                for (OnPlayerEventListener l : listeners()) {
                    l.onPlayerPause();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onPlayError(what, "播放出错: " + what + ", " + extra);
            return true;
        });
    }

    private void startPlayer() {
        mediaPlayer.start();
        completed = false;
        state = STATE_PLAYING;
        setStage(PlaybackStage.START, null);
        for (OnPlayerEventListener l : listeners()) {
            l.onPlayerStart();
        }
    }

    private void onCompletion() {
        SongInfo song = getNowPlayingSongInfo();
        int token = playToken;
        completed = true;
        state = STATE_STOPPED;
        setStage(PlaybackStage.COMPLETION, null);
        for (OnPlayerEventListener l : listeners()) {
            l.onPlayCompletion(song);
        }
        if (token != playToken || !completed) {
            return;
        }
        if (repeatMode == REPEAT_MODE_ONE) {
            startPlayer();
        } else if (index + 1 < playList.size() || repeatMode == REPEAT_MODE_ALL) {
            skipToNext();
        }
    }

    private void onPlayError(int code, String message) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        completed = false;
        state = STATE_ERROR;
        setStage(PlaybackStage.ERROR, message);
        for (OnPlayerEventListener l : listeners()) {
            l.onError(code, message);
        }
    }

    private void setStage(String stage, String errorMessage) {
        PlaybackStage value = new PlaybackStage(stage, getNowPlayingSongInfo(), errorMessage);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(value);
        } else {
            playbackState.postValue(value);
        }
    }

    private List<OnPlayerEventListener> listeners() {
        return new ArrayList<>(listeners);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
