package instore.content;

import org.apache.lucene.document.Document;

/**
 * Document builder interface
 */
public interface DocumentBuilder {
    
    /** Id path lucene field name */
    public static final String FIELD_ID_PATH = "idpath";
    
    /** Path lucene field name */
    public static final String FIELD_PATH = "path";

    /** Id lucene field name */
    public static final String FIELD_ID = "id";
    
    /** Full text lucene field name */
    public static final String FIELD_FULL = "full";
    
    /** Label lucene field name */
    public static final String FIELD_LABEL = "label";
    
    /** Description lucene field name */
    public static final String FIELD_DESCRIPTION = "description";

    /** Locale lucene field name */
    public static final String FIELD_LOCALE = "locale";

    /**
     * Get a document generated from the node
     * 
     * @param node
     * @return document
     */
    Document getDocument(Node node);
}
