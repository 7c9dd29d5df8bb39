// Stand-in for a renamed UI-toolkit internal: a layout node's layout state.
package unnamed;

public enum LayoutState {
    Idle,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Measuring
}
