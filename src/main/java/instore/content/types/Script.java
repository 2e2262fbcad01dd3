/*
 * Holds a script as two strings, its source code and the name of its language, kept under the code
 * and language properties with plain get and set access.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

/**
 * 
 * <b>Definition:</b> Basic Script type. 
 *
 */
public class Script extends Properties {

	public static final String CTYPE = "Script";
	
	public static final NodeTypeName NODE_TYPE_NAME = NodeTypeName
			.fromString(CTYPE);
	

	public static final PropertyName P_LANGUAGE = PropertyName
	.fromString("language");

	public static final PropertyName P_CODE = PropertyName
			.fromString("code");

	public Script(Node node, PropertyMap properties,
			ValueFactory factories) {
		super(node, properties, factories);
	}

	public String getCode() {
		return readFirst(P_CODE);
	}

	/**
	 * The parameter is the script source; it is stored under the code property that getCode reads.
	 */
	public void setCode(String script) {
		write(P_CODE, script);
	}
	
	public String getLanguage() {
		return readFirst(P_LANGUAGE);
	}
	
	public void setLanguage(String lang) {
		write(P_LANGUAGE, lang);
	}
}
