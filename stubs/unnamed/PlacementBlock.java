// Stand-in for a renamed UI-toolkit internal: a placement block and the placeable it places.
package unnamed;

public final class PlacementBlock {
    public final byte kind;
    public Placeable placeable;

    public PlacementBlock(byte kind) {
        this.kind = kind;
    }
}
