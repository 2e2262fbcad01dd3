/*
 * Specialises the abstract access set for GroupAccess entries, using the group name as grantee and
 * group as the XML element name.
 */
package instore.acl;

import java.util.Set;

public class GroupAccessSet extends AbstractAccessSet<GroupAccess> implements Set<GroupAccess> {

  public GroupAccessSet() {
    super();
  }
  
  public GroupAccessSet(Set<GroupAccess> acl) {
    super(acl);
  }
  
  @Override
  public boolean contains(Object o) {
    assert o instanceof GroupAccess;
    return super.contains(o);
  }
  
  @Override
  public Object[] toArray() {
    return acl.toArray(new GroupAccess[acl.size()]);
  }
  
  @Override
  public boolean add(GroupAccess e) {
    return super.add(e);
  }

  @Override
  public boolean grant(String name, String permission) {
    // Builds a new entry and returns whatever the backing set's add reports, so whether a repeated
    // grant counts as a change depends on GroupAccess equality.
    GroupAccess access = new GroupAccess();
    access.setGroupname(name);
    access.setPermission(permission);
    return acl.add(access);
  }

  @Override
  protected String getGrantee(GroupAccess access) {
    return access.getGroupname();
  }

  @Override
  protected String getPermission(GroupAccess access) {
    return access.getPermission();
  }
  
  @Override
  protected String getXmlTagName() {
    return "group";
  }
  
}
