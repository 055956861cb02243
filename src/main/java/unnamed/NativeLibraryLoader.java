/*
 * Backs the StorageProvider callbacks with the Android runtime: System maps and loads native
 * libraries and Build supplies the device's ABI list.
 */
package unnamed;

import android.os.Build;

/**
 * Loads native libraries through System and maps library names to file names.
 */
public final class NativeLibraryLoader implements FileTaskHelper.StorageProvider
{
    public NativeLibraryLoader()
    {
    }

    @Override
    public String getPath(String libraryName)
    {
        // Names already in "lib...so" form are kept; others are mapped, e.g. "foo" becomes
        // "libfoo.so" on Android.
        if (!libraryName.startsWith("lib") || !libraryName.endsWith(".so"))
            libraryName = System.mapLibraryName(libraryName);
        return libraryName;
    }

    @Override
    public String[] getNames()
    {
        // SUPPORTED_ABIS is preferred; when it is empty, CPU_ABI is returned, with CPU_ABI2 added
        // only when it is set.
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis.length > 0)
            return abis;
        String ABI2 = Build.CPU_ABI2;
        if (!TextUtil.isNullOrEmpty(ABI2))
            return new String[] { Build.CPU_ABI, ABI2 };
        return new String[] { Build.CPU_ABI };
    }

    @Override
    public void onStart(String libraryName)
    {
        System.loadLibrary(libraryName);
    }

    // Strips the "lib" prefix and the ".so" suffix
    @Override
    public String getDir(String mappedName)
    {
        // For "libfoo.so" this gives "foo"; a name shorter than six characters throws
        // StringIndexOutOfBoundsException.
        return mappedName.substring(3, mappedName.length() - 3);
    }

    @Override
    public void onFinish(String path)
    {
        // Loads from a full file path, while onStart loads by library name through the system
        // search path.
        System.load(path);
    }
}
