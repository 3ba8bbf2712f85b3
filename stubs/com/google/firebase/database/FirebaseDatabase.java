// Stand-in for the Firebase Realtime Database client and its server (not served by Maven
// Central, and no server to be had here): one tree of maps kept in this process, shared by every
// reference. Callbacks are posted to the main thread, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

	private static FirebaseDatabase instance;

	final Handler mainThread = new Handler(Looper.getMainLooper());
	final ArrayList<DatabaseReference.ChildListener> childListeners = new ArrayList<>();
	private Object root;

	private FirebaseDatabase() {
	}

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}

	public DatabaseReference getReference() {
		return new DatabaseReference(this, new ArrayList<String>());
	}

	public DatabaseReference getReference(String path) {
		return getReference().child(path);
	}

	/**
	 * Empty segments are dropped, and '.', '#', '$', '[' and ']', which the real client rejects in
	 * a path, are kept as keys.
	 */
	static List<String> split(String path) {
		ArrayList<String> parts = new ArrayList<>();
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				parts.add(part);
			}
		}
		return parts;
	}

	/** The value stored at the path, or null. */
	synchronized Object read(List<String> path) {
		Object node = root;
		for (String key : path) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** Stores a copy of the value at the path; null or an empty map removes it, with any parent left empty. */
	@SuppressWarnings("unchecked")
	synchronized void write(List<String> path, Object value) {
		value = copy(value);
		if (path.isEmpty()) {
			root = value;
			return;
		}
		if (!(root instanceof Map)) {
			root = new TreeMap<String, Object>();
		}
		ArrayList<Map<String, Object>> parents = new ArrayList<>();
		Map<String, Object> node = (Map<String, Object>) root;
		for (String key : path.subList(0, path.size() - 1)) {
			parents.add(node);
			Object next = node.get(key);
			if (!(next instanceof Map)) {
				next = new TreeMap<String, Object>();
				node.put(key, next);
			}
			node = (Map<String, Object>) next;
		}
		parents.add(node);
		if (value == null) {
			node.remove(path.get(path.size() - 1));
		}
		else {
			node.put(path.get(path.size() - 1), value);
		}
		for (int i = parents.size() - 1; i > 0 && parents.get(i).isEmpty(); i--) {
			parents.get(i - 1).remove(path.get(i - 1));
		}
		if (((Map<String, Object>) root).isEmpty()) {
			root = null;
		}
	}

	/** Tells every child listener what changed under its path since it last heard. */
	void notifyChildListeners() {
		for (DatabaseReference.ChildListener listener : new ArrayList<>(childListeners)) {
			listener.deliverChanges();
		}
	}

	/** A deep copy with maps as sorted maps, so children keep key order; empty maps become null. */
	static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		TreeMap<String, Object> result = new TreeMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			Object child = copy(entry.getValue());
			if (child != null) {
				result.put(String.valueOf(entry.getKey()), child);
			}
		}
		return result.isEmpty() ? null : result;
	}
}
