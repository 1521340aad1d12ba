// Stand-in for AndEngine's BaseModifier: finished and auto-unregister state, listeners, and the start/finish hooks.
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {

    protected boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public final boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public final void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(IModifierListener<T> pModifierListener) {
        mModifierListeners.add(pModifierListener);
    }

    // Fires on the first update after construction or reset().
    protected void onModifierStarted(T pItem) {
        for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierStarted(this, pItem);
        }
    }

    // Fires once, on the update that finishes the modifier.
    protected void onModifierFinished(T pItem) {
        for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierFinished(this, pItem);
        }
    }
}
