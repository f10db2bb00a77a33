/* Stand-in for Firebase Realtime Database's FirebaseDatabase: Firebase is not served here; the database is a JSON file that the system property firebase.database.file names. */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
