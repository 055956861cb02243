package unnamed;

import cz.msebera.android.httpclient.StatusLine;
/**
 * Extends HttpMessage2 with access to a data source and its configuration.
 */
public interface DataSourceProvider2 extends HttpMessage2 {

    // 获取数据源
    public DataSource4 getSource();

    // 设置数据源
    public void setSource(final DataSource4 provider);

    // 获取配置
    public StatusLine getConfig();
}
