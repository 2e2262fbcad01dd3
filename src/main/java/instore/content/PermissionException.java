/*
 * Exception for a refused permission that can carry the permission and user strings next to the
 * usual message and cause. Each constructor sets a different subset of these. getMessage adds
 * permission and user to the base message, but only when both are set.
 */
package instore.content;

public class PermissionException extends RepositoryException {

    public static final String CVS_ID = "$Id: PermissionException.java,v 1.1 2005/10/07 13:07:16 devuser Exp $";

    private String permission;
    private String user;

    public PermissionException() {
    }

    public PermissionException(Throwable cause) {
        super(cause);
    }

    public PermissionException(String message) {
        super(message);
    }

    public PermissionException(String message, Throwable cause) {
        super(message, cause);
    }

    public PermissionException(String permission, String user) {
        this.permission = permission;
        this.user = user;
    }

    public PermissionException(String permission, String user, Throwable cause) {
        super(cause);
        this.permission = permission;
        this.user = user;
    }

    public PermissionException(String permission, String user, String message) {
        super(message);
        this.permission = permission;
        this.user = user;
    }

    public PermissionException(String permission, String user, String message, Throwable cause) {
        super(message, cause);
        this.permission = permission;
        this.user = user;
    }

    public String getPermission() {
        return this.permission;
    }

    public String getUser() {
        return this.user;
    }

    @Override()
    public String getMessage() {
        String message = super.getMessage();
        // Both must be non-null; with only one of them set, the base message comes back unchanged.
        // For example, message "denied" with permission "write" and user "u1" gives "denied
        // [Permission: write, User: u1] ", trailing space included.
        if (this.permission != null && this.user != null) {
            message += " [Permission: " + this.permission + ", User: " + this.user + "] ";
        }
        return message;
    }

}
