// Stand-in for AndEngine's IModifier: a change applied to an item over time, updated once per frame.
package org.andengine.util.modifier;

public interface IModifier<T> {

    // Advances by up to pSecondsElapsed and returns the seconds actually used (less once it finishes).
    float onUpdate(float pSecondsElapsed, T pItem);

    void reset();

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

    void addModifierListener(IModifierListener<T> pModifierListener);

    interface IModifierListener<T> {

        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
