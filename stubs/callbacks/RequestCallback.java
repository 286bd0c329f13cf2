// Stand-in for a request callback role of the merged ProviderAdapter; it only marks the type (the
// methods of that role are declared by the interfaces ProviderAdapter implements beside it).
package callbacks;

public interface RequestCallback {
}
