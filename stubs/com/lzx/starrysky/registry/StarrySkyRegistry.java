// Stand-in for StarrySky 2.x (not served): only what the app calls, plus the getter the player reads.
package com.lzx.starrysky.registry;

import android.content.Context;

import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.imageloader.ImageLoaderStrategy;
import com.lzx.starrysky.notification.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

public class StarrySkyRegistry {

    private final Context context;
    private final List<Valid> valids = new ArrayList<>();
    private NotificationConfig notificationConfig;
    private ImageLoaderStrategy imageLoader;

    public StarrySkyRegistry(Context context) {
        this.context = context;
    }

    public void registryNotificationConfig(NotificationConfig config) {
        notificationConfig = config;
    }

    public void appendValidRegistry(Valid valid) {
        valids.add(valid);
    }

    public void registryImageLoader(ImageLoaderStrategy loader) {
        imageLoader = loader;
    }

    public List<Valid> getValids() {
        return valids;
    }
}
