// Stand-in for the Firebase Realtime Database: a failed read. The in-process store never fails.
package com.google.firebase.database;

public class DatabaseError {
}
