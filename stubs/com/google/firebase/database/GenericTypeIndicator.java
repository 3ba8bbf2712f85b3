// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): names the type that
// a snapshot's value is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
