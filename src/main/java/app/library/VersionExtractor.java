package app.library;

/**
 * Reads one library version from the app or the device; LibraryVersionFactory tells the kinds
 * apart by the extractor's kind.
 */
public interface VersionExtractor {
}
