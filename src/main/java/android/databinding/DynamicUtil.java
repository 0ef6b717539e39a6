package android.databinding;

/** Stand-in for the helper the data-binding compiler generates; only what the hand-written bindings call. */
public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
