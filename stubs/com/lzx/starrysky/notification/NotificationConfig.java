// Stand-in for StarrySky 2.x (not served): only what the app calls. Holds the notification's intents;
// the stand-in player shows no notification (the app's NotificationReceiver handles the intents).
package com.lzx.starrysky.notification;

import android.app.PendingIntent;

public class NotificationConfig {

    private PendingIntent playOrPauseIntent;
    private PendingIntent nextIntent;
    private PendingIntent preIntent;
    private PendingIntent closeIntent;
    private PendingIntent favoriteIntent;
    private PendingIntent lyricsIntent;
    private String targetClass;

    public void setPlayOrPauseIntent(PendingIntent playOrPauseIntent) {
        this.playOrPauseIntent = playOrPauseIntent;
    }

    public void setNextIntent(PendingIntent nextIntent) {
        this.nextIntent = nextIntent;
    }

    public void setPreIntent(PendingIntent preIntent) {
        this.preIntent = preIntent;
    }

    public void setCloseIntent(PendingIntent closeIntent) {
        this.closeIntent = closeIntent;
    }

    public void setFavoriteIntent(PendingIntent favoriteIntent) {
        this.favoriteIntent = favoriteIntent;
    }

    public void setLyricsIntent(PendingIntent lyricsIntent) {
        this.lyricsIntent = lyricsIntent;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }
}
