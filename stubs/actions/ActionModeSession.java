// Stand-in for an action mode session (ArticleUtils.createActionMode's result type).
package actions;

public interface ActionModeSession {
}
