/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}

	public Body findBodyByShape(final IShape pShape) {
		final PhysicsConnector physicsConnector = this.findPhysicsConnectorByShape(pShape);
		return physicsConnector == null ? null : physicsConnector.getBody();
	}
}
