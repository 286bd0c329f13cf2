// Stand-in for the consent SDK's form configuration, the value a FormLoader is built from.
package consentsdk;

public final class FormConfig {
}
