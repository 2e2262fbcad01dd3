/*
 * Declares how a page key is read from a servlet request and written as text, either returned as a
 * string or written into a given StringBuilder, optionally with a normalized flag.
 */
package instore.content.page;

import javax.servlet.http.HttpServletRequest;

/**
 * Format of a URL to identify the pages/contents.
 * 
 */
public interface PageKeyFormat {
  
  PageKey parse(HttpServletRequest request);
  
  String format(PageKey key);

  String format(PageKey key, boolean normalized);
  
  void format(StringBuilder sb, PageKey key);

  void format(StringBuilder sb, PageKey key, boolean normalized);
  
  boolean isMultilingual();
}
