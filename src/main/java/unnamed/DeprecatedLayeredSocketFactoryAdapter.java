package unnamed;

/**
 * Presents a DeprecatedLayeredSocketFactory as a LayeredConnectingSocketFactory.
 */
@Deprecated
public class DeprecatedLayeredSocketFactoryAdapter extends SocketFactoryAdapter
        implements LayeredConnectingSocketFactory {

    public DeprecatedLayeredSocketFactoryAdapter(final DeprecatedLayeredSocketFactory factory) {
        super(factory);
    }
}
