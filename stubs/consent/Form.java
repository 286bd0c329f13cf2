// Stand-in for the consent SDK's loaded consent form; consentsdk.ConsentFormController is that form.
package consent;

public interface Form {
}
