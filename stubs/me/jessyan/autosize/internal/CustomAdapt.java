// Stand-in for AndroidAutoSize (not served): only what the app calls. An activity implementing it
// names its design size; the stand-in does no density adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: getSizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
