// Stand-in for StarrySky 2.x (not served): only what the app calls. Takes the notification's intents;
// the stand-in player shows no notification (the app's NotificationReceiver handles the intents).
package com.lzx.starrysky.notification;

import android.app.PendingIntent;

public class NotificationConfig {

    public void setPlayOrPauseIntent(PendingIntent playOrPauseIntent) {
    }

    public void setNextIntent(PendingIntent nextIntent) {
    }

    public void setPreIntent(PendingIntent preIntent) {
    }

    public void setCloseIntent(PendingIntent closeIntent) {
    }

    public void setFavoriteIntent(PendingIntent favoriteIntent) {
    }

    public void setLyricsIntent(PendingIntent lyricsIntent) {
    }

    public void setTargetClass(String targetClass) {
    }
}
