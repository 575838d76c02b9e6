// Stand-in for StarrySky 2.x (not served): only what the app calls. Apps subclass it and override both hooks.
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.registry.StarrySkyRegistry;

public class StarrySkyConfig {

    public void applyOptions(Context context, StarrySkyBuilder builder) {
    }

    public void applyStarrySkyRegistry(Context context, StarrySkyRegistry registry) {
    }
}
