package unnamed;

/**
 * 基于<b>子</b>的Fragment
 */
public class BaseChildFragment extends ConfigBase {

	
}
