// Stand-in for the Play services API client description: the smallest Play services version the
// client needs.
package apiclient;

public interface ClientSpec {
    int getMinVersion();
}
