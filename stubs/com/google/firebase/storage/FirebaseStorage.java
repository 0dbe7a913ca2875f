// Stand-in for Firebase Cloud Storage (com.google.firebase.storage.FirebaseStorage): one bucket is a
// folder on this machine, each object a file in it. The folder is the stand-in setting
// "storage.dir" (see standins.Settings) or else "firebase-storage" in the app's files folder, with
// one sub-folder per bucket. Nothing leaves the machine.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        return getInstance(app, bucket == null ? null : "gs://" + bucket);
    }

    /** url is "gs://<bucket>", or null for the app's default bucket. */
    public static synchronized FirebaseStorage getInstance(FirebaseApp app, String url) {
        String bucket = "default-bucket";
        if (url != null) {
            if (!url.toLowerCase().startsWith("gs://")) {
                throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
            }
            bucket = url.substring(5);
            int slash = bucket.indexOf('/');
            if (slash >= 0) {
                bucket = bucket.substring(0, slash);
            }
            if (bucket.isEmpty()) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        String key = app.getName() + "|" + bucket;
        FirebaseStorage storage = INSTANCES.get(key);
        if (storage == null) {
            String dir = standins.Settings.get("storage.dir", null);
            Context context = app.getApplicationContext();
            File base = dir != null ? new File(dir) : new File(context.getFilesDir(), "firebase-storage");
            storage = new FirebaseStorage(new File(base, bucket));
            INSTANCES.put(key, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
