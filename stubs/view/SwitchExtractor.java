// Stand-in for Firebase's merged version extractors: kind selects which app or device property
// LibraryVersionFactory reads (8 target SDK, 9 min SDK, 10 device type, other installer).
package view;

import app.library.VersionExtractor;

public final class SwitchExtractor implements VersionExtractor {
    public final int kind;

    public SwitchExtractor(int kind) {
        this.kind = kind;
    }
}
