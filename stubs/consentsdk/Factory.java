// Stand-in for the consent SDK's factory interface: build() makes or hands out one object.
package consentsdk;

public interface Factory {
    Object build();
}
