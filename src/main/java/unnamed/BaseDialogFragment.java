package unnamed;

/**
 * 基于Dialog的Fragment
 */
public class BaseDialogFragment extends ConfigBase {

	
}
