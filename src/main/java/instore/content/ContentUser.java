/*
 * Describes a content user's name, preferred locales and roles, with a role membership check.
 */
package instore.content;

import java.util.Locale;

public interface ContentUser {
  String getName();
  Locale[] getLocales();
  void setLocales(Locale[] locales);
  String[] getRoles();
  void setRoles(String[] roles);
  boolean isUserInRole(String role);
}
