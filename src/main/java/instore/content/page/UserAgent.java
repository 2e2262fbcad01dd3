package instore.content.page;

/**
 * The kind of client a page is rendered for; a page key starts with UNKNOWN.
 */
public enum UserAgent {
  /**
   * The only value.
   */
  UNKNOWN
}
