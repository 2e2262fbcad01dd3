/*
 * Tests the messages and fields of the repository's exceptions, and how PermissionException
 * composes its message from the permission, the user and an optional text.
 */
package instore.content;

import static org.junit.Assert.*;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.io.IOException;

import org.junit.Test;

public class ExceptionsTest {

    @Test
    public void repositoryExceptionsSayWhatWentWrong() {
        NodeAlreadyExistsException exists = new NodeAlreadyExistsException(new NodePath("/a"), new NodeName("b"));
        assertTrue(exists instanceof RepositoryException);
        // The message is built from the name and the parent path.
        assertEquals("A node named b already exists in /a", exists.getMessage());
        assertEquals(new NodePath("/a"), exists.getParentPath());
        assertEquals("Content type Gone does not exist", new NoSuchTypeException(new NodeTypeName("Gone")).getMessage());
        assertEquals("Property p not found in type T", new NoSuchPropertyException(new NodeTypeName("T"), new PropertyName("p")).getMessage());
        IOException cause = new IOException("disk");
        assertSame(cause, new RepositoryException(cause).getCause());
        assertEquals("m", new RepositoryException("m", cause).getMessage());
        ValueConversionException conversion = new ValueConversionException(Value.Type.STRING, Value.Type.DATE);
        // The message is one fixed constant whatever the source and target types.
        assertEquals(ValueConversionException.MESSAGE, conversion.getMessage());
        assertEquals(Value.Type.DATE, conversion.getTargetType());
    }

    @Test
    public void permissionMessageNamesPermissionAndUserWhenBothAreSet() {
        // With both permission and user set, " [Permission: write, User: bob] " is appended,
        // trailing space included.
        assertEquals("denied [Permission: write, User: bob] ", new PermissionException("write", "bob", "denied").getMessage());
        assertEquals("denied", new PermissionException("denied").getMessage());
        assertNull(new PermissionException().getMessage());
        // Without a message text, the literal null comes first.
        assertEquals("null [Permission: write, User: bob] ", new PermissionException("write", "bob").getMessage());
        PermissionException withCause = new PermissionException("no", new IllegalStateException());
        assertTrue(withCause.getCause() instanceof IllegalStateException);
    }
}
