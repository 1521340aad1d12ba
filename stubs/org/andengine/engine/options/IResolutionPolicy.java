// Stands in for AndEngine: how the camera is fitted to the screen.
package org.andengine.engine.options;

/**
 * Empty here; AndEngine's IResolutionPolicy declares onMeasure for sizing the render view.
 */
public interface IResolutionPolicy {
}
