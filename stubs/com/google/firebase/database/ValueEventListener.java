/* Stand-in for Firebase Realtime Database's ValueEventListener: Firebase is not served here; the database is a JSON file that the system property firebase.database.file names. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
