package io.github.dranelin.astroai;

import android.app.AlarmManager;
import android.app.Application;
import android.content.res.Configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Triple;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import unnamed.AppDataStore;
import unnamed.AppUpdater;
import unnamed.ChatViewModel;
import unnamed.ComputerConnection;
import unnamed.CrashHandler;
import unnamed.CrashReporter;
import unnamed.EngineLauncher;
import unnamed.EventHub;
import unnamed.GraphicsContext;
import unnamed.I18n;
import unnamed.Launcher;
import unnamed.NotificationChannelsSetup;
import unnamed.ShareHelper;
import unnamed.SpeechEngine;
import unnamed.StoreListener;
import unnamed.WorkspacePreferences;

/**
 * Application entry point: constructs the services the UI shares, once per
 * process, with explicit manual wiring.
 */
public final class AstroApp extends Application {
    // One AstroApp per process, set in onCreate.
    public static AstroApp instance;

    /**
     * Each service below stays null until onCreate assigns it. Its getter throws rather than hand
     * back null.
     */
    public WorkspacePreferences prefs;
    public AppDataStore store;
    public EngineLauncher engine;
    public ComputerConnection backend;
    public ShareHelper ui;
    public NotificationChannelsSetup work;
    public GraphicsContext reminders;
    public SpeechEngine speech;
    public ChatViewModel chat;
    public AppUpdater updater;

    public EventHub eventHub;

    /** True while the main activity is resumed. Written and read on different threads, hence volatile. */
    public volatile boolean resumed;

    /** Set once the main activity has run its one-time startup. */
    public boolean initialized;

    /**
     * Resolves the UI language and applies it through {@link I18n#model}:
     * a stored override wins, otherwise the system language if it is French
     * or Arabic, otherwise English.
     */
    public void applyLanguage() {
        String lang = getPrefs().uiLang.get();
        if (lang.isEmpty()) {
            String sys = Locale.getDefault().getLanguage();
            // Only French and Arabic are taken from the system; a German system, for example, gets
            // "en".
            lang = ("fr".equals(sys) || "ar".equals(sys)) ? sys : "en";
        }
        // A stored code with no entry in I18n.languages also falls back to "en".
        I18n.model.setValue(I18n.languages.containsKey(lang) ? lang : "en");
    }

    public ComputerConnection getBackend() {
        ComputerConnection b = backend;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backend");
            // Never falls through: if throwUninitialized returned, throw null still ends this path
            // with an exception.
            throw null;
        }
        return b;
    }

    public ChatViewModel getChat() {
        ChatViewModel c = chat;
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chat");
            throw null;
        }
        return c;
    }

    public WorkspacePreferences getPrefs() {
        WorkspacePreferences p = prefs;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return p;
    }

    public GraphicsContext getReminders() {
        GraphicsContext r = reminders;
        if (r == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminders");
            throw null;
        }
        return r;
    }

    public SpeechEngine getSpeech() {
        SpeechEngine s = speech;
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speech");
            throw null;
        }
        return s;
    }

    public AppDataStore getStore() {
        AppDataStore s = store;
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        return s;
    }

    public ShareHelper getUi() {
        ShareHelper u = ui;
        if (u == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
            throw null;
        }
        return u;
    }

    public NotificationChannelsSetup getWork() {
        NotificationChannelsSetup w = work;
        if (w == null) {
            Intrinsics.throwUninitializedPropertyAccessException("work");
            throw null;
        }
        return w;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Follow the system language live, but only while the user hasn't picked
        // one explicitly (an empty stored override means "auto").
        if (getPrefs().uiLang.get().isEmpty()) applyLanguage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Uncaught exceptions are recorded in crash.txt in the app's files directory.
        CrashReporter.file = new File(getFilesDir(), "crash.txt");
        // Installed before any service is built, so failures in the rest of onCreate are recorded
        // too.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previousHandler));

        // Must come before the translation load and applyLanguage, which reads getPrefs().
        prefs = new WorkspacePreferences(this);
        // Bundled translations; a broken or missing asset is ignored so launch never blocks.
        try (InputStream is = getAssets().open("i18n.json")) {
            String src = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(is, Charsets.UTF_8), 8 * 1024));
            JSONObject root = new JSONObject(src);

            JSONObject d = root.getJSONObject("d");
            HashMap<String, String[]> dict = new HashMap<>(d.length() * 2);
            for (Iterator<String> it = d.keys(); it.hasNext(); ) {
                String k = it.next();
                JSONArray v = d.getJSONArray(k);
                // Each value needs at least two strings. A short or malformed entry aborts the
                // whole load, and I18n.strings is then left unchanged.
                dict.put(k, new String[]{v.getString(0), v.getString(1)});
            }
            I18n.strings = dict;

            // A failure from here on leaves I18n.strings already replaced while I18n.rules keeps
            // its previous value.
            JSONArray p = root.getJSONArray("p");
            ArrayList<Triple<Regex, String, String>> rules = new ArrayList<>();
            for (int i = 0; i < p.length(); i++) {
                JSONArray r = p.getJSONArray(i);
                // A rule whose pattern fails to build is skipped.
                Triple<Regex, String, String> rule;
                try {
                    // Index 0 is the pattern source; indexes 1 and 2 are passed to the rule as
                    // given.
                    rule = new Triple<>(new Regex(r.getString(0)), r.getString(1), r.getString(2));
                } catch (Throwable t) {
                    rule = null;
                }
                if (rule != null) rules.add(rule);
            }
            I18n.rules = rules;
        } catch (Exception ignore) { }
        // Runs even when loading failed, so a language is always applied.
        applyLanguage();

        // Construct broadly-dependent services in dependency order.
        store = new AppDataStore(this, getPrefs());
        engine = new EngineLauncher(this);
        backend = new ComputerConnection(getPrefs(), engine);
        ui = new ShareHelper(this);
        work = new NotificationChannelsSetup(this);

        reminders = new GraphicsContext();
        reminders.app = this;
        reminders.alarmManager = getSystemService(AlarmManager.class);
        // Placeholder callback; MainActivity.onCreate replaces onFire with one bound to the live
        // activity.
        reminders.onFire = new Launcher((byte) 21);

        // The listener is attached after construction, so the store cannot notify it during its
        // own constructor.
        getStore().listener = new StoreListener(this, (byte) 5);

        speech = new SpeechEngine(this);

        updater = new AppUpdater(this);

        // Built after every getter-backed service is assigned.
        chat = new ChatViewModel(this);

        eventHub = new EventHub(this);
    }

}
