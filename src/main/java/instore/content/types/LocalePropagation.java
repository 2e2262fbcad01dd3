/*
 * Holds locale propagation settings as node references: a control locale node, a locale set node
 * and a list of excluded locale nodes. Each is kept under one of the PropertyName constants below.
 * The two single settings go through readFirst and write, while the excluded locales are read as a
 * whole array with readAll. The static builders let queries filter this type on any of the three
 * properties by alias.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.PropertyQueryElementBuilder;

/**
 * <b>Definition:</b> LocalePropagation.
 */
@ContentType(name = "LocalePropagation", builtin=true)
public class LocalePropagation extends Properties {
	public static final String CTYPE = "LocalePropagation";
	public static final NodeTypeName TYPE_NAME = NodeTypeName
			.fromString(CTYPE);
	public static final PropertyName P_CONTROL_LOCALE = PropertyName
			.fromString("controllocale");
	public static final PropertyName P_LOCALE_SET = PropertyName
			.fromString("localeset");

	public static final PropertyName P_EXCLUDED_LOCALES = PropertyName
			.fromString("excludedlocales");

	public LocalePropagation(Node node, PropertyMap properties,
			ValueFactory factory) {
		super(node, properties, factory);
	}
	
	public Node getControlLocale() {
		return readFirst(P_CONTROL_LOCALE);
	}

	public void setControlLocale(Node controlLocale) {
		write(P_CONTROL_LOCALE, controlLocale);
	}
	
	public Node getLocaleSet() {
		return readFirst(P_LOCALE_SET);
	}

	public void setLocaleSet(Node localeSet) {
		write(P_LOCALE_SET, localeSet);
	}
	
	/**
	 * All values of the excluded-locales property are returned, typed as Node through the class
	 * argument, rather than only the first one.
	 */
	public Node[] getExcludedLocales() {
		return readAll(
			P_EXCLUDED_LOCALES, Node.class);
	}
	
	public void setExcludedLocales(Node[] excludedLocales) {
		write(P_EXCLUDED_LOCALES, excludedLocales);
	}

	public static PropertyQueryElementBuilder controlLocale(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_CONTROL_LOCALE);
	}

	public static PropertyQueryElementBuilder localeSet(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_LOCALE_SET);
	}
	
	/**
	 * The alias names the LocalePropagation node in the query; the builder targets the
	 * excluded-locales property the same way the other two builders target theirs.
	 */
	public static final PropertyQueryElementBuilder excludedLocales(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_EXCLUDED_LOCALES);
	}

}
