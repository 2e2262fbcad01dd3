package instore.content.page;

/**
 * Page caching flags.
 * 
 */
public enum CacheFlag {
  /**
   * Do not load the page configuration.
   */
  NO_CONFIG,
  
  /**
   * Do not render the page.
   */
  NO_RENDER
}
