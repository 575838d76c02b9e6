// Stand-in for StarrySky 2.x (not served): only what the app calls. One value of the player's
// playbackState() LiveData: the stage name, the song it concerns and, for ERROR, the message.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

public class PlaybackStage {

    public static final String NONE = "NONE";
    public static final String START = "START";
    public static final String SWITCH = "SWITCH";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String BUFFERING = "BUFFERING";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final SongInfo songInfo;
    private final String errorMessage;

    public PlaybackStage(String stage, SongInfo songInfo, String errorMessage) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.errorMessage = errorMessage;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
