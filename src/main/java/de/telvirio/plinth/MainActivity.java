package de.telvirio.plinth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ActivityLazyInit;
import unnamed.ActivityObserver;
import unnamed.AttachListener;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.CatalogContent;
import unnamed.ChildIterator;
import unnamed.CollectionUtils;
import unnamed.ComposableBlock;
import unnamed.ComposeHostView;
import unnamed.ContentDefaults;
import unnamed.ContextReadyHelper;
import unnamed.DarkModeCheck;
import unnamed.DisposeAction;
import unnamed.DrawnReportExecutor;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeHandler;
import unnamed.EdgeToEdgeState;
import unnamed.InsetsUpdater;
import unnamed.InsetsView;
import unnamed.LifecycleState;
import unnamed.LifecycleTracker;
import unnamed.MenuHelper;
import unnamed.OwnerAttachAction;
import unnamed.ResultRegistry;
import unnamed.ResultRestoreListener;
import unnamed.ResultStateProvider;
import unnamed.SavedHandlesProvider;
import unnamed.SavedStateImpl;
import unnamed.SavedStateTrees;
import unnamed.SharedAction;
import unnamed.StateFactory;
import unnamed.StateObserver;
import unnamed.StateStore;
import unnamed.StringsKt;
import unnamed.SyncLock;
import unnamed.SynchronizedLazy;
import unnamed.ViewModelTrees;
import unnamed.ViewTrees;

/**
 * Sets up the base activity's helpers in the constructor, then hosts the catalog screen in a
 * ComposeHostView.
 */
