/*
 * Parses slash-separated text into an immutable list of NodeName elements, with "/" as the empty
 * root path, and renders it back the same way. Derived paths are made through BuilderImpl, which
 * collects names, strings or whole paths and hands them to the private copying constructor in
 * build. Equality, hashing and the prefix tests isBelow and isAbove all compare element lists.
 */
package instore.content.name;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NodePath implements Serializable, Iterable<NodeName> {

    private static final long serialVersionUID = -4945601678078691472L;

    private final List<NodeName> elements;

    public static final String ROOT_PATH = "/";

    public static final Pattern ELEMENT_PATTERN = Pattern.compile("/(" + NodeName.NAME_REGEXP + ")");

    /**
     * Each "/name" match must begin exactly where the previous one ended, and the last match must
     * reach the end of the text. So "/a/b" gives [a, b], while "a/b", "/a//b" and "/a/" throw. An
     * empty string finds no match and yields the root path.
     */
    public NodePath(final String path) throws NodePathFormatException {
        List<NodeName> names = new ArrayList<NodeName>();
        if (!ROOT_PATH.equals(path)) {
            int offset = 0;
            Matcher element = ELEMENT_PATTERN.matcher(path);
            while (element.find()) {
                if (element.start() != offset)
                    throw new NodePathFormatException(path);
                offset = element.end();
                names.add(new NodeName(element.group(1)));
            }
            if (offset < path.length())
                throw new NodePathFormatException(path);
        }
        this.elements = Collections.unmodifiableList(names);
    }

    /**
     * Copies the list, which matters because build clears the builder's list right after this
     * call.
     */
    private NodePath(final List<NodeName> elements) {
        this.elements = Collections.unmodifiableList(new ArrayList<NodeName>(elements));
    }

    public NodeName[] toArray() {
        return elements.toArray(new NodeName[elements.size()]);
    }

    @Override
    public Iterator<NodeName> iterator() {
        return this.elements.iterator();
    }

    public int length() {
        return this.elements.size();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (elements.isEmpty())
            builder.append(ROOT_PATH);
        else
            for (NodeName name : elements)
                builder.append(ROOT_PATH).append(name.toString());
        return builder.toString();
    }

    /**
     * The root has no parent and returns null; a one-element path returns the root.
     */
    public NodePath parentPath() {
        if (elements.isEmpty())
            return null;
        return new NodePath(elements.subList(0, elements.size() - 1));
    }

    /**
     * A positive i keeps the first i elements, or all of them when i is at least the length. A
     * negative i drops -i elements from the end, so /a/b/c gives /a/b with -1 and the root with -3
     * or less. Zero gives the root. The returned builder can be extended before build.
     */
    public NodePathBuilder subpath(final int i) {
        BuilderImpl b = new BuilderImpl();
        if (i > 0)
            if (i >= elements.size())
                b.path(this);
            else
                b.names(elements.subList(0, i));
        else if (i < 0) {
            // a negative count drops that many trailing elements
            int end = elements.size() + i;
            if (end > 0)
                b.names(elements.subList(0, end));
        }
        return b;
    }

    /**
     * True only when that is strictly shorter and a prefix of this path: /a/b is below /a and
     * below the root, but /a is not below /a.
     */
    public boolean isBelow(final NodePath that) {
        int L = that.elements.size();
        if (L < elements.size()) {
            for (int index = 0; index < L; index++) {
                NodeName thisName = elements.get(index);
                NodeName thatName = that.elements.get(index);
                if (!thisName.equals(thatName))
                    return false;
            }
            return true;
        } else
            return false;
    }

    public boolean isAbove(final NodePath that) {
        return that.isBelow(this);
    }

    /**
     * The root has no elements, so get(-1) throws IndexOutOfBoundsException.
     */
    public NodeName last() {
        return elements.get(elements.size() - 1);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (obj instanceof NodePath)
            return elements.equals(((NodePath) obj).elements);
        else
            return false;
    }

    public static NodePathBuilder root() {
        return new BuilderImpl();
    }

    /**
     * Mutable accumulator; build turns its contents into a path and empties it, so the same
     * builder then starts again from the root.
     */
    static class BuilderImpl implements NodePathBuilder {

        private List<NodeName> elements;

        BuilderImpl() {
            elements = new ArrayList<NodeName>(7);
        }

        @Override
        public NodePathBuilder element(final NodeName name) {
            elements.add(name);
            return this;
        }

        @Override
        public NodePathBuilder element(final String name) throws NodeNameFormatException {
            return element(new NodeName(name));
        }

        @Override
        public NodePathBuilder names(final Collection<NodeName> names) {
            elements.addAll(names);
            return this;
        }

        @Override
        public NodePathBuilder names(final Iterable<NodeName> names) {
            for (NodeName name : names)
                element(name);
            return this;
        }

        @Override
        public NodePathBuilder elements(final Iterable<String> names) throws NodeNameFormatException {
            for (String name : names)
                element(name);
            return this;
        }

        @Override
        public NodePathBuilder names(final NodeName... names) {
            for (NodeName name : names)
                element(name);
            return this;
        }

        @Override
        public NodePathBuilder path(final NodePath path) {
            // Appends the other path's elements after those already collected rather than
            // replacing them.
            elements.addAll(path.elements);
            return this;
        }

        @Override
        public NodePathBuilder path(final String path) throws NodePathFormatException {
            return path(new NodePath(path));
        }

        @Override
        public NodePath build() {
            NodePath np = new NodePath(elements);
            elements.clear();
            return np;
        }

    }// BuilderImpl

    /**
     * Any invalid string throws NodePathFormatException or NodeNameFormatException from the
     * constructor.
     */
    public static NodePath[] fromStrings(final String[] strings) {
        NodePath[] result = new NodePath[strings.length];
        for (int i = 0; i < strings.length; i++)
            result[i] = new NodePath(strings[i]);
        return result;
    }

    /**
     * Starts a new builder with this path's elements plus name; this path itself is not changed.
     */
    public NodePathBuilder append(NodeName name) {
        BuilderImpl builder = new BuilderImpl();
        builder.elements.addAll(elements);
        builder.elements.add(name);
        return builder;
    }

    public NodePathBuilder append(String name) {
        return builder().element(name);
    }

    public NodePathBuilder builder() {
        BuilderImpl builder = new BuilderImpl();
        builder.elements.addAll(elements);
        return builder;
    }

}// class NodePath
