/*
 * Specialises the abstract access set for UserAccess entries, using the user name as grantee and
 * user as the XML element name.
 */
package instore.acl;

import java.util.Set;

public class UserAccessSet extends AbstractAccessSet<UserAccess> implements Set<UserAccess>, AccessSet {

  public UserAccessSet() {
    super();
  }
  
  public UserAccessSet(Set<UserAccess> acl) {
    super(acl);
  }
  
  @Override
  public boolean contains(Object o) {
    assert o instanceof UserAccess;
    return super.contains(o);
  }
  
  @Override
  public Object[] toArray() {
    return acl.toArray(new UserAccess[acl.size()]);
  }
  
  @Override
  public boolean grant(String name, String permission) {
    // The returned flag is the backing set's add result, so a repeated grant reports false only if
    // UserAccess equality treats the two entries as equal.
    UserAccess access = new UserAccess();
    access.setUsername(name);
    access.setPermission(permission);
    return acl.add(access);
  }

  @Override
  protected String getGrantee(UserAccess access) {
    return access.getUsername();
  }

  @Override
  protected String getPermission(UserAccess access) {
    return access.getPermission();
  }
  
  @Override
  protected String getXmlTagName() {
    return "user";
  }
  
}
