/*
 * Runnable that passes the value of b.a() to StorageHelper.init.
 */
package unnamed;

public class ChannelInitTask implements Runnable {
    @Override
    public void run() {
        StorageHelper.init(com.xiaomi.mipush.sdk.b.a());
    }
}
