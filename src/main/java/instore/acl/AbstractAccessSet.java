/*
 * Keeps access entries of one element type in a private HashSet and exposes them both as a
 * java.util.Set and as an AccessSet of grantee and permission strings. Each Set method delegates
 * straight to the backing set. The AccessSet queries, revocations and XML output read grantee and
 * permission through the abstract accessors a subclass supplies. Subclasses also create entries in
 * grant and must implement the no-argument toArray, which is not implemented here.
 */
package instore.acl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractAccessSet<A> implements Set<A>, AccessSet {
  /**
   * Backing store shared with subclasses; each constructor gives it a fresh HashSet, so the order
   * of query results and XML output follows hash iteration order.
   */
  protected Set<A> acl;
  
  public AbstractAccessSet() {
    this.acl = new HashSet<A>();
  }
  
  /**
   * The given set is copied, so later changes to the caller's set do not reach this one; the null
   * check only runs with assertions enabled.
   */
  public AbstractAccessSet(Set<A> acl) {
    assert acl != null;
    this.acl = new HashSet<A>(acl);
  }
  
  /* Set impl */

  @Override
  public int size() {
    return acl.size();
  }

  @Override
  public boolean isEmpty() {
    return acl.isEmpty();
  }

  @Override
  public boolean contains(Object o) {
    return acl.contains(o);
  }

  @Override
  public Iterator<A> iterator() {
    return acl.iterator();
  }

  @Override
  public <T> T[] toArray(T[] a) {
    return acl.toArray(a);
  }

  @Override
  public boolean add(A e) {
    return acl.add(e);
  }

  @Override
  public boolean remove(Object o) {
    return acl.remove(o);
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    return acl.containsAll(c);
  }

  @Override
  public boolean addAll(Collection<? extends A> c) {
    return acl.addAll(c);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    return acl.retainAll(c);
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    return acl.removeAll(c);
  }

  @Override
  public void clear() {
    acl.clear();
  }
  
  /* AccessSet impl */
  
  protected abstract String getGrantee(A access);
  protected abstract String getPermission(A access);
  protected abstract String getXmlTagName();
  
  @Override
  public String[] getGrantees() {
    // Collecting into a HashSet drops repeats, so a grantee holding two permissions appears once.
    HashSet<String> names = new HashSet<String>();
    final Iterator<A> aclIt = acl.iterator();
    while (aclIt.hasNext()) {
      names.add(getGrantee(aclIt.next()));
    }
    return names.toArray(new String[names.size()]);
  }
  
  @Override
  public String[] getGrantees(String permission) {
    HashSet<String> names = new HashSet<String>();
    for (A access : acl) {
      if (getPermission(access).equals(permission)) {
        names.add(getGrantee(access));
      }
    }
    return names.toArray(new String[names.size()]);
  }
  
  @Override
  public String[] getPermissions(String grantee) {
    HashSet<String> permissions = new HashSet<String>();
    for (A access : acl) {
      if (getGrantee(access).equals(grantee)) {
        permissions.add(getPermission(access));
      }
    }
    return permissions.toArray(new String[permissions.size()]);
  }
  
  @Override
  public abstract boolean grant(String name, String permission);
  
  /**
   * Returns the number of single grant calls that returned true, so it can be lower than the array
   * length.
   */
  @Override
  public int grant(String name, String[] permissions) {
    int cnt = 0;
    for (int i = 0; i < permissions.length; i++) {
      if (grant(name, permissions[i])) ++cnt;
    }
    return cnt;
  }

  @Override
  public int grant(String[] names, String permission) {
    int cnt = 0;
    for (int i = 0; i < names.length; i++) {
      if (grant(names[i], permission)) ++cnt;
    }
    return cnt;
  }

  /**
   * Removes at most one matching entry, the first met in iteration order, and reports whether one
   * was found; revokeAll below removes every entry for the grantee.
   */
  @Override
  public boolean revoke(String grantee, String permission) {
    final Iterator<A> aclIt = acl.iterator();
    while (aclIt.hasNext()) {
      A access = aclIt.next();
      if (getGrantee(access).equals(grantee) && getPermission(access).equals(permission)) {
        // Removing through the iterator avoids the ConcurrentModificationException that acl.remove
        // would cause in the middle of the loop.
        aclIt.remove();
        return true;
      }
    }
    return false;
  }

  @Override
  public void revokeAll(String name) {
    final Iterator<A> aclIt = acl.iterator();
    while (aclIt.hasNext()) {
      A access = aclIt.next();
      if (getGrantee(access).equals(name)) {
        aclIt.remove();
      }
    }
  }

  @Override
  public String toXml() {
    StringBuffer sb = new StringBuffer();
    toXml(sb);
    return sb.toString();
  }

  @Override
  public void toXml(final StringBuffer source) {
    // Grantee and permission are escaped as attribute values; output is empty for an empty set.
    for (A access : acl) {
      // Each entry becomes one self-closing element such as <user name="x" permission="read" />,
      // appended with no surrounding root element.
      source.append("<");
      source.append(getXmlTagName());
      source.append(" name=\"");
      source.append(escapeXml(getGrantee(access)));
      source.append("\" permission=\"");
      source.append(escapeXml(getPermission(access)));
      source.append("\" />");
    }
  }

  private static String escapeXml(String s) {
    // The ampersand is replaced first so the ampersands of the later entities are not escaped
    // again; for example a"b becomes a&quot;b, and a null value is written as the text null.
    return String.valueOf(s).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }
  
}
