package instore.acl;

import java.util.Objects;

/**
 * One entry of a GroupAccessSet: a group name and a permission. Equal entries have both equal, so
 * a set holds each pair once.
 */
public class GroupAccess {
  /**
   * Both fields feed equals and hashCode. Changing either after the entry is in a hash set leaves
   * it under the old hash.
   */
  private String groupname;
  private String permission;

  public String getGroupname() {
    return groupname;
  }

  public void setGroupname(String groupname) {
    this.groupname = groupname;
  }

  public String getPermission() {
    return permission;
  }

  public void setPermission(String permission) {
    this.permission = permission;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof GroupAccess))
      return false;
    GroupAccess that = (GroupAccess) other;
    // Objects.equals lets two null names or permissions count as equal.
    return Objects.equals(groupname, that.groupname) && Objects.equals(permission, that.permission);
  }

  @Override
  public int hashCode() {
    return Objects.hash(groupname, permission);
  }
}
