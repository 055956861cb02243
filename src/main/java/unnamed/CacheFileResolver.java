package unnamed;

import java.io.File;

public class CacheFileResolver
{

	public final File directory;
	public final FileNameParser fileNamer;
	public final KeyHasher keyHasher;
	public final ObjectStore expiry;

	public CacheFileResolver(File cacheDir, FileNameParser namer, KeyHasher hasher, ObjectStore expiry)
	{
		super();
		directory = cacheDir;
		fileNamer = namer;
		keyHasher = hasher;
		this.expiry = expiry;
	}

	/**
	 * The file sits directly inside directory, and its name comes solely from
	 * fileNamer.getFileName(key).
	 */
	public File fileFor(String key)
	{
		String unique = fileNamer.getFileName(key);
		return new File(directory, unique);
	}

}
