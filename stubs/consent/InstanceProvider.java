// Stand-in for the consent SDK's provider interface: creates the object it provides.
package consent;

public interface InstanceProvider {
    Object createDelegate();
}
