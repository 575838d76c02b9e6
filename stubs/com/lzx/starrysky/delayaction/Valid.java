// Stand-in for StarrySky 2.x (not served): only what the app calls. A check the player runs before
// it starts a song; the song starts once the callback is answered.
package com.lzx.starrysky.delayaction;

import com.lzx.starrysky.provider.SongInfo;

public interface Valid {

    void doValid(SongInfo songInfo, ValidCallback callback);

    interface ValidCallback {
        /** This check passed: the next registered check runs, then the song starts. */
        void finishValid();

        /** Start the song now, without running the remaining checks. */
        void doActionDirect();
    }
}
