/*
 * Tests that SerializableValue survives Java serialization. Path values come back without a
 * repository; reference values are turned back into the same node through the repository passed to
 * toValue.
 */
package instore.content;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.readers.TypedElementReader;
import instore.content.types.CoreTypesModule;
import instore.content.types.Display;
import instore.memory.MemoryModule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class SerializableValueTest {

    /**
     * Writes the value to an in-memory buffer and reads a new object back from those bytes.
     */
    static SerializableValue roundTrip(SerializableValue value) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
            out.writeObject(value);
        }
        return (SerializableValue) new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray())).readObject();
    }

    @Test
    public void pathValueSurvivesSerialization() throws Exception {
        Value paths = new DefaultValueFactory().create(new NodePath[] { new NodePath("/a"), new NodePath("/a/b") });
        // Paths need no lookup, so toValue gets null.
        assertEquals(paths, roundTrip(new SerializableValue(paths)).toValue(null));
    }

    @Test
    public void referenceIsRestoredThroughTheRepository() throws Exception {
        Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);
        Node news = repository.getRootNode().createNode(new NodeName("news"), Display.TYPE_NAME, null);
        // The restored reference is resolved through the repository to the very node instance.
        Value restored = roundTrip(new SerializableValue(new DefaultValueFactory().create(new Node[] { news }))).toValue(repository);
        assertEquals(Value.Type.REFERENCE, restored.getType());
        assertSame(news, restored.read(0, new TypedElementReader.REFERENCE()));
    }
}
