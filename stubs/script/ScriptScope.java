// Stand-in for the measurement script runtime's scope: the variables a handler runs with.
package script;

import java.util.HashMap;
import java.util.Map;

public final class ScriptScope {
    public final Map<String, Object> variables = new HashMap<>();
}
