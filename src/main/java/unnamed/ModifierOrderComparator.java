/*
 * Packs several unrelated orderings into one Comparator and picks one by the mode byte given at
 * construction. The named constants cover modes 0 to 4. Mode 0 orders focus modifiers by
 * focusability, then by their position in the focus tree. Modes 1, 3 and 4 order items by their
 * bounds edges. Mode 2 and the default branch order focus nodes by their order field, in opposite
 * directions. Modes 5 and 6 order IntKey values. Each branch casts its arguments without checking,
 * so a comparator must only be given the type its mode expects.
 */
package unnamed;

import java.util.Comparator;

public final class ModifierOrderComparator implements Comparator<Object> {

    public static final ModifierOrderComparator ORDER_ANCESTOR = new ModifierOrderComparator((byte) 0);

    public static final ModifierOrderComparator ORDER_BOUNDS_ASC = new ModifierOrderComparator((byte) 1);

    public static final ModifierOrderComparator ORDER_IDENTITY = new ModifierOrderComparator((byte) 2);

    public static final ModifierOrderComparator ORDER_BOUNDS_DESC = new ModifierOrderComparator((byte) 3);

    public static final ModifierOrderComparator ORDER_PAIR_BOUNDS = new ModifierOrderComparator((byte) 4);
    /**
     * Chosen once at construction; every compare call on this instance switches on it.
     */
    public final byte mode;

