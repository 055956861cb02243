package unnamed;

public class PlaceholderFragment2 extends ConfigBase {
}
