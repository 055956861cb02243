package unnamed;

/**
 * Told which page of a Banner was tapped.
 */
public interface BannerClickListener {

    void onBannerClick(int position);
}
