// Stand-in for the Play services API client type (Api.Client) that a remote call runs on.
package client;

public interface ApiClient {
}
