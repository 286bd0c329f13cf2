// Stand-in for the scroll callback passed to ArticleUtils.onScrollChanged.
package scroll;

public interface ScrollCallback {
}
