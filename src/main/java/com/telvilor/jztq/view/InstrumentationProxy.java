/*
 * Wraps the Instrumentation passed to the constructor and forwards each overridden call to it with
 * the same arguments, returning its result where there is one. The proxy adds no work before or
 * after any call, so the framework's calls on this instance act as calls on base. Calls this class
 * does not override run the inherited Instrumentation code on this instance.
 */
package com.telvilor.jztq.view;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Stands in for ActivityThread's Instrumentation (MyApp.hookStartActivity) and hands every
 * activity and application callback to the instance it replaced, so monitors and hosts that hook
 * those calls keep seeing them. execStartActivity is not overridden: starting an activity runs the
 * framework code on this instance, the one ActivityThread now holds, which is also where the host
 * keeps its record of started activities.
 */
public class InstrumentationProxy extends Instrumentation {
    /**
     * Set once and used by every override; a null base makes each forwarded call throw
     * NullPointerException.
     */
    private final Instrumentation base;

    public InstrumentationProxy(Instrumentation base) {
        this.base = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The activity that base builds is the one the framework then drives through the lifecycle
        // calls below.
        return base.newActivity(cl, className, intent);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        // The application's onCreate likewise runs only through base.
        base.callApplicationOnCreate(app);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // Only base handles the call and super is not called, so the activity's onCreate runs
        // once; the same holds for each lifecycle method here.
        base.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        // Each overload goes to the matching overload on base, so base sees the same variant, with
        // the PersistableBundle, that the framework used.
        base.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState) {
        base.callActivityOnPostCreate(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        base.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        base.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        base.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        base.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        base.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        base.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        base.callActivityOnSaveInstanceState(activity, outState, outPersistentState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        base.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        base.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        base.callActivityOnDestroy(activity);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // By Instrumentation's contract a true answer makes the framework ignore the exception, so
        // base alone makes that choice.
        return base.onException(obj, e);
    }

    @Override
    public Context getContext() {
        // Answers with base's contexts, not with fields of this instance, which nothing in this
        // class sets.
        return base.getContext();
    }

    @Override
    public Context getTargetContext() {
        return base.getTargetContext();
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        // Forwarded like the rest, so the wait is carried out by base.
        base.runOnMainSync(runner);
    }

    @Override
    public void waitForIdleSync() {
        base.waitForIdleSync();
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        // Ends through base with resultCode and results unchanged.
        base.finish(resultCode, results);
    }
}
