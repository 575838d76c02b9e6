// Stand-in for StarrySky 2.x (not served): only what the app calls, plus the getter the player reads.
// The stand-in player shows no notification and loads no cover, so config and loader are not kept.
package com.lzx.starrysky.registry;

import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.imageloader.ImageLoaderStrategy;
import com.lzx.starrysky.notification.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

public class StarrySkyRegistry {

    private final List<Valid> valids = new ArrayList<>();

    public void registryNotificationConfig(NotificationConfig config) {
    }

    public void appendValidRegistry(Valid valid) {
        valids.add(valid);
    }

    public void registryImageLoader(ImageLoaderStrategy loader) {
    }

    public List<Valid> getValids() {
        return valids;
    }
}
