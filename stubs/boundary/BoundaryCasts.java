// Stand-in for androidx.webkit's boundary cast: gives a WebView-provider object the type of a
// support-library boundary interface.
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    /**
     * Null stays null and an instance of the interface is returned as it is; an InvocationHandler
     * (what the WebView provider hands out) is wrapped in a java.lang.reflect.Proxy of the interface.
     * Anything else fails with ClassCastException.
     */
    public static <T> T castTo(Class<T> boundaryInterface, Object object) {
        if (object == null || boundaryInterface.isInstance(object)) {
            return boundaryInterface.cast(object);
        }
        if (object instanceof InvocationHandler) {
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, (InvocationHandler) object);
        }
        return boundaryInterface.cast(object);
    }
}
