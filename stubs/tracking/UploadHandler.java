// Stand-in for the measurement upload's completion handler.
package tracking;

public interface UploadHandler {
    void onUploadComplete(boolean fromNetwork, int status, Throwable error, byte[] body);
}
