package unnamed;

/**
 * Makes an authentication scheme for one request, from that request's attributes.
 */
public interface ItemFactory {
    AuthSchemeHandler createItem(AttributeHolder2 holder);
}
