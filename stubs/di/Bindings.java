// Stand-in for Dagger's DoubleCheck: cached(binding) gets the value once, on first use, and gives
// that same value afterwards.
package di;

public final class Bindings {
    private Bindings() {
    }

    public static Binding cached(Binding binding) {
        return binding instanceof Cached ? binding : new Cached(binding);
    }

    private static final class Cached implements Binding {
        private static final Object UNSET = new Object();

        private Binding delegate;
        private volatile Object value = UNSET;

        Cached(Binding delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object get() {
            Object result = value;
            if (result == UNSET) {
                synchronized (this) {
                    result = value;
                    if (result == UNSET) {
                        // Unlike Dagger's DoubleCheck, a reentrant call that yields a different
                        // value is not detected here.
                        result = delegate.get();
                        value = result;
                        // The delegate is not needed once the value is kept.
                        delegate = null;
                    }
                }
            }
            return result;
        }
    }
}
