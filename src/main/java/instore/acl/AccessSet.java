/*
 * Declares string-based queries, grants, revocations and XML output over a set of grantee and
 * permission pairs, independent of how entries are stored.
 */
package instore.acl;

public interface AccessSet {

  String[] getGrantees();

  String[] getGrantees(String permission);

  String[] getPermissions(String grantee);

  boolean grant(String name, String permissions);

  int grant(String name, String[] permissions);

  int grant(String[] names, String permission);

  boolean revoke(String grantee, String permission);

  void revokeAll(String name);

  String toXml();

  void toXml(StringBuffer sb);

}
