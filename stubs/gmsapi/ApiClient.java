// Stand-in for the Play services API client type (Api.Client) that remote calls run on.
package gmsapi;

public interface ApiClient {
}
