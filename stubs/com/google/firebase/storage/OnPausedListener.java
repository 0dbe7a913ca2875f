// Stand-in for Firebase Cloud Storage (com.google.firebase.storage.OnPausedListener): told when an
// upload is paused.
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
