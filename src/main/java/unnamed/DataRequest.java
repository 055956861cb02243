/*
 * Reactive Streams subscription that re-declares request(long) and cancel() unchanged.
 */
package unnamed;

/**
 * 数据请求
 */
public interface DataRequest extends org.reactivestreams.Subscription
{
    void request(long time);

    void cancel();
}