    public ModifierOrderComparator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {

            // Focusable modifiers sort before non-focusable ones. Two focusable modifiers whose
            // nodes differ are ordered at the first depth where their root-first ancestor chains
            // split.
            case 0:
                FocusModifier focusModifier = (FocusModifier) obj;
                FocusModifier focusModifier2 = (FocusModifier) obj2;
                if (FocusChecks.isFocusable(focusModifier) && FocusChecks.isFocusable(focusModifier2)) {
                    FocusNode focusNodeAwayFrom = FocusSupport.nodeOf(focusModifier);
                    FocusNode focusNodeAwayFrom2 = FocusSupport.nodeOf(focusModifier2);
                    if (!Closer.same(focusNodeAwayFrom, focusNodeAwayFrom2)) {
                        // Collect each node's ancestor chain, root first
                        FocusNode[] focusNodeAwayFromArray = new FocusNode[16];
                        int nodeCounter = 0;
                        while (focusNodeAwayFrom != null) {
                            // Grows the array by doubling, and at least to the needed size; for
                            // example, adding a 17th ancestor grows it from 16 to 32 slots.
                            int nodeCounterLimit = nodeCounter + 1;
                            if (focusNodeAwayFromArray.length < nodeCounterLimit) {
                                int initialCapacity = Math.max(nodeCounterLimit, focusNodeAwayFromArray.length << 1);
                                final FocusNode[] newarray = new FocusNode[initialCapacity];
                                System.arraycopy(focusNodeAwayFromArray, 0, newarray, 0, focusNodeAwayFromArray.length);
                                focusNodeAwayFromArray = newarray;
                            }
                            // Shifts the stored entries right by one, because each new node is the
                            // parent of those already stored. After the loop, index 0 holds the
                            // root and index nodeCounter-1 holds the starting node.
                            if (nodeCounter != 0)
                                System.arraycopy(focusNodeAwayFromArray, 0, focusNodeAwayFromArray, 1, nodeCounter);
                            focusNodeAwayFromArray[0] = focusNodeAwayFrom;
                            nodeCounter++;
                            focusNodeAwayFrom = focusNodeAwayFrom.parent();
                        }
                        // Builds the second modifier's root-first chain the same way.
                        FocusNode[] focusNodeAwayFromArray2 = new FocusNode[16];
                        int nodeCounter2 = 0;
                        while (focusNodeAwayFrom2 != null) {
                            int nodeCounterLimit2 = nodeCounter2 + 1;
                            if (focusNodeAwayFromArray2.length < nodeCounterLimit2) {
                                int initialCapacity = Math.max(nodeCounterLimit2, focusNodeAwayFromArray2.length << 1);
                                final FocusNode[] newarray2 = new FocusNode[initialCapacity];
                                System.arraycopy(focusNodeAwayFromArray2, 0, newarray2, 0, focusNodeAwayFromArray2.length);
                                focusNodeAwayFromArray2 = newarray2;
                            }
                            if (nodeCounter2 != 0)
                                System.arraycopy(focusNodeAwayFromArray2, 0, focusNodeAwayFromArray2, 1, nodeCounter2);
                            focusNodeAwayFromArray2[0] = focusNodeAwayFrom2;
                            nodeCounter2++;
                            focusNodeAwayFrom2 = focusNodeAwayFrom2.parent();
                        }

                        // Compares only the depths both chains share: chains of length 4 and 6
                        // give minNodeCounter 3, so indices 0 to 3 are checked.
                        int minNodeCounter = Math.min(nodeCounter - 1, nodeCounter2 - 1);
                        int i = 0;
                        if (i <= minNodeCounter) {
                            int nodeIndex = i;
                            while (true) {
                                // At the first depth where the ancestors differ, their childIndex
                                // values decide the order. If even the roots differ, the decision
                                // happens at index 0.
                                if (!Closer.same(focusNodeAwayFromArray[nodeIndex], focusNodeAwayFromArray2[nodeIndex])) {
                                    return Closer.compare(focusNodeAwayFromArray[nodeIndex].childIndex(), focusNodeAwayFromArray2[nodeIndex].childIndex());
                                }
                                if (nodeIndex == minNodeCounter) {
                                    break;
                                } else {
                                    nodeIndex++;
                                }
                            }
                        }
                        // Reached only if every shared depth matched, for example when one node is
                        // an ancestor of the other. The pair then falls through to return 0.
                        Logger.log("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    // At most one of the two is focusable here: a focusable one sorts first, and
                    // two non-focusable modifiers tie.
                    if (FocusChecks.isFocusable(focusModifier)) {
                        return -1;
                    } else {
                        return FocusChecks.isFocusable(focusModifier2) ? 1 : 0;
                    }
                }
                return 0;

            // Sorts ascending by left, then top, then right, then bottom. Float.compare gives NaN
            // and -0.0 a fixed place.
            case 1:
                Bounds bounds1 = ((Layoutable) obj).bounds();
                Bounds bounds2 = ((Layoutable) obj2).bounds();
                int compare = Float.compare(bounds1.left, bounds2.left);
                if (compare == 0) {
                    compare = Float.compare(bounds1.top, bounds2.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds1.right, bounds2.right);
                        if (compare == 0) {
                            compare = Float.compare(bounds1.bottom, bounds2.bottom);
                            if (compare == 0) {
                                return 0;
                            } else {
                                return compare;
                            }
                        } else {
                            return compare;
                        }
                    } else {
                        return compare;
                    }
                } else {
                    return compare;
                }

            // Takes its arguments as (b, a), the reverse of the default branch, so the two modes
            // sort order in opposite directions. Equal orders are split by hashCode, so only equal
            // hashes tie.
            case 2:
                FocusNode a = (FocusNode) obj;
                FocusNode b = (FocusNode) obj2;
                int comparison = Closer.compare(b.order, a.order);
                return comparison == 0 ? Closer.compare(a.hashCode(), b.hashCode()) : comparison;

            // Sorts descending by bottom, then ascending by top, ascending by right and descending
            // by left. The keys where bounds4 comes first are the descending ones.
            case 3:
                Bounds bounds3 = ((Layoutable) obj).bounds();
                Bounds bounds4 = ((Layoutable) obj2).bounds();
                int compare2 = Float.compare(bounds4.bottom, bounds3.bottom);
                if (compare2 == 0) {
                    compare2 = Float.compare(bounds3.top, bounds4.top);
                    if (compare2 == 0) {
                        compare2 = Float.compare(bounds3.right, bounds4.right);
                        if (compare2 == 0) {
                            compare2 = Float.compare(bounds4.left, bounds3.left);
                            if (compare2 == 0) {
                                return 0;
                            } else {
                                return compare2;
                            }
                        } else {
                            return compare2;
                        }
                    } else {
                        return compare2;
                    }
                } else {
                    return compare2;
                }

            // Casts each bounds field to Bounds and compares only top, then right, both ascending.
            case 4:
                HttpResult httpResult = (HttpResult) obj;
                HttpResult httpResult2 = (HttpResult) obj2;
                final int compare3 = Float.compare(((Bounds) httpResult.bounds).top, ((Bounds) httpResult2.bounds).top);
                if (compare3 == 0) {
                    return Float.compare(((Bounds) httpResult.bounds).right, ((Bounds) httpResult2.bounds).right);
                } else {
                    return compare3;
                }

            // Modes 5 and 6 have no named constant here. Both order IntKey values ascending by key
            // through Integer.compareTo.
            case 5:
                IntKey intKey = (IntKey) obj;
                IntKey intKey2 = (IntKey) obj2;
                return Integer.valueOf(intKey.key).compareTo(intKey2.key);

            case 6:
                IntKey intKey3 = (IntKey) obj;
                IntKey intKey4 = (IntKey) obj2;
                return Integer.valueOf(intKey3.key).compareTo(intKey4.key);

            // Any other mode value, including negative bytes or 7 and above, lands here: ascending
            // by order, with hashCode as the tie-break.
            default:
                FocusNode focusNode = (FocusNode) obj;
                FocusNode focusNode2 = (FocusNode) obj2;
                int comparison2 = Closer.compare(focusNode.order, focusNode2.order);
                return comparison2 == 0 ? Closer.compare(focusNode.hashCode(), focusNode2.hashCode()) : comparison2;
        }
    }
}
