// Stand-in for Firebase's Component registration: the factory that creates the component.
package components;

public final class Registration {
    public final Creator factory;

    public Registration(Creator factory) {
        this.factory = factory;
    }
}
