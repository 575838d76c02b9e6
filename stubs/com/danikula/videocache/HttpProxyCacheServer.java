// Stand-in for AndroidVideoCache (not served): only what the app calls (the constructor). No local
// caching proxy runs; nothing in the app asks it for a proxy URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
