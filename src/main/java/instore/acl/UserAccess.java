package instore.acl;

import java.util.Objects;

/**
 * One entry of a UserAccessSet: a user name and a permission. Equal entries have both equal, so
 * a set holds each pair once.
 */
public class UserAccess {
  /**
   * Both fields feed equals and hashCode. Changing either after the entry is in a hash set leaves
   * it under the old hash.
   */
  private String username;
  private String permission;

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPermission() {
    return permission;
  }

  public void setPermission(String permission) {
    this.permission = permission;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof UserAccess))
      return false;
    UserAccess that = (UserAccess) other;
    // Objects.equals lets two null names or permissions count as equal.
    return Objects.equals(username, that.username) && Objects.equals(permission, that.permission);
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, permission);
  }
}
