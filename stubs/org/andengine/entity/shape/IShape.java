// Stand-in for AndEngine's IShape: an entity that is also a touch area.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

/**
 * Empty here; AndEngine's IShape also declares collision, culling and blending methods.
 */
public interface IShape extends IEntity, ITouchArea {
}
