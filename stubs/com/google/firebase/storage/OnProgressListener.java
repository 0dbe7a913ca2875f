// Stand-in for Firebase Cloud Storage (com.google.firebase.storage.OnProgressListener): told the
// progress of an upload.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
