package unnamed;

import cz.msebera.android.httpclient.conn.routing.RouteInfo;

/**
 * 路由比较器接口
 *
 * @ClassName: RouteComparator
 */
public interface RouteComparator {

    /**
     * 比较route1和route2
     *
     * @param route1
     * @param route2
     * @Title: compare
     * @return: int
     */
    public int compare(RouteInfo route1, RouteInfo route2);

}// end RouteComparator
