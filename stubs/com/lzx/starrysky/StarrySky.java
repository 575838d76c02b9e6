// Stand-in for StarrySky 2.x (not served): only what the app calls. One MediaPlayer-based player
// shared by the whole app; init applies the config's options and registry to it.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.registry.StarrySkyRegistry;

public class StarrySky {

    private static PlayerControl sPlayerControl;

    /**
     * A later call (the book reader passes its own config) replaces the options and the registry;
     * the player, its play list and its listeners stay.
     */
    public static void init(Application application, StarrySkyConfig config) {
        StarrySkyBuilder builder = new StarrySkyBuilder();
        StarrySkyRegistry registry = new StarrySkyRegistry();
        if (config != null) {
            config.applyOptions(application, builder);
            config.applyStarrySkyRegistry(application, registry);
        }
        if (sPlayerControl == null) {
            sPlayerControl = new PlayerControl();
        }
        sPlayerControl.setRegistry(registry);
    }

    public static PlayerControl with() {
        if (sPlayerControl == null) {
            throw new IllegalStateException("StarrySky.init has not been called");
        }
        return sPlayerControl;
    }
}
