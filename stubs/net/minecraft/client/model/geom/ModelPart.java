// Stand-in for the game's ModelPart (stubs/, not the game's code): a pose, named children, and the
// rest pose it goes back to. No cubes: the stand-in draws nothing.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    private final float[] initialPose;
    private final Map<String, ModelPart> children;

    public ModelPart(float x, float y, float z, float xRot, Map<String, ModelPart> children) {
        this.initialPose = new float[] {x, y, z, xRot};
        this.children = children;
        this.resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void resetPose() {
        this.x = this.initialPose[0];
        this.y = this.initialPose[1];
        this.z = this.initialPose[2];
        this.xRot = this.initialPose[3];
        // The rest pose here keeps only x, y, z and xRot, so yRot and zRot always return to zero,
        // whereas the game's part pose stores all three rotations.
        this.yRot = 0.0F;
        this.zRot = 0.0F;
        this.xScale = 1.0F;
        this.yScale = 1.0F;
        this.zScale = 1.0F;
    }

    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::getAllParts));
    }
}
