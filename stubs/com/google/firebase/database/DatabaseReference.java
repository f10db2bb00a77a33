/* Stand-in for Firebase Realtime Database's DatabaseReference: Firebase is not served here; the database is a JSON file that the system property firebase.database.file names. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(childPath);
    }

    /** Reads the database file now and reports this node, or why it could not be read, on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty("firebase.database.file");
        try {
            if (file == null) throw new IOException("firebase.database.file is not set");
            DataSnapshot snapshot = new DataSnapshot(
                    new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String name : path) snapshot = snapshot.child(name);
            DataSnapshot node = snapshot;
            main.post(() -> listener.onDataChange(node));
        } catch (IOException | JSONException e) {
            DatabaseError error = new DatabaseError("Cannot read the database: " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
