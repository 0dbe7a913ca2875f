// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.FirebaseFirestoreException).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only four codes here; Firestore defines many more.
     */
    public enum Code { OK, NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
