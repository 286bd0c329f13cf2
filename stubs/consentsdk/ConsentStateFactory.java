// Stand-in for the consent SDK's provider of the consent state: build() hands out the one state of
// the app, made on first use.
package consentsdk;

public final class ConsentStateFactory implements Factory {
    public final ConsentComponents components;
    private ConsentState state;

    public ConsentStateFactory(ConsentComponents components) {
        this.components = components;
    }

    @Override
    public synchronized Object build() {
        if (state == null) {
            state = new ConsentState(components);
        }
        return state;
    }
}
