/*
 * A single Function0 whose invoke runs one of seventeen unrelated actions on the two operands
 * stored in first and second; the kind byte given at construction picks the action. Kinds 0 to 15
 * have their own branches, and every other value runs the update check in the default branch. Each
 * branch casts first and second to the types it expects, so whoever builds the object must set
 * both fields to match the kind before invoke is called. Most branches return Unit; kinds 0, 3, 5
 * and 10 return a computed value.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.KeyEvent;
import androidx.collection.ScatterSet;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import de.telvirio.plinth.UpdateWaechter;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.GlobalScope;

public final class SwitchedLambda implements Function0 {
    /**
     * Fixed at construction and picks the branch of invoke; values above 15 and negative bytes all
     * take the default branch.
     */
    public final byte kind;
    /**
     * First operand, whose expected type depends on kind; it is assigned after construction
     * because the constructor sets only kind.
     */
    public Object first;
    /**
     * Second operand, cast per kind like first; a value of the wrong type fails with
     * ClassCastException at invoke.
     */
    public Object second;

    public SwitchedLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        // Shared across branches: case 5 records the found group and slot in slotPath, and result
        // holds the value that cases 3 and 5 return.
        o80 slotPath = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Returns the outcome of dispatching the key event through the host view's super
                // implementation.
                return ComposeHostView.superDispatchKeyEvent((ComposeHostView) this.first, (KeyEvent) this.second);
            case 1:
                {
                    ScrollObservation observation = (ScrollObservation) this.first;
                    AccessibilityDelegate owner = (AccessibilityDelegate) this.second;
                    ScrollAxisRange horizontalRange = observation.horizontalScrollAxisRange;
                    ScrollAxisRange verticalRange = observation.verticalScrollAxisRange;
                    Float f = observation.oldXValue;
                    Float f2 = observation.oldYValue;
                    // The scroll delta per axis is the current range value minus the last recorded
                    // one, or 0 when the range or the old value is missing; for example, old X 10
                    // and current 25 give 15.
                    float floatValue = (horizontalRange != null && f != null) ? ((Number) horizontalRange.value.invoke()).floatValue() - f.floatValue() : 0.0f;
                    float floatValue2 = (verticalRange != null && f2 != null) ? ((Number) verticalRange.value.invoke()).floatValue() - f2.floatValue() : 0.0f;
                    // Accessibility updates happen only when at least one axis moved; the old
                    // values are refreshed below in either case.
                    if (floatValue != 0.0f || floatValue2 != 0.0f) {
                        // Virtual view id of the scrolled node, used both to look up its current
                        // semantics node and as the key for the pending scroll events.
                        int keyFor = owner.semanticsNodeIdToVirtualViewId(observation.semanticsNodeId);
                        SemanticsNodeWithBounds nodeInfo = (SemanticsNodeWithBounds) owner.getCurrentSemanticsNodes().get(owner.focusedVirtualViewId);
                        if (nodeInfo != null) {
                            // The input-focused node info gets the node's new screen bounds; an
                            // IllegalStateException here is ignored so the remaining updates still
                            // run.
                            try {
                                AccessibilityNodeInfoCompat wrapper = owner.focusedNodeInfo;
                                if (wrapper != null) {
                                    Rect rect = owner.boundsInScreen(nodeInfo);
                                    wrapper.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException unused) {
                            }
                        }
                        // Same refresh for the accessibility-focused node, with the same exception
                        // handling.
                        SemanticsNodeWithBounds nodeInfo2 = (SemanticsNodeWithBounds) owner.getCurrentSemanticsNodes().get(owner.accessibilityFocusedVirtualViewId);
                        if (nodeInfo2 != null) {
                            try {
                                AccessibilityNodeInfoCompat wrapper2 = owner.accessibilityFocusedNodeInfo;
                                if (wrapper2 != null) {
                                    Rect rect2 = owner.boundsInScreen(nodeInfo2);
                                    wrapper2.setBoundsInScreen(rect2);
                                }
                            } catch (IllegalStateException unused2) {
                            }
                        }
                        // The host view is invalidated after both bounds refreshes, whether or not
                        // either node was found.
                        owner.view.invalidate();
                        SemanticsNodeWithBounds nodeInfo3 = (SemanticsNodeWithBounds) owner.getCurrentSemanticsNodes().get(keyFor);
                        if (nodeInfo3 != null) {
                            SemanticsNode semantics = nodeInfo3.semanticsNode;
                            if (semantics != null) {
                                LayoutNode layoutNode = semantics.layoutNode;
                                if (layoutNode != null) {
                                    // Ranges are recorded as pending only when the scrolled node
                                    // still has a layout node, and the subtree change is then
                                    // reported for that node.
                                    if (horizontalRange != null) {
                                        owner.pendingHorizontalScrollEvents.set(keyFor, horizontalRange);
                                    }
                                    if (verticalRange != null) {
                                        owner.pendingVerticalScrollEvents.set(keyFor, verticalRange);
                                    }
                                    owner.notifySubtreeChanged(layoutNode);
                                }
                            }
                        }
                    }
                    // The current values, read again from the ranges, become the baseline for the
                    // next delta.
                    if (horizontalRange != null) {
                        observation.oldXValue = (Float) horizontalRange.value.invoke();
                    }
                    if (verticalRange != null) {
                        observation.oldYValue = (Float) verticalRange.value.invoke();
                    }
                    return unit;
                }
            case 2:
                {
                    BackgroundNode background = (BackgroundNode) this.first;
                    DrawScope scope = (DrawScope) this.second;
                    // Recomputes the outline from the current draw size and layout direction and
                    // caches it on the node.
                    background.lastOutline = background.shape.createOutline(scope.drawContext.getSize(), scope.getLayoutDirection(), scope);
                    return unit;
                }
            case 3:
                {
                    BoundsProvider parentLookup = (BoundsProvider) this.first;
                    NodeCoordinator coordinator = (NodeCoordinator) this.second;
                    // A bounds value from the parent wins. Otherwise the coordinator is used only
                    // when its tail is attached, and null is returned when neither applies.
                    if (parentLookup != null) {
                        androidx.compose.ui.geometry.Rect bounds = (androidx.compose.ui.geometry.Rect) parentLookup.bounds();
                        if (bounds != null) {
                            return bounds;
                        }
                    }
                    if (!coordinator.getTail().isAttached) {
                        coordinator = null;
                    }
                    if (coordinator != null) {
                        // The bounds start at offset 0 and take the coordinator's measured size
                        // converted to a size.
                        result = Rects.fromOffsetAndSize(0L, IntSizes.toSize(coordinator.measuredSize));
                    }
                    return result;
                }
            case 4:
                {
                    Registrar selection = (Registrar) this.first;
                    RegistrarEntry entry = (RegistrarEntry) this.second;
                    selection.entries.add(entry);
                    return unit;
                }
            case 5:
                {
                    // Searches groups in order for the first one whose key, or one of whose slots,
                    // is identical to target, either directly or through the a field of a zq
                    // wrapper; a match is then turned into a path list below.
                    ae groupSource = (ae) this.first;
                    Object target = this.second;
                    uq slotTable = groupSource.d;
                    xl0 dataList = slotTable.c;
                    // This reader is passed to c() in the finally block, so that call runs whether
                    // the scan matches, ends or throws.
                    wl0 openReader = dataList.c();
                    int group = 0;
                    done: {
                        keyFound: {
                            try {
                                int nextGroup;
                                // Within each group the key is checked first, only when l(group)
                                // holds, and a key match records a path with a null slot index.
                                groups: for (; group < dataList.e; group = nextGroup) {
                                    keyMismatch: {
                                        if (openReader.l(group)) {
                                            Object key = openReader.n(group);
                                            if (key != target) {
                                                zq ref;
                                                if (key instanceof zq) {
                                                    ref = (zq) key;
                                                } else {
                                                    ref = null;
                                                }
                                                if ((ref != null ? ref.a : null) != target) {
                                                    break keyMismatch;
                                                }
                                            }
                                            slotPath = new o80(group, null);
                                            break keyFound;
                                        }
                                    }
                                    int[] groupData = openReader.b;
                                    int dataIndex = zl0.e(groupData, group);
                                    nextGroup = group + 1;
                                    // The slot count is the value at index nextGroup*5+4 of b, or
                                    // e when nextGroup is not below c, minus dataIndex; for
                                    // example, 13 minus 10 gives 3 slots to scan.
                                    int slotCount = (nextGroup < openReader.c ? groupData[nextGroup * 5 + 4] : openReader.e) - dataIndex;
                                    int index = 0;
                                    while (index < slotCount) {
                                        Object slot = openReader.h(group, index);
                                        if (slot != target) {
                                            zq ref;
                                            if (slot instanceof zq) {
                                                ref = (zq) slot;
                                            } else {
                                                ref = null;
                                            }
                                            if ((ref != null ? ref.a : null) != target) {
                                                index++;
                                                continue;
                                            }
                                        }
                                        // A slot match records the group and the slot index, also
                                        // sets result, and then leaves the group loop.
                                        slotPath = new o80(group, index);
                                        result = slotPath;
                                        break groups;
                                    }
                                }
                                break done;
                            } finally {
                                openReader.c();
                            }
                        }
                        // Reached only on a key match, which set slotPath but not result.
                        result = slotPath;
                    }
                    List list;
                    // A match of either kind is rebuilt into a list by NodeHelpers.groupPath on a
                    // second reader, followed by the elements of slotTable.A(); with no match the
                    // list is empty.
                    if (result != null) {
                        int groupIndex = slotPath.a;
                        Integer slotIndex = slotPath.b;
                        wl0 openReader2 = dataList.c();
                        ArrayList collectedPath;
                        try {
                            collectedPath = NodeHelpers.groupPath(openReader2, groupIndex, slotIndex);
                        } finally {
                            // The second reader is also passed to c() in a finally block.
                            openReader2.c();
                        }
                        list = CollectionsKt.plus(collectedPath, slotTable.A());
                    } else {
                        list = CollectionsKt.emptyList();
                    }
                    // The list is wrapped together with the C field of slotTable.
                    return new kd(list, slotTable.C);
                }
            case 6:
                ((Ref.ObjectRef) this.first).element = ((ValueNode) this.second).currentValue();
                return unit;
            case 7:
                ((Ref.ObjectRef) this.first).element = CompositionLocals.currentValueOf((LocalConsumerNode) this.second, CompositionLocalKey.INSTANCE);
                return unit;
            case 8:
                ((LayoutTracker) this.first).detach((TargetNode) this.second);
                return unit;
            case 9:
                {
                    LayoutNode layoutNode = (LayoutNode) this.first;
                    Ref.ObjectRef resultHolder = (Ref.ObjectRef) this.second;
                    NodeChain nodeChain = layoutNode.nodes;
                    // Nodes without bit 8 in their mask are skipped. The check on the head's
                    // aggregateChildKindSet skips the whole chain when no node has that bit.
                    if ((nodeChain.head.aggregateChildKindSet & 8) != 0) {
                        // Walks the chain from tail toward head through parent links, so semantics
                        // are applied tail first.
                        for (ModifierNode node = nodeChain.tail; node != null; node = node.parent) {
                            if ((node.kindSet & 8) != 0) {
                                ModifierNode current = node;
                                MutableVector stack = null;
                                while (current != null) {
                                    if (current instanceof SemanticsModifierNode) {
                                        SemanticsModifierNode semanticsNode = (SemanticsModifierNode) current;
                                        // The merging flag is set before applySemantics runs for
                                        // each matching node.
                                        if (semanticsNode.getShouldMergeDescendantSemantics()) {
                                            ((SemanticsConfiguration) resultHolder.element).setMergingSemanticsOfDescendants(true);
                                        }
                                        semanticsNode.applySemantics((SemanticsPropertyReceiver) resultHolder.element);
                                    } else if ((current.kindSet & 8) != 0 && current instanceof DelegatingNode) {
                                        ModifierNode child = ((DelegatingNode) current).delegate;
                                        int count = 0;
                                        for (; child != null; child = child.child) {
                                            if ((child.kindSet & 8) != 0) {
                                                // The first match becomes current; once a second one
                                                // appears, current and every later match are pushed,
                                                // onto a stack created lazily with room for 16.
                                                if (++count == 1) {
                                                    current = child;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new MutableVector(new ModifierNode[16], 0);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(child);
                                                }
                                            }
                                        }
                                        // Exactly one match continues the loop with that delegate
                                        // instead of popping.
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    // The next node is popped from the stack, and the walk ends
                                    // when that yields null.
                                    current = NodeHelpers.pop(stack);
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 10:
                {
                    FocusState focusState = (FocusState) this.first;
                    FocusHandler focusHandler = (FocusHandler) this.second;
                    // Builds a focus element from the two operands with an empty map.
                    return new FocusElement(focusState, MapsKt.emptyMap(), focusHandler);
                }
            case 11:
                {
                    OAuthClient oAuthClient = (OAuthClient) this.first;
                    Context context = (Context) this.second;
                    // Sign-in starts only when none is in progress: the flag is set and the token
                    // cleared before the loader is launched, so a second call in the meantime does
                    // nothing.
                    if (!AppState.signingIn.getValue().booleanValue()) {
                        AppState.setSigningIn(true);
                        AppState.tokenFlow.setValue(null);
                        // The loader runs in GlobalScope, so it is not tied to the caller's
                        // lifecycle.
                        CoroutineBuilders.launch(GlobalScope.INSTANCE, null, new RightsLoader(oAuthClient, context, null), 3);
                    }
                    return unit;
                }
            case 12:
                {
                    Context context2 = (Context) this.first;
                    AppInfo appInfo = (AppInfo) this.second;
                    // The launch intent is null when the package has no launchable entry, and
                    // nothing is started then.
                    Intent launchIntentForPackage = context2.getPackageManager().getLaunchIntentForPackage(appInfo.info.packageName);
                    if (launchIntentForPackage != null) {
                        context2.startActivity(launchIntentForPackage);
                    }
                    return unit;
                }
            case 13:
                {
                    Context context3 = (Context) this.first;
                    ConfirmationRequest intentSource = (ConfirmationRequest) this.second;
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is added to the stored intent itself, as needed
                        // when starting from a non-activity context; any throwable, such as a
                        // missing target activity, is caught and wrapped into a failure value.
                        context3.startActivity(intentSource.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    return unit;
                }
            case 14:
                {
                    CounterHolder counterHolder = (CounterHolder) this.first;
                    Action callback = (Action) this.second;
                    // The callback runs only when the counter reads exactly 0 at this moment.
                    if (((AtomicInt) counterHolder.counter).get() == 0) {
                        callback.perform();
                    }
                    return unit;
                }
            case 15:
                {
                    ScatterSet objectSet = (ScatterSet) this.first;
                    Callback consumer = (Callback) this.second;
                    Object[] objArr = objectSet.elements;
                    long[] jArr = objectSet.metadata;
                    // Metadata words 0 through length are scanned, so with fewer than two words
                    // nothing is visited.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i11 = 0;
                        // Each metadata word covers 8 slots; a byte below 128 marks a full slot.
                        while (true) {
                            long j = jArr[i11];
                            // The test sets a byte's top bit only when that byte has its top bit
                            // set and its lowest bit clear, which no full slot has; the constant
                            // has the same bit pattern as the mask, so a word where all 8 bytes
                            // pass holds no elements and is skipped.
                            if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                // Eight slots for every word before the last scanned one and seven
                                // for that one: when i11 equals length, ~0 shifted right by 31
                                // gives 1, and otherwise the shift gives 0.
                                int i12 = 8 - (~(i11 - length) >>> 31);
                                for (int i13 = 0; i13 < i12; i13++) {
                                    if ((0xffL & j) < 128L) {
                                        // The element index is the word index times 8 plus the
                                        // byte position; for example, word 2, byte 3 gives index
                                        // 19.
                                        consumer.accept(objArr[(i11 << 3) + i13]);
                                    }
                                    j >>= 8;
                                }
                                // Only the last scanned word is partial, so the walk ends there.
                                if (i12 != 8) {
                                    return unit;
                                }
                            }
                            if (i11 == length) {
                                return unit;
                            }
                            i11++;
                        }
                    }
                    return unit;
                }
            default:
                {
                    UpdateWaechter updateWaechter = (UpdateWaechter) this.first;
                    JobParameters jobParameters = (JobParameters) this.second;
                    try {
                        // The catalog address comes from the preference stored under katalog, with
                        // a built-in address used when none is set.
                        SharedPreferences prefs = updateWaechter.getSharedPreferences("plinth", Context.MODE_PRIVATE);
                        String catalogUrl = prefs.getString("katalog", null);
                        Iterable fetchGames = GameListFetcher.fetchGames(catalogUrl == null ? "https://katalog.example/wp-json/katalog/v1"
                                : catalogUrl, null);
                        ArrayList arrayList = new ArrayList();
                        for (Object obj6 : fetchGames) {
                            AppInfo appInfo2 = (AppInfo) obj6;
                            // A game counts as updatable only when it is installed (the version
                            // code is not null) and that code is below the catalog's versionCode;
                            // for example, installed 3 against catalog 5 is kept, while a game
                            // that is not installed is skipped.
                            Number installedVersionCode = InstallReporter.getInstalledVersionCode(updateWaechter, appInfo2.info.packageName);
                            if (installedVersionCode != null && installedVersionCode.longValue() < appInfo2.info.versionCode) {
                                arrayList.add(obj6);
                            }
                        }
                        // The updatable games are joined with commas through JoinTransform kind 7
                        // into one string that identifies the set.
                        String joinToString = CollectionUtils.joinToString(arrayList, ",", null, null, new JoinTransform((byte) 7), 30);
                        // A notification is shown only for a non-empty set that differs from the
                        // string stored under gemeldet, and the new string is saved afterwards, so
                        // the same set is not reported twice.
                        if (!arrayList.isEmpty() && !joinToString.equals(prefs.getString("gemeldet", ""))) {
                            ArrayList arrayList2 = new ArrayList(arrayList.size());
                            int size = arrayList.size();
                            int i = 0;
                            // Collects the display names in list order for the notification.
                            while (i < size) {
                                Object game = arrayList.get(i);
                                i++;
                                arrayList2.add(((AppInfo) game).name);
                            }
                            updateWaechter.showUpdateNotification(arrayList2);
                            prefs.edit().putString("gemeldet", joinToString).apply();
                        }
                    } catch (Exception e) {
                        // Failures are ignored; the job still finishes below.
                    } finally {
                        // jobFinished with false runs on every path, failures included, so each
                        // run ends the job without asking for a reschedule.
                        updateWaechter.jobFinished(jobParameters, false);
                    }
                    return unit;
                }
        }
    }
}
