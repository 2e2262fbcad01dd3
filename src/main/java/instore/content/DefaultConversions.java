/*
 * Converts stored values from one value type to another, with one ValueConverter per target type
 * except MAP. Each converter's read overloads handle one source kind: they copy, format, parse,
 * look the value up in the repository, or throw ValueConversionException when the pair has no
 * meaning. The toX methods run a converter over a whole Value at once and return an array of the
 * target type. The two convert methods instead wrap a Value or ValueElement in a view that
 * converts only when it is read. Conversions that involve node ids, paths or type names go through
 * the injected Repository, which the converters read when they are called.
 */
package instore.content;

import com.google.inject.Inject;

import instore.content.name.NodeName;
import instore.content.name.NodeNameFormatException;
import instore.content.name.NodePath;
import instore.content.name.NodePathFormatException;
import instore.content.name.NodeTypeName;
import instore.content.types.ContentType;
import instore.content.util.LocaleParser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Every converter is an anonymous inner class held in an instance field, so each one can reach the
 * repository of its enclosing object. No converter keeps state between calls.
 */
public  class  DefaultConversions implements ValueConversions {
    /**
     * Dates as text: ISO 8601 with milliseconds and the zone offset, e.g.
     * 2024-05-01T13:45:00.000+0200.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /**
     * Read by the reference, path and name converters. Their Long, Double and NodePath lookups
     * check it for null and throw ValueConversionException with "Repository not set" instead of
     * calling it.
     */
    protected Repository repository;

    /**
     * The field initializers that build the converters run before this body, but they only capture
     * the enclosing instance. They read repository when called, so the assignment order here does
     * not matter to them.
     */
    @Inject
    public DefaultConversions(Repository repository) { this.repository = repository;}

    /**
     * Anything that is present or positive becomes true. Null numbers and unrecognised strings
     * become false, and a null Boolean passes through unchanged. Dates, locales, references, files
     * and maps have no boolean form and throw.
     */
    private ValueConverter<Boolean> booleanConverter = new ValueConverter<Boolean>() {

        @Override
        protected Boolean[] init(int len) {
            return new Boolean[len];
        }

        public Boolean read(Boolean b) {
            return b;
        }

        public Boolean read(Long i) {
            // Only values strictly above zero count as true: 3 gives true, while 0, -3 and null
            // give false.
            return i != null && i > 0;
        }

        public Boolean read(Double d) {
            // The same positive-only rule as the long case: 0.5 gives true, and 0.0, -0.1 and null
            // give false. NaN also gives false, because NaN > 0.0 is false.
            return d != null && d > 0.0;
        }

        public Boolean read(String s) {
            // The match ignores case, so "TRUE", "Yes" and "ON" give true, and "1", "y" or "" give
            // false. A null s gives false, because equalsIgnoreCase(null) returns false.
            return "true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s) || "on".equalsIgnoreCase(s);
        }

        public Boolean read(NodePath p) {
            return p != null;
        }

        public Boolean read(NodeName n) {
            return n != null;
        }

        public Boolean read(Date t) {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.BOOLEAN);
        }

