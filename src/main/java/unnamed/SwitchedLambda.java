package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.KeyEvent;

import de.telvirio.plinth.UpdateWaechter;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.GlobalScope;

public final class SwitchedLambda implements Function0 {
    public final byte kind;
    public Object first;
    public Object second;

    public SwitchedLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        o80 slotPath = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return v2.h((v2) this.first, (KeyEvent) this.second);
            case 1:
                {
                    fj0 dragState = (fj0) this.first;
                    b3 owner = (b3) this.second;
                    cj0 anchorState = dragState.h;
                    cj0 anchorState2 = dragState.i;
                    Float f = dragState.f;
                    Float f2 = dragState.g;
                    // The delta is the anchor's current value minus the last recorded one. It
                    // stays 0 when either is missing, so the first call only records values.
                    float floatValue = (anchorState != null && f != null) ? ((Number) anchorState.a.invoke()).floatValue() - f.floatValue() : 0.0f;
                    float floatValue2 = (anchorState2 != null && f2 != null) ? ((Number) anchorState2.a.invoke()).floatValue() - f2.floatValue() : 0.0f;
                    if (floatValue != 0.0f || floatValue2 != 0.0f) {
                        int keyFor = owner.t(dragState.d);
                        hk0 nodeInfo = (hk0) owner.k().b(owner.m);
                        if (nodeInfo != null) {
                            // An IllegalStateException while setting bounds is swallowed, so
                            // invalidation and notification still happen.
                            try {
                                c1 wrapper = owner.o;
                                if (wrapper != null) {
                                    Rect rect = owner.c(nodeInfo);
                                    wrapper.a.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException unused) {
                            }
                        }
                        hk0 nodeInfo2 = (hk0) owner.k().b(owner.n);
                        if (nodeInfo2 != null) {
                            try {
                                c1 wrapper2 = owner.p;
                                if (wrapper2 != null) {
                                    Rect rect2 = owner.c(nodeInfo2);
                                    wrapper2.a.setBoundsInScreen(rect2);
                                }
                            } catch (IllegalStateException unused2) {
                            }
                        }
                        owner.f.invalidate();
                        hk0 nodeInfo3 = (hk0) owner.k().b(keyFor);
                        if (nodeInfo3 != null) {
                            fk0 semantics = nodeInfo3.a;
                            if (semantics != null) {
                                kx layoutNode = semantics.c;
                                if (layoutNode != null) {
                                    if (anchorState != null) {
                                        owner.r.h(keyFor, anchorState);
                                    }
                                    if (anchorState2 != null) {
                                        owner.s.h(keyFor, anchorState2);
                                    }
                                    owner.o(layoutNode);
                                }
                            }
                        }
                    }
                    // The latest values are recorded whether or not anything changed, so the next
                    // call compares against them.
                    if (anchorState != null) {
                        dragState.f = (Float) anchorState.a.invoke();
                    }
                    if (anchorState2 != null) {
                        dragState.g = (Float) anchorState2.a.invoke();
                    }
                    return unit;
                }
            case 2:
                {
                    k7 measurer = (k7) this.first;
                    mx scope = (mx) this.second;
                    measurer.z = measurer.u.a(scope.d.d(), scope.getLayoutDirection(), scope);
                    return unit;
                }
            case 3:
                {
                    g7 parentLookup = (g7) this.first;
                    b80 coordinator = (b80) this.second;
                    // A bounds value from the parent wins. Otherwise the coordinator is used only
                    // when B0().q is true, and null is returned when neither applies.
                    if (parentLookup != null) {
                        gf0 bounds = (gf0) parentLookup.a();
                        if (bounds != null) {
                            return bounds;
                        }
                    }
                    if (!coordinator.B0().q) {
                        coordinator = null;
                    }
                    if (coordinator != null) {
                        result = t40.a(0L, zr0.H(coordinator.f));
                    }
                    return result;
                }
            case 4:
                {
                    m9 selection = (m9) this.first;
                    n9 entry = (n9) this.second;
                    selection.t.h(entry);
                    return unit;
                }
            case 5:
                {
                    ae groupSource = (ae) this.first;
                    Object target = this.second;
                    uq slotTable = groupSource.d;
                    xl0 dataList = slotTable.c;
                    wl0 openReader = dataList.c();
                    // Searches groups in order for a key or slot equal to target, either
                    // identically or through a zq wrapper's a field. The first hit wins, and
                    // groups are checked before their slots.
                    int group = 0;
                    done: {
                        keyFound: {
                            try {
                                int nextGroup;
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
                                    // Groups are five ints each, and the slot count runs from this
                                    // group's data index up to the fifth int of the next group.
                                    // The last group ends at openReader.e instead. For example, 12
                                    // minus 9 gives 3 slots.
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
                        result = slotPath;
                    }
                    List list;
                    if (result != null) {
                        int groupIndex = slotPath.a;
                        Integer slotIndex = slotPath.b;
                        // A second reader is opened because the first one was closed in the
                        // finally block above.
                        wl0 openReader2 = dataList.c();
                        ArrayList collectedPath;
                        try {
                            collectedPath = c40.O(openReader2, groupIndex, slotIndex);
                        } finally {
                            openReader2.c();
                        }
                        list = kb.X(collectedPath, slotTable.A());
                    } else {
                        list = vl.d;
                    }
                    return new kd(list, slotTable.C);
                }
            case 6:
                ((mf0) this.first).e = ((yn) this.second).p0();
                return unit;
            case 7:
                ((mf0) this.first).e = kg.x((bo) this.second, lc0.a);
                return unit;
            case 8:
                ((LayoutTracker) this.first).detach((TargetNode) this.second);
                return unit;
            case 9:
                {
                    kx layoutNode = (kx) this.first;
                    mf0 resultHolder = (mf0) this.second;
                    x70 nodeChain = layoutNode.G;
                    // Nodes without bit 8 in their mask are skipped. The check on nodeChain.f.g
                    // skips the whole chain when no node has that bit.
                    if ((nodeChain.f.g & 8) != 0) {
                        for (y40 node = nodeChain.e; node != null; node = node.h) {
                            if ((node.f & 8) != 0) {
                                y40 current = node;
                                y60 stack = null;
                                while (current != null) {
                                    if (current instanceof dk0) {
                                        dk0 semanticsNode = (dk0) current;
                                        // The f flag is set before N runs for each matching node.
                                        if (semanticsNode.P()) {
                                            ((bk0) resultHolder.e).f = true;
                                        }
                                        semanticsNode.N((ok0) resultHolder.e);
                                    } else if ((current.f & 8) != 0 && current instanceof lh) {
                                        // A delegating node with exactly one matching child
                                        // continues straight into that child. The stack is
                                        // allocated, with room for 16, only once a second child
                                        // appears. The current node is pushed too, so no child is
                                        // lost.
                                        y40 child = ((lh) current).s;
                                        int count = 0;
                                        for (; child != null; child = child.i) {
                                            if ((child.f & 8) != 0) {
                                                if (++count == 1) {
                                                    current = child;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new y60(new y40[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.b(current);
                                                        current = null;
                                                    }
                                                    stack.b(child);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    // The next node comes from c40.A(stack), and the walk ends
                                    // when that yields null.
                                    current = c40.A(stack);
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 10:
                {
                    zh0 focusState = (zh0) this.first;
                    yh0 focusHandler = (yh0) this.second;
                    return new xz(focusState, wl.d, focusHandler);
                }
            case 11:
                {
                    OAuthClient oAuthClient = (OAuthClient) this.first;
                    Context context = (Context) this.second;
                    // The signingIn flag keeps a second tap from starting another sign-in. The
                    // token is cleared before RightsLoader is launched.
                    if (!AppState.signingIn.getValue().booleanValue()) {
                        AppState.setSigningIn(true);
                        AppState.tokenFlow.setValue(null);
                        CoroutineBuilders.launch(GlobalScope.INSTANCE, null, new RightsLoader(oAuthClient, context, null), 3);
                    }
                    return unit;
                }
            case 12:
                {
                    Context context2 = (Context) this.first;
                    AppInfo appInfo = (AppInfo) this.second;
                    Intent launchIntentForPackage = context2.getPackageManager().getLaunchIntentForPackage(appInfo.info.packageName);
                    // This is null when the package has no launcher activity, in which case
                    // nothing happens.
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
                        context3.startActivity(intentSource.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    return unit;
                }
            case 14:
                {
                    c6 counterHolder = (c6) this.first;
                    ve0 callback = (ve0) this.second;
                    // The callback runs only when the counter reads exactly zero.
                    if (((y6) counterHolder.a).get() == 0) {
                        callback.a();
                    }
                    return unit;
                }
            case 15:
                {
                    q60 objectSet = (q60) this.first;
                    ce consumer = (ce) this.second;
                    Object[] objArr = objectSet.b;
                    long[] jArr = objectSet.a;
                    // The final metadata word is never read. The loop stops at index length, which
                    // is jArr.length minus 2.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i11 = 0;
                        // Each metadata word covers 8 slots; a byte below 128 marks a full slot.
                        while (true) {
                            long j = jArr[i11];
                            // The right-hand constant is the same mask, 0x8080808080808080L. The
                            // test holds only when every byte has its high bit set and its lowest
                            // bit clear, meaning no slot in the word is full, so the whole word is
                            // skipped.
                            if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every word before the last and 7 for the last. For
                                // example, with i11 equal to length, ~0 >>> 31 is 1.
                                int i12 = 8 - (~(i11 - length) >>> 31);
                                for (int i13 = 0; i13 < i12; i13++) {
                                    if ((0xffL & j) < 128L) {
                                        // The slot index is word index times 8 plus byte position.
                                        // For example, word 2, byte 3 is slot 19.
                                        consumer.z(objArr[(i11 << 3) + i13]);
                                    }
                                    j >>= 8;
                                }
                                // A word with fewer than 8 slots is the last one, so the scan ends
                                // there.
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
                        SharedPreferences prefs = updateWaechter.getSharedPreferences("plinth", Context.MODE_PRIVATE);
                        // Without a stored catalog address the built-in default is used.
                        String catalogUrl = prefs.getString("katalog", null);
                        Iterable fetchGames = GameListFetcher.fetchGames(catalogUrl == null ? "https://katalog.example/wp-json/katalog/v1"
                                : catalogUrl, null);
                        ArrayList arrayList = new ArrayList();
                        for (Object obj6 : fetchGames) {
                            AppInfo appInfo2 = (AppInfo) obj6;
                            Number installedVersionCode = InstallReporter.getInstalledVersionCode(updateWaechter, appInfo2.info.packageName);
                            // Only installed apps whose version code is below the catalog's are
                            // listed. Apps that are not installed give null and are skipped.
                            if (installedVersionCode != null && installedVersionCode.longValue() < appInfo2.info.versionCode) {
                                arrayList.add(obj6);
                            }
                        }
                        String joinToString = CollectionUtils.joinToString(arrayList, ",", null, null, new JoinTransform((byte) 7), 30);
                        // The notification appears only when the joined list differs from the one
                        // last stored under "gemeldet", so the same set is never reported twice.
                        // An empty list never notifies and leaves the stored value unchanged.
                        if (!arrayList.isEmpty() && !joinToString.equals(prefs.getString("gemeldet", ""))) {
                            ArrayList arrayList2 = new ArrayList(arrayList.size());
                            int size = arrayList.size();
                            int i = 0;
                            while (i < size) {
                                Object game = arrayList.get(i);
                                i++;
                                arrayList2.add(((AppInfo) game).name);
                            }
                            updateWaechter.showUpdateNotification(arrayList2);
                            // The stored value is saved after showing, so it is not updated if
                            // building the notification throws.
                            prefs.edit().putString("gemeldet", joinToString).apply();
                        }
                    } catch (Exception e) {
                        // Failures are ignored; the job still finishes below.
                    } finally {
                        // Passing false to jobFinished means the job is not rescheduled, even
                        // after a failure.
                        updateWaechter.jobFinished(jobParameters, false);
                    }
                    return unit;
                }
        }
    }
}
