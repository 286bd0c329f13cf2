// Stand-in for the consent SDK's form loader, built from a form configuration (TypedHolder.build()).
package consentsdk;

public final class FormLoader {
    public final FormConfig config;

    public FormLoader(FormConfig config) {
        this.config = config;
    }
}
