package instore.content;

import java.util.List;

/**
 * Locale set
 */
public interface LocaleSet {

    /**
     * Get the repository locale set identifier
     * 
     * @return id
     */
    Long getId();    
    
    /**
     * Get the locale set name
     * 
     * @return name
     */
    String getName();
    
    /**
     * Is this the default locale set?
     * 
     * @return default
     */
    boolean isDefault();
    
    /**
     * Get the default locale.
     * 
     * @return default locale
     */
    ContentLocale getDefaultLocale();
    
    /**
     * Get the locales for the set
     * 
     * @return locales
     */
    List<ContentLocale> getLocales();
    
    /**
     * Set the locale set name
     * 
     * @param name
     */
    void setName(String name);

    /**
     * Set the default locale.
     * 
     * @param locale default locale
     */
    void setDefaultLocale(ContentLocale locale);
    
    /**
     * Clear the locales
     */
    void clearLocales();

    /**
     * Add a locale to the locale set
     * 
     * @param locale
     */
    void addLocale(ContentLocale locale);
    
    /**
     * Can the locale set be deleted?
     * 
     * @return locale set can be deleted
     */
    boolean canDelete();
    
    
    /**
     * Delete the locale set.
     */
    void delete();
}
