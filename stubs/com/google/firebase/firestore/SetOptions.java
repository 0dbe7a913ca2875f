// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.SetOptions): merge or
// replace, for DocumentReference.set of the in-memory store.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
