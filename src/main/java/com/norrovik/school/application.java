package com.norrovik.school;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

// APPLICATION CLASS -- THE MAIN CLASS IN THE APP
public class application extends Application
{
    /**
     * Runs once when the class loads, before any activity inflates a layout, so vector drawables
     * referenced from resources are usable from the first screen on.
     */
    static
    {
        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    //##################################################################################################################
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
    //##################################################################################################################
}
