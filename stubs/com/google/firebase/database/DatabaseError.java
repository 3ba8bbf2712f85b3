// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The in-process
// tree never refuses a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {

	private final String message;

	private DatabaseError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
