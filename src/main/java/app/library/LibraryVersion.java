/*
 * Immutable pair of a library name and a version string, both required to be non-null; equals,
 * hashCode and toString all use exactly those two fields, so instances work as set members or map
 * keys.
 */
package app.library;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof LibraryVersion) {
                LibraryVersion that = (LibraryVersion)obj;
                if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                    return true;
                }
            }

            return false;
        }
    }

    public int hashCode() {
        // Consistent with equals because both fields feed the hash: the name's hash is scrambled
        // by XOR and multiplication before the version's is XORed in, so swapping the two strings
        // usually changes the result.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