public final class MainActivity extends BaseComponentActivity {
    public MainActivity() {
        // Grundausstattung der Basisklasse einrichten
        LifecycleTracker lebenslauf = new LifecycleTracker(this, true);
        lifecycleTracker = lebenslauf;
        ContextReadyHelper kontextHelfer = new ContextReadyHelper();
        CopyOnWriteArraySet kontextHoerer = kontextHelfer.listeners = new CopyOnWriteArraySet<>();
        contextReadyHelper = kontextHelfer;
        MenuHelper menue = new MenuHelper((byte) 15);
        menue.providers = new CopyOnWriteArrayList<>();
        menuHelper = menue;
        OwnerAttachAction anheften = new OwnerAttachAction((byte) 13);
        anheften.owner = this;
        SavedStateImpl zustand = new SavedStateImpl();
        zustand.owner = this;
        zustand.attachAction = anheften;
        zustand.lock = new SyncLock((byte) 12);
        zustand.providers = new LinkedHashMap<>();
        zustand.savingAllowed = true;
        StateStore steuerung = new StateStore((byte) 18);
        steuerung.impl = zustand;
        StateStore speicher = new StateStore((byte) 17);
        speicher.impl = zustand;
        steuerung.registry = speicher;
        savedStateController = steuerung;
        DrawnReportExecutor berichtAusfuehrer = new DrawnReportExecutor();
        berichtAusfuehrer.activity = this;
        // Fully-drawn reporting is watched for 10 s from construction: uptime 5000 ms gives an end
        // of 15000 ms.
        berichtAusfuehrer.endWatchTimeMillis = SystemClock.uptimeMillis() + 10000L;
        drawnReportExecutor = berichtAusfuehrer;
        ActivityLazyInit berichterInit = new ActivityLazyInit((byte) 1);
        berichterInit.activity = this;
        fullyDrawnReporter = new SynchronizedLazy(berichterInit);
        ResultRegistry ergebnisse = new ResultRegistry();
        ergebnisse.activity = this;
        ergebnisse.requestCodeToKey = new LinkedHashMap<>();
        ergebnisse.keyToRequestCode = new LinkedHashMap<>();
        ergebnisse.keyToCallback = new LinkedHashMap<>();
        ergebnisse.launchedKeys = new ArrayList<>();
        ergebnisse.parsedPendingResults = new LinkedHashMap<>();
        ergebnisse.pendingResults = new LinkedHashMap<>();
        ergebnisse.pendingResultsBundle = new Bundle();
        resultRegistry = ergebnisse;
        configurationListeners = new CopyOnWriteArrayList<>();
        trimMemoryListeners = new CopyOnWriteArrayList<>();
        newIntentListeners = new CopyOnWriteArrayList<>();
        multiWindowListeners = new CopyOnWriteArrayList<>();
        pictureInPictureListeners = new CopyOnWriteArrayList<>();
        this.userLeaveHintListeners = new CopyOnWriteArrayList<>();
        pictureInPictureUiListeners = new CopyOnWriteArrayList<>();
        ActivityLazyInit fabrikInit = new ActivityLazyInit((byte) 2);
        fabrikInit.activity = this;
        viewModelFactory = new SynchronizedLazy(fabrikInit);
        ActivityObserver beobachter1 = new ActivityObserver((byte) 0);
        beobachter1.activity = this;
        lebenslauf.addObserver(beobachter1);
        ActivityObserver beobachter2 = new ActivityObserver((byte) 1);
        beobachter2.activity = this;
        lebenslauf.addObserver(beobachter2);
        StateObserver beobachter3 = new StateObserver((byte) 1);
        beobachter3.target = this;
        lebenslauf.addObserver(beobachter3);
        // Attach must run before any provider is registered on speicher below.
        zustand.performAttach();
        LifecycleState stand = lebenslauf.state;
        // Registration is only allowed while the lifecycle is INITIALIZED or CREATED; any later
        // state throws here.
        if (stand != LifecycleState.INITIALIZED && stand != LifecycleState.CREATED) {
            SharedAction.throwIllegalArgument("Failed requirement.");
            throw null;
        }
        // The handles provider is registered at most once under this key; a second registration
        // under the same key is skipped.
        if (speicher.getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider") == null) {
            SavedHandlesProvider handles = new SavedHandlesProvider();
            handles.registry = speicher;
            ActivityLazyInit modellInit = new ActivityLazyInit((byte) 5);
            modellInit.activity = this;
            handles.viewModel = new SynchronizedLazy(modellInit);
            speicher.registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handles);
            StateObserver anhaenger = new StateObserver((byte) 3);
            anhaenger.target = handles;
            lebenslauf.addObserver(anhaenger);
        }
        ResultStateProvider ergebnisZustand = new ResultStateProvider((byte) 0);
        ergebnisZustand.activity = this;
        speicher.registerProvider("android:support:activity-result", ergebnisZustand);
        ResultRestoreListener wiederherstellen = new ResultRestoreListener();
        wiederherstellen.activity = this;
        BaseComponentActivity vorhandenerKontext = kontextHelfer.context;
        // If a context is already available, the restore runs at once; the listener is still added
        // for later contexts.
        if (vorhandenerKontext != null) {
            wiederherstellen.onContextAvailable(vorhandenerKontext);
        }
        kontextHoerer.add(wiederherstellen);
        ActivityLazyInit zurueckInit = new ActivityLazyInit((byte) 4);
        zurueckInit.activity = this;
        backDispatcher = new SynchronizedLazy(zurueckInit);
    }

    /**
     * Edge-to-edge setup runs before super.onCreate, and the debug overrides are stored before the
     * catalog address is read.
     */
    @Override
    public final void onCreate(final Bundle krisenSpeicher) {
        // Systemleisten: Statusleiste durchsichtig, Navigationsleiste mit Schleier
        DarkModeCheck hellDunkel = new DarkModeCheck((byte) 3);
        BarStyle statusLeiste = new BarStyle();
        // Zero scrims leave the status bar fully transparent in both modes.
        statusLeiste.lightScrim = 0;
        statusLeiste.darkScrim = 0;
        statusLeiste.detectDarkMode = hellDunkel;
        DarkModeCheck hellDunkel2 = new DarkModeCheck((byte) 3);
        BarStyle navigationsLeiste = new BarStyle();
        // ARGB: alpha 0xE6 is 230/255, about 90 % white in light mode; 0x80 is 128/255, about 50 %
        // of 0x1B1B1B in dark mode.
        navigationsLeiste.lightScrim = 0xE6FFFFFF;
        navigationsLeiste.darkScrim = 0x801B1B1B;
        navigationsLeiste.detectDarkMode = hellDunkel2;
        View decorView = getWindow().getDecorView();
        // One handler is shared through EdgeToEdgeState, so later activities reuse it.
        EdgeToEdgeHandler randHandler = EdgeToEdgeState.handler;
        if (randHandler == null) {
            randHandler = new EdgeToEdgeHandler();
            EdgeToEdgeState.handler = randHandler;
        }
        InsetsUpdater aktualisierer = new InsetsUpdater();
        aktualisierer.handler = randHandler;
        aktualisierer.statusBarStyle = statusLeiste;
        aktualisierer.navigationBarStyle = navigationsLeiste;
        aktualisierer.activity = this;
        aktualisierer.view = decorView;
        ViewGroup gruppe = (ViewGroup) decorView;
        ChildIterator kinder = new ChildIterator((byte) 2);
        kinder.parent = gruppe;
        // Beobachteransicht nur einmal anhängen
        boolean vorhanden = false;
        // The search stops at the first child whose tag is an EdgeToEdgeBase.
        while (kinder.hasNext()) {
            if (((View) kinder.next()).getTag() instanceof EdgeToEdgeBase) {
                vorhanden = true;
                break;
            }
        }
        if (!vorhanden) {
            Context kontext = gruppe.getContext();
            // The view is hidden and never draws; it only exists to receive inset updates.
            View beobachter = new InsetsView(aktualisierer, kontext);
            beobachter.setTag(randHandler);
            beobachter.setVisibility(View.GONE);
            beobachter.setWillNotDraw(true);
            gruppe.addView(beobachter);
        }
        // Applied once now so the bars are right before the first insets arrive.
        aktualisierer.run();
        Window window = getWindow();
        randHandler.apply(window);

        super.onCreate(krisenSpeicher);

        final var fang = getSharedPreferences("plinth", MODE_PRIVATE);
        // Überschreibungen per Intent nur in nachstellbaren Fassungen
        final var erlaubNachstellen = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (erlaubNachstellen) {
            final var willKatalog = getIntent().getStringExtra("katalog");
            if (willKatalog != null) {
                // Schrägstriche am Ende abschneiden
                int ende = willKatalog.length();
                while (ende > 0 && willKatalog.charAt(ende - 1) == '/') {
                    ende--;
                }
                fang.edit().putString("katalog", willKatalog.substring(0, ende)).apply();
            }
        } else {
            // Only the "katalog" key is cleared here; a stored "kennung" is still read below.
            fang.edit().remove("katalog").apply();
        }

        if (erlaubNachstellen) {
            final var willKennung = getIntent().getStringExtra("kennung");
            if (willKennung != null) {
                fang.edit().putString("kennung", willKennung).apply();
            }
        }

        if (erlaubNachstellen) {
            final var willRecht = getIntent().getStringExtra("probe_rechte");
            if (willRecht != null) {
                // "-" clears the stored rights, so RechteAuskunft falls back to its defaults.
                if (willRecht.equals("-")) {
                    getSharedPreferences("rechte", MODE_PRIVATE).edit().clear().apply();
                } else {
                    // Example: "a,b" is stored as {"a", "b"}; "stand" starts the one-week validity
                    // checked by RechteAuskunft.
                    final var rechte = CollectionUtils.toSet(StringsKt.split(willRecht, new String[]{","}));
                    getSharedPreferences("rechte", MODE_PRIVATE).edit()
                            .putStringSet("rechte", rechte).putLong("stand", System.currentTimeMillis())
                            .apply();
                }
            }
        }

        final var nachsteller = fang.getString("katalog", null);
        final var katalog = nachsteller == null ? "https://katalog.example/wp-json/katalog/v1": nachsteller;
        final var nachsteller2 = fang.getString("kennung", null);
        final var kennung = nachsteller2 == null ? "plinth-android" : nachsteller2;

        CatalogContent inhalt = new CatalogContent((byte) 0);
        inhalt.catalogUrl = katalog;
        inhalt.clientId = kennung;
        ComposableBlock block = new ComposableBlock(1903864849, true, inhalt);
        View vorhandeneAnsicht = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView ansicht;
        // If the content already holds a ComposeHostView, only its content is replaced and the
        // rest of onCreate is skipped.
        if (vorhandeneAnsicht instanceof ComposeHostView) {
            ansicht = (ComposeHostView) vorhandeneAnsicht;
        } else {
            ansicht = null;
        }
        if (ansicht != null) {
            ansicht.setParentCompositionContext(null);
            ansicht.setContent(block);
            return;
        }
        ComposeHostView neueAnsicht = new ComposeHostView(this, null, 0);
        neueAnsicht.setClipChildren(false);
        neueAnsicht.setClipToPadding(false);
        neueAnsicht.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AttachListener anheftHoerer = new AttachListener((byte) 1);
        anheftHoerer.view = neueAnsicht;
        neueAnsicht.addOnAttachStateChangeListener(anheftHoerer);
        SharedAction poolHoerer = new SharedAction((byte) 23);
        ViewTrees.poolingListeners(neueAnsicht).listeners.add(poolHoerer);
        DisposeAction entsorgen = new DisposeAction((byte) 9);
        entsorgen.view = neueAnsicht;
        entsorgen.attachListener = anheftHoerer;
        entsorgen.poolingListener = poolHoerer;
        neueAnsicht.disposeAction = entsorgen;
        neueAnsicht.contentState = StateFactory.mutableStateOf(null);
        neueAnsicht.setParentCompositionContext(null);
        neueAnsicht.setContent(block);
        // Besitzer für die Ansichtsbäume hinterlegen, falls noch keiner gesetzt ist
        View decorView1 = getWindow().getDecorView();
        // Owners are only set when none is found, so an existing owner is kept; they are set
        // before setContentView attaches the view.
        if (ViewTrees.findLifecycleOwner(decorView1) == null) {
            decorView1.setTag(2131099752, this);
        }
        if (ViewModelTrees.findOwner(decorView1) == null) {
            decorView1.setTag(2131099756, this);
        }
        if (SavedStateTrees.findOwner(decorView1) == null) {
            decorView1.setTag(2131099755, this);
        }
        setContentView(neueAnsicht, ContentDefaults.layoutParams);
    }

    public static final int initialValue;

    static {
        initialValue = 0;
    }
}
