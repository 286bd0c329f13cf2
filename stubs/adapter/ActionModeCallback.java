// Stand-in for an action mode callback (ArticleUtils.createActionMode's parameter type).
package adapter;

public interface ActionModeCallback {
}
