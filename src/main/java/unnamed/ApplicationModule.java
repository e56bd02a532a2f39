package unnamed;

import android.app.Application;

/**
 * The application-wide dependency module of the app component (AppComponent.builder()
 * .applicationModule(...)): holds the application whose objects the component provides.
 */
public class ApplicationModule
{
    final Application mApplication;

    public ApplicationModule(Application application)
    {
        this.mApplication = application;
    }
}
