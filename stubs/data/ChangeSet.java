// Stand-in for the data change set passed to ArticleUtils.onDataChanged.
package data;

public interface ChangeSet {
}
