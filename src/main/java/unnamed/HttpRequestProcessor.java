package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

/**
 *
 * 处理HTTP请求响应报文
 *
 */
public interface HttpRequestProcessor<T extends HttpMessage2> {

    /**
     * 处理请求报文
     *
     * @param request 请求报文
     */
    void process(T request) throws IOException, HttpException;

}
