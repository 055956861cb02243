/*
 * Declares one conversion from an HTTP status line and an AttributeHolder2 into a
 * DataSourceProvider2.
 */
package unnamed;

import cz.msebera.android.httpclient.StatusLine;
public interface ResultTransformer {
    DataSourceProvider2 transform(StatusLine configHolder, AttributeHolder2 attributeHolder);
}
