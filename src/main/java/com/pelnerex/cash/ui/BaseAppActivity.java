/*
 * Abstract subclass of BaseActivity that adds no members of its own.
 */
package com.pelnerex.cash.ui;

public abstract class BaseAppActivity extends BaseActivity {
}
