/*
 * Provides one shared logger instance tagged "ServiceVerifyKit", built on LogAdaptor.
 */
package unnamed;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLogger extends LogAdaptor {

    public static final ServiceVerifyLogger instance = new ServiceVerifyLogger();

    public ServiceVerifyLogger() {
        super("ServiceVerifyKit", 1);
    }
}
