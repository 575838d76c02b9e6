// Stand-in for Umeng push (service not rebuilt): only what the app calls.
package com.umeng.message.common.inter;

public interface ITagManager {

    /** The outcome of a tag call. */
    class Result {
    }
}
