package unnamed;

import java.io.File;

/**
 * 空文件缓存
 */
public class EmptyFileCache implements FileCache {

    /**
     * 获取缓存文件
     *
     * @param request 请求对象
     * @return 缓存文件
     */
    @Override
    public File getCachedFile(CacheRequest request) {
        // Always a miss. requestFile likewise never calls its callback.
        return null;
    }

    /**
     * 请求缓存文件
     *
     * @param request  请求对象
     * @param callback 响应回调
     */
    @Override
    public void requestFile(CacheRequest request, FileCache.FileCacheCallback callback) {

    }
}
