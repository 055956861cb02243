/*
 * Extends HttpMessage2 with get and set access to an HttpEntity and a StatusLine getter.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.StatusLine;
public interface DataSourceProvider2 extends HttpMessage2 {

    // 获取数据源
    public HttpEntity getSource();

    // 设置数据源
    public void setSource(final HttpEntity provider);

    // 获取配置
    public StatusLine getConfig();
}
