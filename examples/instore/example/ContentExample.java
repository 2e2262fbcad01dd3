/*
 * Wires the library with Guice from the core-types module and the memory module, then runs one
 * end-to-end pass over the repository it provides. It prints the registered type map, applies a
 * single batch of node creations and property writes, and reads a Display back in the same locale.
 * It then turns a node id into a path through DefaultConversions and caches a message bundle in
 * BundlesMap before asking it for messages. The repository, value factory, conversions and bundle
 * map all come from one injector, so they share its bindings.
 */
package instore.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import instore.content.DefaultConversions;
import instore.content.Node;
import instore.content.Properties;
import instore.content.Repository;
import instore.content.Value;
import instore.content.ValueFactory;
import instore.content.actions.Action;
import instore.content.actions.CreateNode;
import instore.content.actions.DefaultActionProcessor;
import instore.content.actions.SetProperties;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.readers.TypedElementReader;
import instore.content.types.BundlesMap;
import instore.content.types.CoreTypesModule;
import instore.content.types.Display;
import instore.content.types.MessageBundle;
import instore.memory.MemoryModule;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What a caller of the library does: wires it with Guice, applies actions to a repository, reads
 * typed properties back, converts a value and asks a message bundle. The repository here is the
 * in-memory stand-in from stubs/.
 */
public class ContentExample {

    public static void main(String[] args) {
        Injector injector = Guice.createInjector(new CoreTypesModule(), new MemoryModule());
        // The anonymous TypeLiteral subclass keeps the full generic map type, so Guice finds the
        // binding for exactly Map<NodeTypeName, Class<? extends Properties>>; a raw Map key would
        // not match it.
        Map<NodeTypeName, Class<? extends Properties>> types = injector.getInstance(
                Key.get(new TypeLiteral<Map<NodeTypeName, Class<? extends Properties>>>() {}));
        System.out.println("Registered types: " + types.keySet());

        Repository repository = injector.getInstance(Repository.class);
        ValueFactory values = injector.getInstance(ValueFactory.class);
        // The same working locale is used for the SetProperties actions and for getProperties
        // below, so the label written in the batch is the one read back.
        Locale locale = repository.getWorkingLocale();
        NodePath site = new NodePath("/site");
        NodePath messages = new NodePath("/site/messages");

        // The list creates /site under the root before news and messages under it, and messages
        // before welcome; both SetProperties actions come after the nodes they target.
        List<Action> batch = Arrays.asList(
                new CreateNode(new NodePath("/"), new NodeName("site"), Display.TYPE_NAME, null),
                new CreateNode(site, new NodeName("news"), Display.TYPE_NAME, null),
                new CreateNode(site, new NodeName("messages"), MessageBundle.TYPE_NAME, null),
                new CreateNode(messages, new NodeName("welcome"), Display.TYPE_NAME, null),
                setDisplay(values, site.append("news").build(), locale, "News", true),
                setDisplay(values, messages.append("welcome").build(), locale, "Welcome to the site", true));
        // Prints one line for each node that process returns.
        for (Node node : new DefaultActionProcessor(repository).process(batch))
            System.out.println("Applied to " + node.getPath());

        Display news = repository.getNode(new NodePath("/site/news")).getProperties(Display.class, locale);
        System.out.println("Label of /site/news: " + news.getLabel() + ", active: " + news.isActiveSet());

        DefaultConversions conversions = injector.getInstance(DefaultConversions.class);
        // The node id is wrapped as a Value so it can be converted. The DefaultConversions taken
        // from the injector can resolve an id to a node, which the path conversion needs.
        Value id = values.create(news.getNode().getId());
        // read(0, ...) takes the first element of the converted PATH value.
        System.out.println("Node id " + id + " as a path: " + conversions.convert(id, Value.Type.PATH).read(0, new TypedElementReader.PATH()));

        BundlesMap bundles = injector.getInstance(BundlesMap.class);
        MessageBundle bundle = repository.getNode(messages).getProperties(MessageBundle.class, locale);
        bundle.loadMessages();
        bundles.addBundle(messages, locale, bundle);
        MessageBundle cached = bundles.getBundle(messages, locale);
        System.out.println("Message welcome: " + cached.getMessage("welcome", "Hello"));
        System.out.println("Message goodbye: " + cached.getMessage("goodbye", "See you soon"));
        // No action in the batch creates a goodbye node. This line reports it as created after
        // getMessage was asked for the goodbye key with a default.
        System.out.println("Created " + repository.getNode(new NodePath("/site/messages/goodbye")).getPath());
    }

    /**
     * Builds one SetProperties action for a Display at the path and locale. The LinkedHashMap
     * keeps the label before the active flag in insertion order.
     */
    private static Action setDisplay(ValueFactory values, NodePath path, Locale locale, String label, boolean active) {
        Map<PropertyName, Value> properties = new LinkedHashMap<PropertyName, Value>();
        properties.put(Display.P_LABEL, values.create(label));
        properties.put(Display.P_ACTIVE, values.create(active));
        return new SetProperties(path, Display.TYPE_NAME, locale, properties);
    }
}
