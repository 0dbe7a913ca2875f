// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): a small
// working in-memory store of documents and collections, with snapshot listeners, answering with
// Tasks from the served play-services-tasks. Nothing leaves the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // Document path ("a/b", "a/b/c/d") -> fields. Sorted, so a collection lists its documents by id.
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final CopyOnWriteArrayList<Watcher> watchers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    /** Empties the store and drops every listener (used by tests between runs). */
    public synchronized void clearPersistence() {
        // Unlike Firestore, whose clearPersistence returns a Task and fails while the instance is
        // running, this clears at any moment and returns nothing.
        documents.clear();
        watchers.clear();
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(new DocumentReference(this, key), new LinkedHashMap<>(entry.getValue())));
            }
        }
        return result;
    }

    void write(String path, Map<String, Object> data, boolean merge) {
        synchronized (this) {
            Map<String, Object> target = merge ? documents.get(path) : null;
            if (target == null) {
                target = new LinkedHashMap<>();
            }
            // Only top-level fields are merged, so a nested map replaces the stored one whole;
            // Firestore's merge also keeps unmentioned fields inside nested maps.
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                target.put(entry.getKey(), normalize(entry.getValue()));
            }
            documents.put(path, target);
        }
        changed(path);
    }

    void remove(String path) {
        synchronized (this) {
            documents.remove(path);
        }
        changed(path);
    }

    // Firestore keeps whole numbers as Long and other numbers as Double.
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    ListenerRegistration watch(Watcher watcher) {
        watchers.add(watcher);
        post(watcher);
        return () -> watchers.remove(watcher);
    }

    private void changed(String path) {
        for (Watcher watcher : watchers) {
            if (watcher.concerns(path)) {
                post(watcher);
            }
        }
    }

    private void post(Watcher watcher) {
        mainHandler.post(() -> {
            if (watchers.contains(watcher)) {
                watcher.fire();
            }
        });
    }

    interface Watcher {
        boolean concerns(String changedPath);

        void fire();
    }
}
