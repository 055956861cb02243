/*
 * Contract for components that initialise themselves from the running Application.
 */
package com.base.library.common.app;

import android.app.Application;

public interface IComponentApplication {

    void init(Application application);
}
