/* Stand-in for Firebase Realtime Database's DataSnapshot: Firebase is not served here; the database is a JSON file that the system property firebase.database.file names. */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The child node; its value is null when it isn't there. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public Object getValue() {
        return value;
    }
}
