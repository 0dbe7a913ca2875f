// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.EventListener): receives
// snapshots of the in-memory store.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
