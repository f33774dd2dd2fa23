/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.shape;

public interface IShape {
	public float getX();
	public float getY();
	public float getWidth();
	public float getHeight();
	public void setPosition(final float pX, final float pY);
	public void setRotation(final float pRotation);
	public Object getUserData();
}
