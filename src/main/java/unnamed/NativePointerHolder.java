/*
 * Declares two long getters: a native pointer and a native finalizer pointer.
 */
package unnamed;

public interface NativePointerHolder {
  long getNativePtr();
  long getNativeFinalizerPtr();
}
