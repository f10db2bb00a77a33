/* Stand-in for Firebase Realtime Database's DatabaseError: Firebase is not served here; the database is a JSON file that the system property firebase.database.file names. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
