package instore.content;

import static org.junit.Assert.*;

import instore.content.name.NodePath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class SerializableValueTest {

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
        assertEquals(paths, roundTrip(new SerializableValue(paths)).toValue(null));
    }
}
