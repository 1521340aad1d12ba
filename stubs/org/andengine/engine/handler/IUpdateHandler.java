// Stand-in for AndEngine's IUpdateHandler: something an entity or the engine calls once per frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);

    void reset();
}
