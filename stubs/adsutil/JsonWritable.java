// Stand-in for the ads SDK's interface of an object that writes its "params" into a JSON event.
package adsutil;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeParams(JsonWriter writer) throws IOException;
}
