// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path into the
// in-process tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

	private final FirebaseDatabase database;
	private final List<String> path;

	DatabaseReference(FirebaseDatabase database, List<String> path) {
		this.database = database;
		this.path = path;
	}

	/**
	 * Any string is accepted here, where the Firebase client throws DatabaseException for a path
	 * holding '.', '#', '$', '[' or ']'.
	 */
	public DatabaseReference child(String pathString) {
		ArrayList<String> childPath = new ArrayList<>(path);
		childPath.addAll(FirebaseDatabase.split(pathString));
		return new DatabaseReference(database, childPath);
	}

	/**
	 * Returns nothing here, where the Firebase client returns a Task; the write lands at once and
	 * there is no completion to wait for.
	 */
	public void setValue(Object value) {
		database.write(path, value);
		database.notifyChildListeners();
	}

	public void updateChildren(Map<String, Object> update) {
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			database.write(child(entry.getKey()).path, entry.getValue());
		}
		database.notifyChildListeners();
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), FirebaseDatabase.copy(database.read(path)));
		database.mainThread.post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		ChildListener registration = new ChildListener(listener);
		database.childListeners.add(registration);
		registration.deliverChanges();
		return listener;
	}

	/** Stops the listener; events already queued for it are dropped. */
	public void removeEventListener(ChildEventListener listener) {
		database.childListeners.removeIf(registration -> registration.listener == listener);
	}

	/** One child listener and the children it has been told of so far. */
	class ChildListener {
		private final ChildEventListener listener;
		private Map<String, Object> known = new TreeMap<>();

		ChildListener(ChildEventListener listener) {
			this.listener = listener;
		}

		@SuppressWarnings("unchecked")
		void deliverChanges() {
			Object value = FirebaseDatabase.copy(database.read(path));
			final Map<String, Object> now = value instanceof Map ? (Map<String, Object>) value : new TreeMap<String, Object>();
			String previous = null;
			for (final Map.Entry<String, Object> entry : known.entrySet()) {
				if (!now.containsKey(entry.getKey())) {
					post(new Runnable() {
						@Override
						public void run() {
							listener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
						}
					});
				}
			}
			for (final Map.Entry<String, Object> entry : now.entrySet()) {
				final String previousKey = previous;
				if (!known.containsKey(entry.getKey())) {
					post(new Runnable() {
						@Override
						public void run() {
							listener.onChildAdded(new DataSnapshot(entry.getKey(), entry.getValue()), previousKey);
						}
					});
				}
				else if (!known.get(entry.getKey()).equals(entry.getValue())) {
					post(new Runnable() {
						@Override
						public void run() {
							listener.onChildChanged(new DataSnapshot(entry.getKey(), entry.getValue()), previousKey);
						}
					});
				}
				previous = entry.getKey();
			}
			known = now;
		}

		private void post(final Runnable event) {
			database.mainThread.post(new Runnable() {
				@Override
				public void run() {
					if (database.childListeners.contains(ChildListener.this)) {
						event.run();
					}
				}
			});
		}
	}
}
