/*
 * Typed view for the CharacterClass content type, exposing the characters property as a String
 * array.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

@instore.content.annotations.ContentType(name = CharacterClass.CTYPE)
public class CharacterClass extends Properties {

	public static final String CTYPE = "CharacterClass";
	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);

	public final static PropertyName P_CHARACTERS = PropertyName.fromString("characters");

	public CharacterClass(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	/**
	 * Reads every stored value of characters, not just the first, as String elements.
	 */
	public String[] getCharacters() {
		return readAll(P_CHARACTERS, String.class);
	}

}
