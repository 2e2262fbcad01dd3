/*
 * Describes a content locale with its language, country, alphabet and matching Lucene analyzer.
 */
package instore.content;

import java.util.Locale;

import org.apache.lucene.analysis.Analyzer;

public interface ContentLocale {
  Long getId();
  String getLanguage();
  String getCountry();
  String[] getAlphabet();
  Locale getLocale();
  Analyzer getLuceneAnalyzer();
}
