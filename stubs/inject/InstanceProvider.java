// Stand-in for Dagger's InstanceFactory: provides the instance it was given.
package inject;

import di.ApplicationBinding;

public final class InstanceProvider implements ApplicationBinding {
    public final Object instance;

    public InstanceProvider(Object instance) {
        // Null is taken here; Dagger's InstanceFactory.create rejects it.
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
