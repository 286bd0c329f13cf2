// Stand-in for the app model a module builds from the Application.
package di;

import android.app.Application;

public final class AppModel {
    public final Application application;

    public AppModel(Application application) {
        this.application = application;
    }
}
