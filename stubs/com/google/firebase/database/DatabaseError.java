// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The in-process
// tree never refuses a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {

	private final int code;
	private final String message;

	private DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
