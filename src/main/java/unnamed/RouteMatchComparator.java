package unnamed;

import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.conn.routing.RouteInfo;

/**
 * Comparator that looks for the best matching route.
 */
@Immutable
public class RouteMatchComparator implements RouteComparator {
    /**
     * @see {@link #matchDirect(RouteInfo, RouteInfo)}
     * @see {@link #matchTunnelled(RouteInfo, RouteInfo)}
     * @see {@link #classify(RouteInfo)}
     */
    @Override
    public int compare(final RouteInfo plan, final RouteInfo actual) {
        Args.notNull(plan, "Planned route");

        // A null actual route or one without hops is judged by the plan alone.
        if ((actual != null) && (actual.getHopCount() >= 1)) {
            // actual route has hops
            return plan.getHopCount() > 1 ? matchTunnelled(plan, actual) : matchDirect(plan, actual);
        }
        // actual route is direct
        return classify(plan);
    }

    /**
     * Matches a direct planned route against an actual direct route.
     * 
     * @return a value 0 for a potential match, -1 for no match
     */
    public int matchDirect(final RouteInfo plan, final RouteInfo actual) {

        if (actual.getHopCount() > 1) {
            return -1; // not a direct route
        }
        if (!plan.getTargetHost().equals(actual.getTargetHost())) {
            return -1; // different target host
        }
        if (plan.isSecure() != actual.isSecure()) {
            return -1; // security mismatch
        }

        // A plan with no local address accepts any local address on the actual route.
        if ((plan.getLocalAddress() != null)
                && !plan.getLocalAddress().equals(actual.getLocalAddress())) {
            return -1; // different local address to bind to
        }

        return 0;
    }


    /**
     * Matches a tunnelled planned route against an actual tunnelled route.
     * 这个方法很简单，遍历计划路由的hop，看实际路由有没有跟它同样的hop，并且实际路由的hop比规划路由少，
     * 其他的条件跟matchDirect一样，都是主机，密码安全是否匹配
     * 
     * @return a non-negative value for a potential match, or -1 for no match
     */
    public int matchTunnelled(final RouteInfo plan, final RouteInfo actual) {

        if (actual.getHopCount() <= 1) {
            return -1; // not a tunnelled route
        }
        if (!plan.getTargetHost().equals(actual.getTargetHost())) {
            return -1; // different target host
        }

        // The plan needs at least as many hops as the actual route. The first ahops - 1 hops must
        // match in order, and the last hop is the target checked above.
        final int phops = plan.getHopCount();
        final int ahops = actual.getHopCount();
        if (phops < ahops) {
            return -1; // actual has more hops than plan
        }

        // There is no point in checking the layering types at this point,
        // as the plan has not been tracked, yet. It's tunnelled, which is
        // what matters at this point. Layering will be checked below.

        for (int i = 0; i < ahops - 1; i++) {
            // all hops but the target must be the same
            if (!plan.getHopTarget(i).equals(actual.getHopTarget(i))) {
                return -1;
            }
        }

        // The checks below run in this order: missing tunnel hop 4, missing tunnelling 3, missing
        // layering 5, exact match 0, otherwise -1.
        if (phops > ahops) {
            // actual needs a tunnel hop
            return 4;
        }
        if (((actual.isTunnelled() && !plan.isTunnelled())) ||
                ((actual.isLayered() && !plan.isLayered()))) {
            // actual is tunnelled or layered where the plan is not
            return -1;
        }
        if (plan.isTunnelled() && !actual.isTunnelled()) {
            // needs tunnelling
            return 3;
        }
        if (plan.isLayered() && !actual.isLayered()) {
            // needs layering
            return 5;
        }
        // Security is compared only once the hops, tunnelling and layering all match.
        if (plan.isSecure() != actual.isSecure()) {
            return -1; // security mismatch
        }
        
        return 0;
    }

    /**
     * Classifies a direct route.
     * 
     * @return 2 for a route with more than one hop, otherwise 1
     */
    public int classify(final RouteInfo route) {

        // Here actual is null or has no hops, so the result depends only on the plan's hop count.
        return (route.getHopCount() > 1) ? 2 : 1;
    }

}