        public Boolean read(Locale l) {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.BOOLEAN);
        }

        public Boolean read(Node r) {
            throw new ValueConversionException(Value.Type.REFERENCE, Value.Type.BOOLEAN);
        }

        public Boolean read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.BOOLEAN);
        }

        public Boolean read(FileHandle xf) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.BOOLEAN);
        }

        public Boolean read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.BOOLEAN);
        }
    };

    /**
     * Null inputs give null, with two exceptions: a null Boolean gives "false", and a map gives
     * null even when it is present. Files throw, but file handles give their URI.
     */
    private ValueConverter<String> stringConverter = new ValueConverter<String>() {
        @Override
        protected String[] init(int len) {
            return new String[len];
        }

        public String read(Boolean b) {
            // A null Boolean is written as "false", not null, which matches the boolean
            // converter's handling of a null Long.
            return b != null && b ? "true" : "false";
        }

        public String read(Long i) {
            return i != null ? Long.toString(i.longValue()) : null;
        }

        public String read(Double d) {
            return d != null ? d.toString() : null;
        }

        public String read(String s) {
            return s;
        }

        public String read(NodeName n) {
            return n != null ? n.toString() : null;
        }

        public String read(NodePath p) {
            return p != null ? p.toString() : null;
        }

        public String read(Date t) {
            // Formatted in the JVM default zone, so the offset in the text depends on the host.
            // For example, 13:45 UTC on a UTC+2 host becomes ...T15:45:00.000+0200. The date
            // converter's read(String) parses this text back to the same instant, to the
            // millisecond.
            return t != null ? DATE_FORMAT.format(t.toInstant().atZone(ZoneId.systemDefault())) : null;
        }

        public String read(Locale l) {
            return l != null ? l.toString() : null;
        }

        public String read(Node n) {
            // A node is written as the text of its path, which refConverter.read(String) can
            // resolve again.
            return n != null ? n.getPath().toString() : null;
        }

        public String read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.STRING);
        }

        public String read(FileHandle xf) {
            return xf != null ? xf.getUri().toString() : null;
        }

        public String read(Map<String, Value> m) {
            return null;
        }
    };

    /**
     * Integral reads. Booleans become 1 or 0, with null as 0. Doubles are truncated, strings are
     * parsed as decimal, dates become epoch milliseconds, nodes become their id and file handles
     * their size. Names, paths, locales, files and maps throw.
     */
    private ValueConverter<Long> longConverter = new ValueConverter<Long>() {

        @Override
        protected Long[] init(int len) {
            return new Long[len];
        }

        public Long read(Boolean b) throws ValueConversionException {
            return b != null && b ? 1L : 0L;
        }

        public Long read(Double d) throws ValueConversionException {
            // longValue truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2. Under Java's
            // narrowing rules NaN becomes 0, and values beyond the long range clamp to
            // Long.MAX_VALUE or Long.MIN_VALUE.
            return d != null ? d.longValue() : null;
        }

        public Long read(String s) throws ValueConversionException {
            try {
                // parseLong takes an optional sign and decimal digits only. "1.5", "1e3" and " 12"
                // raise NumberFormatException, which is rethrown with the STRING to LONG pair and
                // the original cause.
                return s != null ? Long.parseLong(s) : null;
            } catch (NumberFormatException nfe) {
                throw new ValueConversionException(Value.Type.STRING, Value.Type.LONG, nfe);
            }
        }

        public Long read(NodeName n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.NAME, Value.Type.LONG);
        }

        public Long read(NodePath n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.PATH, Value.Type.LONG);
        }

        public Long read(Locale l) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.LONG);
        }

        public Long read(Date t) throws ValueConversionException {
            // Milliseconds since the epoch. The date converter's read(Long) turns this number back
            // into the same Date.
            return t != null ? t.getTime() : null;
        }

        public Long read(Node n) throws ValueConversionException {
            // The node's id becomes the number, so refConverter.read(Long) can look the node up
            // again.
            return n != null ? n.getId().longValue() : null;
        }

        public Long read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.LONG);
        }

        public Long read(FileHandle xf) {
            // The numeric form of a file handle is its size, as reported by getSize.
            return xf != null ? xf.getSize() : null;
        }

        public Long read(Long l) {
            return l;
        }

        public Long read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.LONG);
        }
    };

    /**
     * Follows the long converter case by case, but keeps fractional digits and uses floating-point
     * parsing.
     */
    private ValueConverter<Double> doubleConverter = new ValueConverter<Double>() {

        @Override
        protected Double[] init(int len) {
            return new Double[len];
        }

        public Double read(Boolean b) throws ValueConversionException {
            return b != null && b ? 1.0 : 0.0;
        }

        public Double read(Long i) throws ValueConversionException {
            return i != null ? i.doubleValue() : null;
        }

        public Double read(String s) throws ValueConversionException {
            try {
                // Unlike parseLong, parseDouble trims surrounding whitespace and accepts exponents
                // and the words NaN and Infinity, so " 1e3 " gives 1000.0. Any other text is
                // rethrown as a STRING to DOUBLE conversion error.
                return s != null ? Double.parseDouble(s) : null;
            } catch (NumberFormatException nfe) {
                throw new ValueConversionException(Value.Type.STRING, Value.Type.DOUBLE, nfe);
            }
        }

        public Double read(NodeName n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.NAME, Value.Type.DOUBLE);
        }

        public Double read(NodePath n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.PATH, Value.Type.DOUBLE);
        }

        public Double read(Date date) throws ValueConversionException {
            // Epoch milliseconds as a double. This is exact for magnitudes up to 2^53, which
            // covers any realistic date.
            return date != null ? (double) date.getTime() : null;
        }

        public Double read(Locale l) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.DOUBLE);
        }

        public Double read(Node r) throws ValueConversionException {
            // The node id as a double. refConverter.read(Double) truncates it back to a long id
            // for the lookup.
            return r == null ? null : (double) r.getId();
        }

        public Double read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.DOUBLE);
        }

        public Double read(FileHandle xf) {
            // The handle's size, widened to a double.
            return xf != null ? (double) xf.getSize() : null;
        }

        public Double read(Double d) {
            return d;
        }

        public Double read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.DOUBLE);
        }
    };

    /**
     * Numbers are treated as epoch milliseconds, and strings must match DATE_FORMAT. Booleans,
     * names, paths, locales, references, files, file handles and maps throw.
     */
    private ValueConverter<Date> dateConverter = new ValueConverter<Date>() {

        @Override
        protected Date[] init(int len) {
            return new Date[len];
        }

        public Date read(Boolean b) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.DATE);
        }

        public Date read(Long i) throws ValueConversionException {
            // The inverse of longConverter.read(Date): 0 gives the epoch instant.
            return i != null ? new Date(i.longValue()) : null;
        }

        public Date read(Double d) throws ValueConversionException {
            // The fraction is dropped before the Date is built, so 1500.7 gives 1500 ms after the
            // epoch.
            return d != null ? new Date(d.longValue()) : null;
        }

        /**
         * Reads a date in DATE_FORMAT, the form the string converter writes.
         */
        public Date read(String s) throws ValueConversionException {
            try {
                // Parsing needs every field of the pattern. Text without milliseconds, such as
                // 2024-05-01T13:45:00+0200, fails with DateTimeParseException, which is rethrown
                // as a STRING to DATE conversion error. The parsed offset fixes the instant, and
                // the zone is not kept in the Date.
                return s != null ? Date.from(OffsetDateTime.parse(s, DATE_FORMAT).toInstant()) : null;
            } catch (DateTimeParseException dtpe) {
                throw new ValueConversionException(Value.Type.STRING, Value.Type.DATE, dtpe);
            }
        }

        public Date read(NodeName n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.NAME, Value.Type.DATE);
        }

        public Date read(NodePath n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.PATH, Value.Type.DATE);
        }

        public Date read(Locale locale) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.DATE);
        }

        public Date read(Node r) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.REFERENCE, Value.Type.DATE);
        }

        public Date read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.DATE);
        }

        public Date read(FileHandle xf) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.DATE);
        }

        public Date read(Date t) {
            return t;
        }

        public Date read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.DATE);
        }
    };

    /**
     * Only strings and names can become locales, and both go through LocaleParser with null as the
     * second argument. Every other source type throws.
     */
    private ValueConverter<Locale> localeConverter = new ValueConverter<Locale>() {

        @Override
        protected Locale[] init(int len) {
            return new Locale[len];
        }

        public Locale read(Locale l) {
            return l;
        }

        public Locale read(String s) {
            // The null check happens here, so LocaleParser is never called with null text.
            if (s == null) {
                return null;
            }
            return LocaleParser.parse(s, null);
        }

        public Locale read(NodeName n) throws ValueConversionException {
            // A name is parsed through its text form, exactly as a string would be.
            return n != null ? LocaleParser.parse(n.toString(), null) : null;
        }

        public Locale read(NodePath n) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.PATH, Value.Type.LOCALE);
        }

        public Locale read(Boolean b) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.LOCALE);
        }

        public Locale read(Long i) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.LONG, Value.Type.LOCALE);
        }

        public Locale read(Double d) {
            throw new ValueConversionException(Value.Type.DOUBLE, Value.Type.LOCALE);
        }

        public Locale read(Date t) {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.LOCALE);
        }

        public Locale read(Node r) {
            throw new ValueConversionException(Value.Type.REFERENCE, Value.Type.LOCALE);
        }

        public Locale read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.LOCALE);
        }

        public Locale read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.LOCALE);
        }

        public Locale read(FileHandle f) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.LOCALE);
        }
    };

    /**
     * Resolves values to nodes through the repository. Numbers are node ids, strings and paths are
     * node paths, and type names stand for the node of their content type.
     */
    private ValueConverter<Node> refConverter = new ValueConverter<Node>() {

        @Override
        protected Node[] init(int len) {
            return new Node[len];
        }

        public Node read(Boolean b) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.REFERENCE);
        }

        public Node read(Long i) throws ValueConversionException {
            if (repository == null) {
                // The repository check comes before the null check on i. A null id therefore still
                // throws when no repository is set, whereas pathConverter.read(Long) returns null
                // in that case.
                throw new ValueConversionException(Value.Type.LONG, Value.Type.REFERENCE, "Repository not set");
            }
            return i != null ? repository.getNode(i) : null;
        }

        public Node read(Double d) throws ValueConversionException {
            if (repository == null) {
                throw new ValueConversionException(Value.Type.DOUBLE, Value.Type.REFERENCE, "Repository not set");
            }
            // The double id is truncated before the lookup, so 12.9 looks up node 12.
            return d != null ? repository.getNode(d.longValue()) : null;
        }

        public Node read(String s) throws ValueConversionException {
            try {
                // The text is parsed into a NodePath and resolved by read(NodePath). A malformed
                // path yields null instead of an exception, unlike pathConverter.read(String),
                // which throws.
                return s != null ? read(new NodePath(s)) : null;
            } catch (NodePathFormatException npfe) {
                return null;
            }
        }

        public Node read(NodePath p) {
            if (repository == null) {
                throw new ValueConversionException(Value.Type.PATH, Value.Type.REFERENCE, "Repository not set");
            }
            return p != null ? repository.getNode(p) : null;
        }

        public Node read(NodeName n) {
            if (n == null) {
                return null;
            }
            // Only a NodeTypeName resolves: the result is the node of the matching content type,
            // or null if the repository returns no type. A plain NodeName throws NAME to
            // REFERENCE.
            if (n instanceof NodeTypeName) {
                ContentType ct = repository.getContentType((NodeTypeName) n);
                return ct != null ? ct.getNode() : null;
            } else {
                throw new ValueConversionException(Value.Type.NAME, Value.Type.REFERENCE);
            }

        }

        public Node read(Locale l) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.REFERENCE);
        }

        public Node read(Date t) throws ValueConversionException {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.REFERENCE);
        }

        public Node read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.REFERENCE);
        }

        public Node read(FileHandle f) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.REFERENCE);
        }

        public Node read(Node r) {
            return r;
        }

        public Node read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.REFERENCE);
        }
    };

    /**
     * Every scalar becomes a File that holds the UTF-8 bytes of the value's text form. The typed
     * overloads build it through read(String) and then rename it after the source type, leaving
     * the STRING MIME type as it is. Only maps throw.
     */
    private ValueConverter<File> fileConverter = new ValueConverter<File>() {

        @Override
        protected File[] init(int len) {
            return new File[len];
        }

        public File read(File f) {
            return f;
        }

        public File read(String s) {
            if (s == null) {
                return null;
            }
            File f = new File();
            try {
                // UTF-8 is supported on every Java platform, so this checked exception cannot
                // occur. The AssertionError marks that branch as unreachable.
                f.setBytes(new ByteArrayInputStream(s.getBytes("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError("UTF-8");
            }
            f.setName(Value.Type.STRING.name());
            // The typed overloads below change only the name. For example, the LONG 42 becomes the
            // bytes "42", named LONG, still with type=STRING in its MIME type.
            f.setMimeType("application/x-qcms-value;type=STRING");
            return f;
        }

        public File read(NodePath p) {
            if (p == null) {
                return null;
            }
            // Stores the path's text, then renames the file from STRING to PATH.
            File f = read(p.toString());
            f.setName(Value.Type.PATH.name());
            return f;
        }

        public File read(NodeName n) {
            if (n == null) {
                return null;
            }
            File f = read(n.toString());
            f.setName(Value.Type.NAME.name());
            return f;
        }

        public File read(Boolean b) {
            // There is no null check here. A null Boolean becomes a File holding "false", the same
            // text the string converter gives.
            File f = read(b != null && b ? "true" : "false");
            f.setName(Value.Type.BOOLEAN.name());
            return f;
        }

        public File read(Long i) {
            if (i == null) {
                return null;
            }
            File f = read(i.toString());
            f.setName(Value.Type.LONG.name());
            return f;
        }

        public File read(Double d) {
            if (d == null) {
                return null;
            }
            File f = read(d.toString());
            f.setName(Value.Type.DOUBLE.name());
            return f;
        }

        public File read(Locale l) {
            if (l == null) {
                return null;
            }
            File f = read(l.toString());
            f.setName(Value.Type.LOCALE.name());
            return f;
        }

        public File read(Date t) {
            if (t == null) {
                return null;
            }
            // The date is stored as epoch milliseconds through read(Long), then renamed from LONG
            // to DATE. Date(0) becomes the bytes "0", not the DATE_FORMAT text the string
            // converter writes.
            File f = read(Long.valueOf(t.getTime()));
            f.setName(Value.Type.DATE.name());
            return f;
        }

        public File read(Node n) {
            if (n == null) {
                return null;
            }
            // A node is stored as its path text and named REFERENCE.
            File f = read(n.getPath().toString());
            f.setName(Value.Type.REFERENCE.name());
            return f;
        }

        public File read(FileHandle xf) {
            if (xf == null) {
                return null;
            }
            // The bytes come from the handle's toString. The name, MIME type and size are then
            // copied from the handle, so the size set is the handle's and may differ from the
            // length of the stored text.
            File f = read(xf.toString());
            f.setName(xf.getName());
            f.setMimeType(xf.getMimeType());
            f.setSize(xf.getSize());
            return f;
        }

        public File read(Map<String, Value> map) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.FILE);
        }
    };

    /**
     * Only an existing file handle passes through. Every other source type throws, because this
     * converter has no way to create a handle.
     */
    private ValueConverter<FileHandle> xfileConverter = new ValueConverter<FileHandle>() {

        @Override
        protected FileHandle[] init(int len) {
            return new FileHandle[len];
        }

        public FileHandle read(FileHandle xf) {
            return xf;
        }

        public FileHandle read(String s) {
            throw new ValueConversionException(Value.Type.STRING, Value.Type.XFILE);
        }

        public FileHandle read(NodePath p) {
            throw new ValueConversionException(Value.Type.PATH, Value.Type.XFILE);
        }

        public FileHandle read(NodeName n) {
            throw new ValueConversionException(Value.Type.NAME, Value.Type.XFILE);
        }

        public FileHandle read(Boolean b) {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.XFILE);
        }

        public FileHandle read(Long i) {
            throw new ValueConversionException(Value.Type.LONG, Value.Type.XFILE);
        }

        public FileHandle read(Double d) {
            throw new ValueConversionException(Value.Type.DOUBLE, Value.Type.XFILE);
        }

        public FileHandle read(Locale l) {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.XFILE);
        }

        public FileHandle read(Date t) {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.XFILE);
        }

        public FileHandle read(Node n) {
            throw new ValueConversionException(Value.Type.REFERENCE, Value.Type.XFILE);
        }

        public FileHandle read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.XFILE);
        }

        public FileHandle read(Map<String, Value> map) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.XFILE);
        }
    };
    /**
     * Ids resolve through the repository to the node's path, strings are parsed as paths, type
     * names give their type node's path, and nodes give their own path. Other sources throw.
     */
    private ValueConverter<NodePath> pathConverter = new ValueConverter<NodePath>() {
        @Override
        protected NodePath[] init(int len) {
            return new NodePath[len];
        }

        public NodePath read(Boolean b) {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.PATH);
        }

        public NodePath read(Long i) {
            // The null check comes before the repository check, so a null id gives null even with
            // no repository set.
            if (i == null) {
                return null;
            }
            if (repository == null) {
                throw new ValueConversionException(Value.Type.LONG, Value.Type.PATH, "Repository not set");
            }
            Node n = repository.getNode(i);
            // A missing node yields null rather than an error.
            return n != null ? n.getPath() : null;
        }

        public NodePath read(Double d) {
            if (d == null) {
                return null;
            }
            if (repository == null) {
                throw new ValueConversionException(Value.Type.DOUBLE, Value.Type.PATH, "Repository not set");
            }
            // The id is truncated first, so 7.9 looks up node 7.
            Node n = repository.getNode(d.longValue());
            return n != null ? n.getPath() : null;
        }

        public NodePath read(String s) {
            if (s == null) {
                return null;
            }
            try {
                // Unlike refConverter.read(String), a malformed path raises STRING to PATH here
                // instead of returning null.
                return new NodePath(s);
            } catch (NodePathFormatException e) {
                throw new ValueConversionException(Value.Type.STRING, Value.Type.PATH, e);
            }
        }

        public NodePath read(NodeName n) {
            if (n == null) {
                return null;
            }
            // Only type names resolve: the result is the path of the content type's node, or null
            // when the type is unknown. Other names throw with "Not a type name".
            if (n instanceof NodeTypeName) {
                ContentType ct = repository.getContentType((NodeTypeName) n);
                return ct != null ? ct.getNode().getPath() : null;
            } else {
                throw new ValueConversionException(Value.Type.NAME, Value.Type.PATH, "Not a type name");
            }
        }

        public NodePath read(NodePath p) {
            return p;
        }

        public NodePath read(Date t) {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.PATH);
        }

        public NodePath read(Locale l) {
            throw new ValueConversionException(Value.Type.LOCALE, Value.Type.PATH);
        }

        public NodePath read(Node r) {
            return r != null ? r.getPath() : null;
        }

        public NodePath read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.PATH);
        }

        public NodePath read(FileHandle xf) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.PATH);
        }

        public NodePath read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.PATH);
        }
    };

    /**
     * Ids resolve to the node's name, strings are parsed as names, paths give their last segment,
     * and locales and nodes give their own name. Booleans, dates, files, file handles and maps
     * throw.
     */
    private ValueConverter<NodeName> nameConverter = new ValueConverter<NodeName>() {

        @Override
        protected NodeName[] init(int len) {
            return new NodeName[len];
        }

        public NodeName read(Boolean b) {
            throw new ValueConversionException(Value.Type.BOOLEAN, Value.Type.NAME);
        }

        public NodeName read(Long i) {
            if (i == null) {
                return null;
            }
            if (repository == null) {
                throw new ValueConversionException(Value.Type.LONG, Value.Type.NAME, "Repository not set");
            }
            Node n = repository.getNode(i);
            // A missing node gives null, as in the path converter.
            return n != null ? n.getName() : null;
        }

        public NodeName read(Double d) {
            if (d == null) {
                return null;
            }
            if (repository == null) {
                throw new ValueConversionException(Value.Type.DOUBLE, Value.Type.NAME, "Repository not set");
            }
            Node n = repository.getNode(d.longValue());
            return n != null ? n.getName() : null;
        }

        public NodeName read(String s) {
            if (s == null) {
                return null;
            }
            try {
                // Malformed text raises NodeNameFormatException, which is rethrown as STRING to
                // NAME with the original cause.
                return new NodeName(s);
            } catch (NodeNameFormatException e) {
                throw new ValueConversionException(Value.Type.STRING, Value.Type.NAME, e);
            }
        }

        public NodeName read(NodeName n) {
            return n;
        }

        public NodeName read(NodePath p) {
            if (p == null) {
                return null;
            }
            NodeName n = null;
            // The loop keeps only the last name the path yields: for segments a, b, c the result
            // is c. A path that yields no names gives null.
            for (NodeName e : p) {
                n = e;
            }
            return n;
        }

        public NodeName read(Date t) {
            throw new ValueConversionException(Value.Type.DATE, Value.Type.NAME);
        }

        public NodeName read(Locale l) {
            // The name is built from the locale's text, so Locale.US becomes a name from "en_US".
            return l != null ? NodeName.fromString(l.toString()) : null;
        }

        public NodeName read(Node r) {
            return r != null ? r.getName() : null;
        }

        public NodeName read(File f) {
            throw new ValueConversionException(Value.Type.FILE, Value.Type.NAME);
        }

        public NodeName read(FileHandle xf) {
            throw new ValueConversionException(Value.Type.XFILE, Value.Type.NAME);
        }

        public NodeName read(Map<String, Value> m) {
            throw new ValueConversionException(Value.Type.MAP, Value.Type.NAME);
        }
    };

    /**
     * Convert a value to a BOOLEAN array
     *
     * @param v the value to convert
     * @return BOOLEAN array
     */
    public Boolean[] toBoolean(Value v) {
        // Booleans come from positive numbers, present names and paths, and the words true, yes
        // and on. See booleanConverter for the full rules.
        return booleanConverter.convert(v);
    }

    /**
     * Convert a value to a LONG array
     *
     * @param v the value to convert
     * @return LONG array
     */
    public Long[] toLong(Value v) {
        // String sources must be plain decimal integers. Doubles are truncated and dates give
        // epoch milliseconds.
        return longConverter.convert(v);
    }

    /**
     * Convert a value to a DOUBLE array
     *
     * @param v the value to convert
     * @return DOUBLE array
     */
    public Double[] toDouble(Value v) {
        return doubleConverter.convert(v);
    }

    /**
     * Convert a value to a DATE array
     *
     * @param v the value to convert
     * @return DATE array
     */
    public Date[] toDate(Value v) {
        // String sources must match DATE_FORMAT, and numeric sources are read as epoch
        // milliseconds.
        return dateConverter.convert(v);
    }

    /**
     * Convert a value to a LOCALE array
     *
     * @param v the value to convert
     * @return LOCALE array
     */
    public Locale[] toLocale(Value v) {
        return localeConverter.convert(v);
    }

    /**
     * Convert a value to a STRING array
     *
     * @param v the value to convert
     * @return STRING array
     */
    public String[] toString(Value v) {
        // Dates are written in DATE_FORMAT in the JVM default zone, nodes as their path, and file
        // handles as their URI.
        return stringConverter.convert(v);
    }

    /**
     * Convert a value to a NODEPATH array
     *
     * @param v the value to convert
     * @return NODEPATH array
     */
    public NodePath[] toPath(Value v) {
        return pathConverter.convert(v);
    }

    /**
     * Convert a value to a NODENAME array
     *
     * @param v the value to convert
     * @return NODENAME array
     */
    public NodeName[] toName(Value v) {
        return nameConverter.convert(v);
    }

    /**
     * Convert a value to a NODE array
     *
     * @param v the value to convert
     * @return NODE array
     */
    public Node[] toReference(Value v) {
        // Numeric, string and path sources need a repository to resolve nodes.
        return refConverter.convert(v);
    }

    /**
     * Convert a value to a FILE array
     *
     * @param v the value to convert
     * @return FILE array
     */
    public File[] toFile(Value v) {
        // Each element becomes an in-memory File holding its text, named after the source type.
        return fileConverter.convert(v);
    }

    /**
     * Convert a value to a XFILE array
     *
     * @param v the value to convert
     * @return XFILE array
     */
    public FileHandle[] toXFile(Value v) {
        // Only XFILE sources succeed. Every other source type throws.
        return xfileConverter.convert(v);
    }

    /**
     * Convert a value to a MAP array
     *
     * @param v the value to convert
     * @return MAP array
     */
    public Map<String, ?>[] toMap(Value v) {
        // Only a MAP value has maps; no other type converts to one.
        if (v.getType() != Value.Type.MAP) {
            // The exception carries the real source type, so the message names the actual pair
            // that was asked for.
            throw new ValueConversionException(v.getType(), Value.Type.MAP);
        }
        // Only the map-array read is overridden, and it returns the array it is given without
        // converting any element.
        return v.read(new ValueReaderSupport<Map<String, ?>[]>() {
            @Override
            public Map<String, ?>[] read(Map<String, Value>[] maps) {
                return maps;
            }
        });
    }

    /**
     * Nothing is converted here. A matching type returns the same object, and any other supported
     * type gets a wrapper that converts on each read. A bad conversion, such as the string "abc"
     * to LONG, therefore fails only when the result is read.
     */
    public Value convert(Value v, Value.Type toType) {
        if (v.getType() == toType) {
            return v;
        }
        switch (toType) {
            case BOOLEAN:
                // Each anonymous subclass exists to bind the generic element type to the reader
                // overload for that concrete type. Generic code cannot choose between
                // reader.read(Boolean[]) and reader.read(Long[]), so each case spells out the
                // call.
                return new ConvertedValue<Boolean>(v, toType, booleanConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Boolean[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Boolean value) {
                        return reader.read(value);
                    }
                };
            case LONG:
                return new ConvertedValue<Long>(v, toType, longConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Long[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Long value) {
                        return reader.read(value);
                    }
                };
            case DOUBLE:
                return new ConvertedValue<Double>(v, toType, doubleConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Double[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Double value) {
                        return reader.read(value);
                    }
                };
            case LOCALE:
                return new ConvertedValue<Locale>(v, toType, localeConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Locale[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Locale value) {
                        return reader.read(value);
                    }
                };
            case STRING:
                return new ConvertedValue<String>(v, toType, stringConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, String[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, String value) {
                        return reader.read(value);
                    }
                };
            case PATH:
                return new ConvertedValue<NodePath>(v, toType, pathConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, NodePath[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, NodePath value) {
                        return reader.read(value);
                    }
                };
            case NAME:
                return new ConvertedValue<NodeName>(v, toType, nameConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, NodeName[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, NodeName value) {
                        return reader.read(value);
                    }
                };
            case DATE:
                return new ConvertedValue<Date>(v, toType, dateConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Date[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Date value) {
                        return reader.read(value);
                    }
                };
            case REFERENCE:
                return new ConvertedValue<Node>(v, toType, refConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, Node[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, Node value) {
                        return reader.read(value);
                    }
                };
            case FILE:
                return new ConvertedValue<File>(v, toType, fileConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, File[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, File value) {
                        return reader.read(value);
                    }
                };
            case XFILE:
                return new ConvertedValue<FileHandle>(v, toType, xfileConverter) {
                    @Override
                    protected <R> R doRead(ValueReader<R> reader, FileHandle[] values) {
                        return reader.read(values);
                    }

                    @Override
                    protected <R> R doRead(ValueElementReader<R> reader, FileHandle value) {
                        return reader.read(value);
                    }
                };
            // MAP has no case above, so asking for MAP lands here and throws at once, unlike the
            // other types, which fail only when read.
            default:
                throw new ValueConversionException(v.getType(), toType);
        }
    }

    /**
     * The single-element counterpart of convert(Value, Type): it returns the element itself when
     * the types match, and otherwise a wrapper that converts on each read.
     */
    public ValueElement convert(ValueElement e, Value.Type toType) {
        if (e.getType() == toType) {
            return e;
        }
        switch (toType) {
            // As in convert(Value, Type), each subclass only routes the converted value to the
            // reader overload for its type.
            case BOOLEAN:
                return new ConvertedValueElement<Boolean>(e, toType, booleanConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Boolean value) {
                        return reader.read(value);
                    }
                };
            case LONG:
                return new ConvertedValueElement<Long>(e, toType, longConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Long value) {
                        return reader.read(value);
                    }
                };
            case DOUBLE:
                return new ConvertedValueElement<Double>(e, toType, doubleConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Double value) {
                        return reader.read(value);
                    }
                };
            case LOCALE:
                return new ConvertedValueElement<Locale>(e, toType, localeConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Locale value) {
                        return reader.read(value);
                    }
                };
            case STRING:
                return new ConvertedValueElement<String>(e, toType, stringConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, String value) {
                        return reader.read(value);
                    }
                };
            case PATH:
                return new ConvertedValueElement<NodePath>(e, toType, pathConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, NodePath value) {
                        return reader.read(value);
                    }
                };
            case NAME:
                return new ConvertedValueElement<NodeName>(e, toType, nameConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, NodeName value) {
                        return reader.read(value);
                    }
                };
            case DATE:
                return new ConvertedValueElement<Date>(e, toType, dateConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Date value) {
                        return reader.read(value);
                    }
                };
            case REFERENCE:
                return new ConvertedValueElement<Node>(e, toType, refConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, Node value) {
                        return reader.read(value);
                    }
                };
            case FILE:
                return new ConvertedValueElement<File>(e, toType, fileConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, File value) {
                        return reader.read(value);
                    }
                };
            case XFILE:
                return new ConvertedValueElement<FileHandle>(e, toType, xfileConverter) {
                    @Override
                    public <R> R doRead(ValueElementReader<R> reader, FileHandle value) {
                        return reader.read(value);
                    }
                };
            // MAP and any other type without a converter fail here immediately.
            default:
                throw new ValueConversionException(e.getType(), toType);
        }
    }

    /**
     * A ValueElement that reports the target type but keeps the source element and converts it on
     * every read. No result is cached, so a repeated read repeats any repository lookup.
     */
    private static abstract  class ConvertedValueElement<S> implements ValueElement {
        private ValueElement source;
        private Value.Type type;
        protected ValueConverter<S> converter;

        public ConvertedValueElement(ValueElement source, Value.Type type, ValueConverter<S> converter) {
            this.source = source;
            this.type = type;
            this.converter = converter;
        }

        public Value.Type getType() {
            return type;
        }

        @Override
        public <R> R read(ValueElementReader<R> reader) {
            // The source reads itself through the converter. Unlike ConvertedValue.read(int, ...),
            // doRead is called even when the converted value is null.
            return doRead(reader, source.read(converter));
        }

        @Override
        public boolean isNull() { return source.isNull(); }

        protected abstract <R> R doRead(ValueElementReader<R> reader, S value);
    }
    
    /**
     * A Value view with the target type and the source's element count. The whole array and each
     * element are converted on every read, and nothing is stored.
     */
    private static abstract class ConvertedValue<T> implements Value {
        private Value source;
        protected ValueConverter<T> converter;
        private Type type;

        public ConvertedValue(Value source,Type type, ValueConverter<T> converter) {
            this.source = source;
            this.converter = converter;
            this.type = type;

        }

        public Type getType() {
            return type;
        }

        @Override
        public int getCount() {
            return source.getCount();
        }

        @Override
        public <R> R read(ValueReader<R> reader) {
           // Converts every element of the source on each call. For example, reading a
           // three-element LONG source as STRING runs the string converter three times per call.
           return doRead(reader, source.read(converter));
        }

        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Converts only the element at index. A null result is returned as null without
            // calling the reader.
            T val = source.read(index, converter);
            return val != null ? doRead(reader, val) : null;
        }

        @Override
        public void each(ValueElementReader<?> reader) {
            // Walks indices 0 to getCount() - 1 through read(index, ...), so elements that convert
            // to null are skipped and the reader is not called for them. The reader's return
            // values are discarded.
            for (int i = 0; i < source.getCount(); i++) {
                read(i,reader);
            }
        }

        protected abstract <R> R doRead(ValueReader<R> reader, T[] values);

        protected abstract <R> R doRead(ValueElementReader<R> reader, T value);

        // Replaces the source type name prefix with this value's type name
        public String toString() {
            StringBuilder sb = new StringBuilder(type.name());
            // Relies on the source's text starting with its type name. A source text that begins
            // with LONG has its first 4 characters replaced by STRING when the target is STRING.
            // If the text is shorter than that name, substring throws
            // StringIndexOutOfBoundsException.
            int offset = source.getType().name().length();
            sb.append(source.toString().substring(offset));
            return sb.toString();
        }
    }

}
