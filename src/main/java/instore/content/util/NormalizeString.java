package instore.content.util;

public class NormalizeString
{
	public static final boolean UPPER_CASE = false;
	public static final boolean LOWER_CASE = true;

	/**
	 * The symbols stripped by default; letters and digits stay.
	 */
	public static final String DEFAULT_CLEANUP="!@#$%^&*()_+=-{}][|\\:;\"'/?.>,<`~"
					+ "\u20AC" 		// Euro
					+ "\u00B0"	 	// degrees
					+ "\u00B9"	 	// superscript 1
					+ "\u00B2"	 	// superscript 2
					+ "\u00B3" 		// superscript 3
					+ "\u00A3" 		// pound key
					+ "\u00A7" 		// section
					+ "\u00A7" 		// section
					+ "\u00B6" 		// pilcrow
					+ "\u00B7" 		// middle dot
					+ "\u00A4" 		// Currency sign
					+ "\u00A6" 		// broken pipe '|'
					+ "\u00B0" 		// degrees in small °
					+ "\u00B1" 		// plus minus 
					+ "\u00BD" 		// one half
					+ "\u00BB" 		//»
					+ "\u00AC"		// not sign
					+ "\u00AB"		//«		
					+ "\u00A5"		//yuan sign
					+ "\u00AE"		//registered trademark
					+ "\u00A9"		// copyright
					;

	private static final String origLower = "áàäãâåéèëêíìïîóòöõôøúùüûýÿ"+
												"αβγδεζηθικλμνξοπρσςτυφχψω"+
												"άέήίόύώϊϋΐΰ";

	private static final String origUpper = "ÁÀÄÃÂÅÉÈËÊÍÌÏÎÓÒÖÕÔØÚÙÜÛÝŸ"+
												"ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΣΤΥΦΧΨΩ"+
												"ΆΈΉΊΌΎΏΪΫIY";

	private static final String tranLower = "aaaaaaeeeeiiiioooooouuuuyy" +
												"abgdezhuiklmnjoprsstyfxcw" +
												"aehioywiyiy";
 
	private static final String tranUpper = "AAAAAAEEEEIIIIOOOOOOUUUUYY" +
												"ABGDEZHUIKLMNJOPRSSTYFXCW" +
												"AEHIOYWIYIY";
    public static String convert(String oldString, boolean inLowerCase)
    {
		/* e.g. will make the string öäü more code friendly (oau) */
		if (oldString == null )
			return null;
		
		if ("".equals(oldString))
			return(oldString);

		String ret="";
		for(int i=0; i < oldString.length() ; i++)
		{			
			String ostr=oldString.substring(i,i+1);
			int pos;

			// Lowercase is looked up before uppercase; the position indexes both translation
			// strings, so all four must keep equal lengths and matching order.
			pos=origLower.indexOf(ostr);
			if (pos < 0)
				pos=origUpper.indexOf(ostr);
			
			// Characters with no match, including digits and spaces, are copied as they are.
			if (pos < 0) /*if character is not found, don't change */
				ret += ostr;
			else    
				if (inLowerCase == LOWER_CASE) /* if character is found, transform it */
				{			
					ret += tranLower.substring(pos,pos+1);			
				}			
					else
				{			
					ret += tranUpper.substring(pos,pos+1);			
				}			
		}
		
		return (ret);	
	} 
	

	public static String cleanup(String oldString, String whattoclean)
	{
		/* Remove specific characters */
		
		if (oldString == null )
			return null;

		int size = oldString.length();
        StringBuffer buf = new StringBuffer(size);

		for (int i = 0; i < size; i++) 
		{
			// Every character in whattoclean is removed; a null whattoclean throws once oldString
			// is not empty.
			if (whattoclean.indexOf(oldString.charAt(i)) == -1) 
				buf.append(oldString.charAt(i));
		};

		return(buf.toString());	
	}
	
	
	
		
	public static void main (String[] args)
     {
		 System.out.println (cleanup("this is a test 123 -_/!.$*","*$/ _-!+."));

		 System.out.println (convert(origLower+origUpper,false));
		 System.out.println (convert(origLower+origUpper,true));
     }

}
