/*
 * Checks the map from node type names to Properties classes that CoreTypesModule binds through
 * Guice, and that an extra AbstractTypesModule adds its bindings to the same map. Plain, which
 * declares no name field, is keyed by its simple class name, and binding AbstractImage beside the
 * core types makes injector creation fail.
 */
package instore.content.types;

import static org.junit.Assert.*;

import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import instore.content.AbstractTypesModule;
import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class CoreTypesModuleTest {

    /**
     * A TypeLiteral is needed because a plain Class key would lose the generic map type.
     */
    static final Key<Map<NodeTypeName, Class<? extends Properties>>> TYPES = Key.get(new TypeLiteral<Map<NodeTypeName, Class<? extends Properties>>>() {});

    /**
     * A minimal Properties subclass with only the three-argument constructor and no fields, used
     * to show a type keyed by its class name.
     */
    public static class Plain extends Properties {
        public Plain(Node node, PropertyMap properties, ValueFactory factory) {
            super(node, properties, factory);
        }
    }

    @Test
    public void bindsTheCoreTypesByName() {
        Map<NodeTypeName, Class<? extends Properties>> types = Guice.createInjector(new CoreTypesModule()).getInstance(TYPES);
        // Nine core types are bound; four are checked by class and five more only by name.
        assertEquals(9, types.size());
        assertEquals(AuditProperties.class, types.get(new NodeTypeName("Audit")));
        assertEquals(Activation.class, types.get(new NodeTypeName("Activation")));
        assertEquals(Image.class, types.get(new NodeTypeName("Image")));
        assertEquals(XImage.class, types.get(new NodeTypeName("XImage")));
        assertTrue(types.keySet().containsAll(Arrays.asList(new NodeTypeName("Display"), new NodeTypeName("NodeLink"),
                new NodeTypeName("XFile"), new NodeTypeName("LocalResource"), new NodeTypeName("RemoteResource"))));
    }

    @Test
    public void namesComeFromFieldsThenTheClassAndModulesMerge() {
        Injector injector = Guice.createInjector(new CoreTypesModule(), new AbstractTypesModule() {
            @Override
            protected void configureTypes(NodeTypeBinder binder) {
                binder.bindType(PropertyDefinition.class);
                binder.bindType(Script.class);
                binder.bindType(Plain.class);
            }
        });
        Map<NodeTypeName, Class<? extends Properties>> types = injector.getInstance(TYPES);
        // The three types from the second module join the nine core types in one map, giving
        // twelve.
        assertEquals(12, types.size());
        assertEquals(PropertyDefinition.class, types.get(new NodeTypeName("PropertyDefinition")));
        assertEquals(Script.class, types.get(new NodeTypeName("Script")));
        assertEquals(Plain.class, types.get(new NodeTypeName("Plain")));
    }

    @Test(expected = CreationException.class)
    public void twoClassesOfOneNameCollide() {
        // The failure comes from createInjector itself, so the expected CreationException is the
        // whole assertion.
        Guice.createInjector(new CoreTypesModule(), new AbstractTypesModule() {
            @Override
            protected void configureTypes(NodeTypeBinder binder) {
                binder.bindType(AbstractImage.class);
            }
        });
    }
}
