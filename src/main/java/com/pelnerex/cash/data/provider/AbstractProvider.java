/*
 * Base class for providers. The constructor turns a Retrofit service interface into a working
 * implementation through the given RestAdapter, and keeps it together with the Application for
 * subclasses to use.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import retrofit.RestAdapter;

/**
 * A provider wraps one Retrofit service; subclasses keep a public (Application, RestAdapter)
 * constructor, since ServiceLocator builds them by reflection.
 */
public abstract class AbstractProvider<S> {

    protected final Application app;
    protected final S service;

    protected AbstractProvider(Application app, RestAdapter adapter, Class<S> serviceClass) {
        this.app = app;
        this.service = adapter.create(serviceClass);
    }
}
