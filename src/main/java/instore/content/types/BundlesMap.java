/*
 * In-memory lookup of message bundles by a node path and locale pair, held in a HashMap keyed by
 * Key. Adding a bundle for a pair that is already present replaces the earlier one, and getBundle
 * returns null for a pair never added.
 */
package instore.content.types;

import com.google.inject.Inject;

import instore.content.name.NodePath;

import java.util.HashMap;
import java.util.Locale;

public class BundlesMap {

	private HashMap<Key, MessageBundle> bundlesMap = new HashMap<Key, MessageBundle>();

	@Inject
	public BundlesMap() {
	}

	public void addBundle(NodePath path, Locale locale, MessageBundle bundle) {
		bundlesMap.put(new Key(path, locale), bundle);
	}

	public MessageBundle getBundle(NodePath path, Locale locale) {
		return bundlesMap.get(new Key(path, locale));
	}

	public static class Key {

		private NodePath path;

		private Locale locale;

		/**
		 * Keys are made only inside BundlesMap, and both parts must be non-null because equals and
		 * hashCode call methods on them.
		 */
		private Key(NodePath path, Locale locale) {
			this.path = path;
			this.locale = locale;
		}

		@Override
		public boolean equals(Object o) {
			if (o == null) {
				return false;
			} else {
				if (!(o instanceof Key)) {
					return false;
				} else {
					Key other = (Key) o;
					return path.equals(other.path) && locale.equals(other.locale);
				}
			}
		}

		@Override
		public int hashCode() {
			return path.hashCode() + 31 * locale.hashCode();
		}

	}
}
