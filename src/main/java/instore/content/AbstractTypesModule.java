/*
 * Lets a subclass register content classes with Guice as a map from NodeTypeName to class. The
 * final configure wraps the module's binder in a NodeTypeBinder and hands it to configureTypes,
 * where each bindType call resolves the class's name and adds one map entry. Names are resolved in
 * a fixed order: a non-empty ContentType annotation name, then a static NodeTypeName field
 * TYPE_NAME, then a static String field CTYPE, then the simple class name.
 */
package instore.content;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;

import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTypesModule extends AbstractModule {
  private static final Logger LOG = LoggerFactory.getLogger(AbstractTypesModule.class);

  @Override
  protected final void configure() {
    // Being final, this makes every subclass register through the binder; each module calls
    // newMapBinder with the same key and value types, so Guice merges their entries into one map.
    NodeTypeBinder nodeTypeBinder = new NodeTypeBinder(binder());
    configureTypes(nodeTypeBinder);
  }

  protected abstract void configureTypes(NodeTypeBinder nodeTypeBinder);
  
  /**
   * Binder used to bind NodeType names to classes.
   */
  protected static class NodeTypeBinder {
    private final MapBinder<NodeTypeName, Class<? extends Properties>> mapBinder;
    
    /**
     * Private, so only the enclosing module can create one and hand it to configureTypes.
     */
    private NodeTypeBinder(Binder binder) {
      this.mapBinder = MapBinder.newMapBinder(binder,
          new TypeLiteral<NodeTypeName>() {},
          new TypeLiteral<Class<? extends Properties>>() {});
    }
    
    public final void bindType(Class<? extends Properties> nodeTypeClass) {
      NodeTypeName nodeTypeName = getNodeTypeName(nodeTypeClass);
      // Two classes that resolve to the same name give a duplicate map key, which Guice's
      // MapBinder rejects unless duplicates are permitted.
      mapBinder.addBinding(nodeTypeName).toInstance(nodeTypeClass);
    }
    
  }

  private static final NodeTypeName getNodeTypeName(Class<? extends Properties> nodeTypeClass) {
    LOG.info("Looking up NodeTypeName for class {}", nodeTypeClass);

    ContentType ctype = nodeTypeClass.getAnnotation(ContentType.class);
    if (ctype != null) {
      LOG.info("ContentType annotation found on {}", nodeTypeClass);
      String nameString = ctype.name();
      if (nameString != null && !nameString.isEmpty()) {
        LOG.info("NodeTypeName from ContentType annotation for {}: {}", nodeTypeClass, nameString);
        return NodeTypeName.fromString(nameString);
      }
      else {
        LOG.info("No name attribute in ContentType annotation for {}", nodeTypeClass);
      }
    }
    
    LOG.info("Attempting to load NodeTypeName from field public static NodeTypeName TYPE_NAME in class {}.", nodeTypeClass);
    try {
      // getDeclaredField looks only at the class itself, so a field inherited from a superclass is
      // not found and the lookup moves on.
      Field nodeTypeField = nodeTypeClass.getDeclaredField("TYPE_NAME");
      boolean isNodeTypeName = NodeTypeName.class.isAssignableFrom(nodeTypeField.getType());
      boolean isStatic = Modifier.isStatic(nodeTypeField.getModifiers());
      if (isNodeTypeName && isStatic) {
        // A field this class may not access makes get throw; the exception is caught below, logged
        // as a warning, and the lookup falls through to CTYPE.
        NodeTypeName nodeTypeName = (NodeTypeName) nodeTypeField.get(null);
        LOG.info("NodeTypeName from TYPE_NAME static field for {}: {}", nodeTypeClass, nodeTypeName);
        return nodeTypeName;
      }
    } catch (Exception e) {
      LOG.warn("Failed to read field public static NodeTypeName TYPE_NAME in class {}: {}", nodeTypeClass, e.getMessage());
    }

    LOG.info("Attempting to load NodeTypeName from field public static String CTYPE in class {}", nodeTypeClass);
    try {
      Field nodeTypeField = nodeTypeClass.getDeclaredField("CTYPE");
      boolean isString = String.class.equals(nodeTypeField.getType());
      boolean isStatic = Modifier.isStatic(nodeTypeField.getModifiers());
      if (isString && isStatic) {
        String nameString = (String) nodeTypeField.get(null);
        LOG.info("NodeTypeName from CTYPE static field for {}: {}", nodeTypeClass, nameString);
        return NodeTypeName.fromString(nameString);
      }
    } catch (Exception e) {
      LOG.warn("Failed to read field public static String CTYPE in class {}: {}", nodeTypeClass, e.getMessage());
    }
    
    // Last resort; for example a class Article with no annotation name and neither field is bound
    // under the name Article.
    String nameString = nodeTypeClass.getSimpleName();
    LOG.info("Falling back to simple class name for {}: {}", nodeTypeClass, nameString);
    return NodeTypeName.fromString(nameString);
  }
}
