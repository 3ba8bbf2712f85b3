// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a copy of one node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public boolean exists() {
		return value != null;
	}

	/** The value, with maps as HashMaps; a value of another type fails where it is assigned. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) toHashMaps(value);
	}

	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
			}
		}
		return children;
	}

	private static Object toHashMaps(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> result = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			result.put(String.valueOf(entry.getKey()), toHashMaps(entry.getValue()));
		}
		return result;
	}
}
