/*
 * Callback that an adapter calls with an item's position on a click or a long click.
 */
package unnamed;

/**
 * 创建自己的adapter时需要实现的接口，用于回调
 */
public interface ClickCallback {
    void onClickCallback(int position);

    void onLongClickCallback(int position);
}
