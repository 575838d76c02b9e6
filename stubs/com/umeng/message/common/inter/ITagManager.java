// Stand-in for Umeng push (service not rebuilt): only what the app calls.
package com.umeng.message.common.inter;

public interface ITagManager {

    /** The outcome of a tag call: status "ok" or "fail", with a message. */
    class Result {
        public final String status;
        public final String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }
}
