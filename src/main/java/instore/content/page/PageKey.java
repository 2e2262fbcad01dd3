/*
 * A mutable key naming a page by channel, locale and path. Content type, user, version,
 * parameters, cache flags and user agent travel with it but take no part in equals, hashCode or
 * toString. copy builds a new key, either from this key alone or with a second key's non-empty
 * values laid over it. Parameter arrays and the cache flag set are passed on by reference, so a
 * change through one key can show in another.
 */
package instore.content.page;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Key to identify a page/content.
 * 
 */
public class PageKey implements Serializable {
  private static final long serialVersionUID = -4097816958992206730L;
  private String channel;
  private Locale locale;
  private String path;
  
  private String mimeType;
  private String username;
  private String version;
  private Map<String, String[]> parameters;
  /**
   * Starts empty. getCacheFlags returns this same set, not a copy.
   */
  private EnumSet<CacheFlag> cacheFlags = EnumSet.noneOf(CacheFlag.class);
  /**
   * The default and setUserAgent keep this non-null.
   */
  private UserAgent agent = UserAgent.UNKNOWN;
  private boolean userAgentVariable = false;

  public PageKey(String channel, Locale locale, String path) {
    this.channel = channel;
    this.locale = locale;
    this.path = path;
  }

  public PageKey(String channel, Locale locale) {
    this.channel = channel;
    this.locale = locale;
  }
  
  public PageKey() {
  }
  
  public String getChannel() {
    return channel;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }
  
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Returns the content mime type.
   */
  public String getContentType() {
    return mimeType;
  }
  
  /**
   * Sets the page mime type.
   */
  public void setContentType(String mimeType) {
    this.mimeType = mimeType;
  }
  
  public EnumSet<CacheFlag> getCacheFlags() {
    return cacheFlags;
  }

  public void setCacheFlags(EnumSet<CacheFlag> cacheFlags) {
    this.cacheFlags = cacheFlags;
  }

  public Map<String, String[]> getParameters() {
    // The map is created on first use, and that is the map copy later reads.
    if(parameters == null)
      parameters = new HashMap<String, String[]>();
    return parameters;
  }

  public void setParameters(Map<String, String[]> parameters) {
    this.parameters = parameters;
  }

  public UserAgent getUserAgent() {
    return agent;
  }

  public void setUserAgent(UserAgent agent) {
    // Null becomes UNKNOWN.
    this.agent = (agent != null) ? agent : UserAgent.UNKNOWN;
  }

  public boolean getUserAgentVariable() {
    return userAgentVariable;
  }

  public void setUserAgentVariable(boolean userAgentVariable) {
    this.userAgentVariable = userAgentVariable;
  }

  /**
   * Neither branch copies the content type, username or userAgentVariable, so the copy has null,
   * null and false for them.
   */
  public PageKey copy(PageKey overrides) {
    PageKey copy = new PageKey();
    if(overrides == null) {
      copy.channel = this.channel;
      copy.locale = this.locale;
      copy.path = this.path;
      copy.agent = this.agent;
      copy.version = this.version;
      if(this.parameters != null) {
        // The map is new, but the String[] values are the same arrays.
        copy.parameters = new HashMap<String, String[]>();
        for(Map.Entry<String, String[]> entry : this.parameters.entrySet()) {
          copy.parameters.put(entry.getKey(), entry.getValue());
        }
      }
    } else {
      // Null or empty strings in overrides fall back to this key's value.
      copy.channel = notEmpty(overrides.channel, this.channel);
      copy.path = notEmpty(overrides.path, this.path);
      copy.locale = (overrides.locale != null) ? overrides.locale : this.locale;
      // The overrides' agent is used, since the default and setUserAgent never leave it null.
      copy.agent = (overrides.agent != null) ? overrides.agent : this.agent;
      copy.version = notEmpty(overrides.version, this.version);
      if(this.parameters != null || overrides.parameters != null) {
        copy.parameters = new HashMap<String, String[]>();
        if(this.parameters != null) {
          for(Map.Entry<String, String[]> entry : this.parameters.entrySet()) {
            copy.parameters.put(entry.getKey(), entry.getValue());
          }
        }
        // Overrides go in second, so they replace equal keys. For example, this {a:[1]} and
        // overrides {a:[2], b:[3]} give {a:[2], b:[3]}.
        if(overrides.parameters != null) {
          for(Map.Entry<String, String[]> entry : overrides.parameters.entrySet()) {
            copy.parameters.put(entry.getKey(), entry.getValue());
          }
        }
      }
    }
    // The copy shares this key's flag set, whatever overrides holds.
    copy.cacheFlags = this.cacheFlags;
    return copy;
  }
  
  private static final boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
  
  private static final String notEmpty(String s, String alt) {
    return !isEmpty(s) ? s : alt;
  }
  
  @Override
  public boolean equals(Object other) {
    // Only channel, locale and path take part; any of them may be null, as in a key without path.
    if(other != null && other instanceof PageKey) {
      PageKey that = (PageKey) other;
      return     Objects.equals(channel, that.channel) 
              && Objects.equals(locale, that.locale) 
              && Objects.equals(path, that.path);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(channel, locale, path);
  }
  
  @Override
  public String toString() {
    // Null parts print as "null".
    return String.format("%s:%s:%s", channel, locale, path);
  }
}
