package unnamed;

/**
 * Resolves a file name into a resource handle.
 */
public interface PathResolver {

	/**
	 * Maps a file name to the ResourceHandle used to access it.
	 */
	public ResourceHandle resolve(String fileName);
}
