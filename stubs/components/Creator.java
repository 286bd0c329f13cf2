// Stand-in for Firebase's ComponentFactory: creates a component's instance from the container.
package components;

import shared.ComponentLookup;

public interface Creator {
    Object create(ComponentLookup container);
}
