/*
 * Holds the view a presenter reports to; it is fixed at construction and never replaced.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

/**
 * Presenter base: keeps the view it reports to.
 */
public class BasePresenter<V>
{
    private final V view;

    public BasePresenter(V view)
    {
        this.view = view;
    }

    public V getView()
    {
        return view;
    }
}
