// Stand-in for a writer of a request's params as a JSON object.
package json;

import android.util.JsonWriter;

import java.io.IOException;

public interface ParamsWriter {
    void writeParams(JsonWriter writer) throws IOException;
}
