/*
 * Builds the settings UI as composable functions that draw into a ComposeContext: SettingsScreen
 * hosts a scaffold, and each section function reads AstroApp.instance's prefs, backend, store,
 * updater or speech helper and emits text, chip, switch, slider and button rows. Every function
 * follows one protocol: open a restart group, ask shouldExecute whether to run or skip, read
 * remembered state and callbacks from slots in a fixed order, close every group it opened, then
 * give the returned scope a block that calls the function again with the force flag. ChoiceGroup,
 * VoiceOption and ProviderCard are the shared row and card helpers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.speech.SpeechRecognizer;
import android.speech.tts.Voice;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * All settings sections (general, chat, brain, voice, providers, connection,
 * data, about) plus the shared choice and voice rows.
 */
public abstract class SettingsScreens {

    /**
     * Key and title pairs for the eight sections, in the order listed; the titles are stored as
     * plain English and nothing in this class passes them through I18n.tr.
     */
    public static final List sections = CollectionsKt.listOf(new Pair[]{new Pair("general", "General"),
            new Pair("chat", "Chat"), new Pair("brain", "One Brain"), new Pair("voice", "Voice"),
            new Pair("providers", "Providers"), new Pair("connection", "Connection"),
            new Pair("data", "Data"), new Pair("about", "About")});
    /**
     * Provider id and reason pairs that ProvidersSection walks in this order to build its
     * suggestion list; a reason is passed through I18n.tr only when its card is drawn, and a pair
     * whose provider is missing or already connected produces no card.
     */
    public static final List suggestedProviders = CollectionsKt.listOf(new Pair[]{
            new Pair("groq", "Very fast answers"),
            new Pair("openrouter", "Many free models in one key"),
            new Pair("mistral", "Strong code models (Codestral)"),
            new Pair("cohere", "Good in Arabic and French")});

    /**
     * Draws the About section: a centered header with logo, name, tagline and version line, update
     * controls driven by the AppUpdater's observable state, four support chips, a license key row,
     * link rows and license text. The bits argument carries only the force flag: shouldExecute
     * gets bits & 1 and whether any flag was passed at all, and the restart block re-enters with
     * bits | 1 so a recomposition of this scope reports the force flag.
     */
    public static final void AboutScreen(int bits, ComposeContext composer) {
        // The four node setters are read once up front because the header column, the button row,
        // the chip row, the license row, its inner box and each link row all apply them in the
        // same order: measure policy, locals, key hash, modifier.
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setHash = UiNode.SET_KEY_HASH;
        Function2 setLocals = UiNode.SET_LOCALS;
        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
        Arrangement spaceBetween = Arrangements.SPACE_BETWEEN;
        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
        // The group key is a fixed integer that marks this function's group; every branch below
        // must close each group it opens before endRestartGroup, or the nesting would be off for
        // everything composed after this section.
        composer.start(1365160057);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            AppUpdater updater = app.updater;
            // updater is a late-initialized property: reading it before the app has assigned it
            // throws UninitializedPropertyAccessException right here, so this screen can only be
            // composed once the updater has been set up.
            if (updater == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updater");
                // The call above never returns; this statement only tells Java that the branch
                // ends here.
                throw null;
            }
            // status and checking are read from the updater's MutableState objects during
            // composition, so a change to either schedules this scope to run again and the label,
            // button flag and message below follow it.
            MutableState statusMessage = (MutableState) updater.status;
            MutableState checking = (MutableState) updater.checking;
            // Remember pattern: nextSlot returns the value stored at this position on the previous
            // pass, or the Composer empty sentinel on the first pass, in which case a new blank
            // state is made and stored with updateValue. Slots are matched by position, so these
            // reads must happen in the same order on every pass.
            Object rememberedValue = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(rememberedValue);
            }
            MutableState licenseKey = (MutableState) rememberedValue;
            Alignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            UiModifier fillWidth = EmptyModifier.INSTANCE;
            MeasurePolicy headerPolicy = Columns.policy(Arrangements.TOP, centerHorizontally, composer, 48);
            // The composite key hash of the current position is captured before the node starts;
            // with the current locals and the materialized modifier it is written onto the node so
            // the node matches this spot in the tree.
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            UiModifier headerModifier = ModifierMaterializer.materialize(composer, fillWidth);
            // Node emission: while inserting, a fresh UiNode is built from its constructor; on
            // later passes the node already at this position is reused and only the setters below
            // update it. The composer.end(true) after the children closes this node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.setKeyHash(hashCode, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, headerModifier);
            AgentUiKt.Logo(72.0F, false, null, composer, 6, 6);
            EmptyModifier root = EmptyModifier.INSTANCE;
            // Everything from here to end(true) is a child of the header column, stacked from the
            // top and centered horizontally.
            Spacers.spacer(composer, Modifiers.height(root, 10.0F));
            ProvidableCompositionLocal typographyKey = TypographyLocal.LOCAL;
            TextFormat display = ((TypeScale) composer.consume(typographyKey)).headlineMedium;
            LayoutRunner.Text("A.S.T.R.O AI", null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, display, composer, 6, 0, 131066);
            String tagline = I18n.tr("All Systems Thinking, Reasoning as One", new Object[0]);
            TextFormat body = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
            LayoutRunner.Text(tagline, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            // The engine version comes from the backend's info JSON under "version"; when
            // JsonUtils.text returns a zero-length string, the line shows "?" in its place, e.g.
            // an info object with no version gives "engine ?".
            String engineVersion = JsonUtils.text((JSONObject) app.getBackend().info.getValue(),
                    "version", Integer.MAX_VALUE);
            // The template has two # markers and two arguments: first the Android build's version
            // literal, then the engine version or "?".
            String versionLine = I18n.tr("Android # \u00b7 engine #",
                    new Object[]{"1.9.2", engineVersion.length() == 0 ? "?" : engineVersion});
            TextFormat caption = ((TypeScale) composer.consume(typographyKey)).labelSmall;
            long faint = AgentUiKt.colors(composer).faint;
            LayoutRunner.Text(versionLine, MathUtils.padding(root, 0.0F, 4.0F, 0.0F, 0.0F, 13), faint, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, caption, composer, 48, 0, 131064);
            // Closes the header column; the section header and text after it are emitted as
            // siblings of the column.
            composer.end(true);
            AgentUiKt.SectionHeader(I18n.tr("Updates", new Object[0]), null, composer, 0, 2);
            String updatesInfo = I18n.tr(
                    "Updates come from the official site. Android checks that each update is signed by the same key as this app.",
                    new Object[0]);
            TextFormat body1 = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
            LayoutRunner.Text(updatesInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body1, composer, 0, 0, 131066);
            String autoCheckLabel = I18n.tr("Check for updates automatically", new Object[0]);
            // The switch shows the updateAuto pref; its callback is a PrefCallback built from a
            // tag alone, so it captures nothing from this composition and is stored once with no
            // rebuild test.
            boolean autoCheck = app.getPrefs().updateAuto.get();
            Object autoCheckCallback = composer.nextSlot();
            if (autoCheckCallback == empty) {
                autoCheckCallback = new PrefCallback((byte) 17);
                composer.updateValue(autoCheckCallback);
            }
            AgentUiKt.SwitchRow(autoCheckLabel, "", autoCheck, (Function1) autoCheckCallback, false, composer, 3120, 16);
            // Button row: children spaced 8 apart from the start and centered vertically; it holds
            // the check button and, when an update is pending, the install button.
            MeasurePolicy buttonsPolicy = Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)),
                    centerVertically, composer, 54);
            int hashCode1 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals1 = composer.currentLocals();
            UiModifier buttonsModifier = ModifierMaterializer.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, buttonsPolicy);
            NodeUpdater.set(setLocals, composer, locals1);
            NodeUpdater.setKeyHash(hashCode1, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, buttonsModifier);
            String checkLabel;
            // The two branches open replaceable groups with different keys so the slot table keeps
            // them apart when checking flips; either one is closed by the single end(false) after
            // the if.
            if ((Boolean) checking.getValue()) {
                composer.startReplaceableGroup(-9635541);
                checkLabel = I18n.tr("Checking\u2026", new Object[0]);
            } else {
                composer.startReplaceableGroup(-9634901);
                checkLabel = I18n.tr("Check now", new Object[0]);
            }
            composer.end(false);
            // The check action captures the updater, so it is rebuilt when changedInstance reports
            // a different updater object and otherwise reused from its slot; the same "changed or
            // empty" test guards every capturing callback in this class.
            boolean updaterChanged = composer.changedInstance(updater);
            Object checkAction = composer.nextSlot();
            if (updaterChanged || checkAction == empty) {
                checkAction = new CheckUpdatesAction(updater, (byte) 0);
                composer.updateValue(checkAction);
            }
            Function0 onCheck = (Function0) checkAction;
            // notChecking is read from the same checking state as the label, so on each pass the
            // button's flag and its "Checking…" or "Check now" text agree.
            boolean notChecking = !(Boolean) checking.getValue();
            IconSet iconCache = IconLibrary.iconSet;
            AgentUiKt.SecondaryButton(checkLabel, onCheck, null, notChecking, (Object) IconLibrary.refreshIcon.getValue(),
                    false, composer, 0, 36);
            // When pending() returns null, an empty replaceable group is still opened and closed,
            // so the slot layout has a group at this position in both cases.
            UpdateInfo pending = updater.pending();
            if (pending == null) {
                composer.startReplaceableGroup(-298541531);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-298541530);
                String installLabel = I18n.tr("Install #", new Object[]{pending.version});
                // The install action captures both the updater and the pending UpdateInfo, so a
                // different object for either rebuilds it; the non-short-circuit | calls
                // changedInstance on both every pass, keeping the sequence of slot reads fixed.
                boolean installChanged = composer.changedInstance(updater) | composer.changedInstance(pending);
                Object installAction = composer.nextSlot();
                if (installChanged || installAction == empty) {
                    installAction = new InstallUpdateAction(updater, pending, (byte) 0);
                    composer.updateValue(installAction);
                }
                // The final boolean is true only while updater.progress holds a negative value: -1
                // gives true, 0 or 0.4 give false.
                AgentUiKt.PrimaryButton(0, 20, (Function0) installAction, composer, null, null, installLabel,
                        (Float) updater.progress.getValue() < 0.0F);
                composer.end(false);
            }
            // Closes the button row node.
            composer.end(true);
            // The status line is composed only when the updater's message has at least one
            // character; each branch opens its own keyed group, closed by the end(false) that
            // follows.
            if (((String) statusMessage.getValue()).length() > 0) {
                composer.startReplaceableGroup(439398100);
                String status = (String) statusMessage.getValue();
                TextFormat body2 = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
                long muted = AgentUiKt.colors(composer).muted;
                LayoutRunner.Text(status, MathUtils.padding(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), muted, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, body2, composer, 48, 0, 131064);
            } else {
                composer.startReplaceableGroup(439510537);
            }
            composer.end(false);
            // pending() is asked again for the notes; a null update and an empty notes collection
            // both fall into the null branch, so neither produces a notes block.
            UpdateInfo latest = updater.pending();
            Collection notes;
            if (latest == null || (notes = latest.notes).isEmpty()) {
                notes = null;
            }
            if (notes == null) {
                composer.startReplaceableGroup(439571482);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(439571483);
                // The inner group wraps the loop, so the changing number of note lines stays
                // inside one group of its own.
                composer.startReplaceableGroup(1953843086);
                // Shows at most the first six notes, each as its own line prefixed with a bullet:
                // with ten notes the first six appear, with three all three appear.
                Iterator iterator = CollectionsKt.take(notes, 6).iterator();
                while (iterator.hasNext()) {
                    String note = "\u2022 " + (String) iterator.next();
                    TextFormat noteStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
                    LayoutRunner.Text(note, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, noteStyle, composer, 0, 0, 131066);
                }
                composer.end(false);
                composer.end(false);
            }
            AgentUiKt.SectionHeader(I18n.tr("Support the project", new Object[0]), null, composer, 0, 2);
            String supportInfo = I18n.tr(
                    "A.S.T.R.O AI is free and open source. Free model tiers have limits; donations and the optional Pro plan help keep it running.",
                    new Object[0]);
            TextFormat body3 = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
            LayoutRunner.Text(supportInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body3, composer, 0, 0, 131066);
            // The chip row gets 8 of top padding and a remembered scroll state; rememberScroll is
            // itself a slot read, so it must stay at this point in the sequence.
            UiModifier chipsScroll = Scrolling.scrollable(MathUtils.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                    Scrolling.rememberScroll(composer), false);
            MeasurePolicy chipsPolicy = Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)),
                    Alignments.TOP, composer, 6);
            int hashCode2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals2 = composer.currentLocals();
            UiModifier chipsModifier = ModifierMaterializer.materialize(composer, chipsScroll);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, chipsPolicy);
            NodeUpdater.set(setLocals, composer, locals2);
            NodeUpdater.setKeyHash(hashCode2, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, chipsModifier);
            String supportLabel = I18n.tr("Support", new Object[0]);
            Object supportIcon = (Object) IconLibrary.supportIcon.getValue();
            // Each of the four chips gets a SupportAction with its own tag (0 to 3), stored once
            // per slot because it captures no state from this composition.
            Object supportAction = composer.nextSlot();
            if (supportAction == empty) {
                supportAction = new SupportAction((byte) 0);
                composer.updateValue(supportAction);
            }
            AgentUiKt.Chip(3072, 18, (Function0) supportAction, composer, supportIcon, null, supportLabel, false);
            String proLabel = I18n.tr("Pro", new Object[0]);
            Object proIcon = (Object) IconLibrary.proIcon.getValue();
            Object proAction = composer.nextSlot();
            if (proAction == empty) {
                proAction = new SupportAction((byte) 1);
                composer.updateValue(proAction);
            }
            AgentUiKt.Chip(3072, 18, (Function0) proAction, composer, proIcon, null, proLabel, false);
            String limitsLabel = I18n.tr("Limits", new Object[0]);
            Object limitsIcon = (Object) IconLibrary.limitsIcon.getValue();
            Object limitsAction = composer.nextSlot();
            if (limitsAction == empty) {
                limitsAction = new SupportAction((byte) 2);
                composer.updateValue(limitsAction);
            }
            AgentUiKt.Chip(3072, 18, (Function0) limitsAction, composer, limitsIcon, null, limitsLabel, false);
            String betaLabel = I18n.tr("Beta", new Object[0]);
            Object betaIcon = (Object) IconLibrary.betaIcon.getValue();
            Object betaAction = composer.nextSlot();
            if (betaAction == empty) {
                betaAction = new SupportAction((byte) 3);
                composer.updateValue(betaAction);
            }
            AgentUiKt.Chip(3072, 18, (Function0) betaAction, composer, betaIcon, null, betaLabel, false);
            composer.end(true);
            Spacers.spacer(composer, Modifiers.height(root, 8.0F));
            // License row: a box with weight 1 holding the key field, then an 8-wide spacer, then
            // the Activate button, spaced between and centered vertically.
            MeasurePolicy licensePolicy = Rows.policy(spaceBetween, centerVertically, composer, 48);
            int hashCode3 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals3 = composer.currentLocals();
            UiModifier licenseModifier = ModifierMaterializer.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, licensePolicy);
            NodeUpdater.set(setLocals, composer, locals3);
            NodeUpdater.setKeyHash(hashCode3, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, licenseModifier);
            // A weight of 1 with fill on gives the box the row width left over after the spacer
            // and the button; it becomes the box's modifier.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int hashCode4 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals4 = composer.currentLocals();
            UiModifier fieldModifier = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, locals4);
            NodeUpdater.setKeyHash(hashCode4, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, fieldModifier);
            String keyText = (String) licenseKey.getValue();
            // The setter is built from the licenseKey state object, which lives in a slot and
            // keeps its identity, so the setter is created once and never rebuilt.
            Object keySetter = composer.nextSlot();
            if (keySetter == empty) {
                keySetter = new TextSetter(licenseKey, (byte) 26);
                composer.updateValue(keySetter);
            }
            AgentUiKt.TextField(keyText, (Function1) keySetter, I18n.tr("Pro license key", new Object[0]),
                    null, false, true, 0, 0, false, null, null, composer, 196656, 0, 2008);
            composer.end(true);
            Spacers.spacer(composer, Modifiers.width(root, 8.0F));
            String activateLabel = I18n.tr("Activate", new Object[0]);
            Object activateAction = composer.nextSlot();
            if (activateAction == empty) {
                // Activate is given the licenseKey state itself rather than its current text, so
                // it needs no rebuild as the user types.
                activateAction = new SettingsStateAction(licenseKey, (byte) 18);
                composer.updateValue(activateAction);
            }
            // The last argument is true only when the key has at least one non-whitespace
            // character: a blank field or "   " give false, " ABC " gives true.
            AgentUiKt.PrimaryButton(48, 20, (Function0) activateAction, composer, null, null, activateLabel,
                    !StringsKt.isBlank((String) licenseKey.getValue()));
            composer.end(true);
            AgentUiKt.SectionHeader(I18n.tr("Links", new Object[0]), null, composer, 0, 2);
            // The links loop sits in its own replaceable group, closed by the end(false) after the
            // loop, so the repeated row nodes are grouped together.
            composer.startReplaceableGroup(1953901291);
            Pair[] links = new Pair[5];
            String websiteLabel = I18n.tr("Website", new Object[0]);
            links[0] = new Pair(websiteLabel, "https://astro-ai.example");
            String docsLabel = I18n.tr("Documentation", new Object[0]);
            links[1] = new Pair(docsLabel, "https://astro-ai.example/docs.html");
            String privacyLabel = I18n.tr("Privacy", new Object[0]);
            links[2] = new Pair(privacyLabel, "https://astro-ai.example/privacy.html");
            String sourceLabel = I18n.tr("Source code", new Object[0]);
            links[3] = new Pair(sourceLabel, "https://github.com/example-dev/astro-ai");
            String securityLabel = I18n.tr("Report a security issue", new Object[0]);
            links[4] = new Pair(securityLabel, "https://github.com/example-dev/astro-ai/security/advisories/new");
            // Each pair holds a translated title and a fixed address; titles are translated on
            // every pass, so they follow the interface language.
            for (Pair link : (List<Pair>) CollectionsKt.listOf(links)) {
                String title = (String) link.getFirst();
                String url = (String) link.getSecond();
                UiModifier clipped = Clipping.clip(EmptyModifier.INSTANCE, Shapes.rounded(8.0F));
                // UrlOpener captures the url, so it is rebuilt only when changed(url) sees a
                // different string at this position; with this fixed list each of the five actions
                // is made once.
                boolean urlChanged = composer.changed(url);
                Object openAction = composer.nextSlot();
                if (urlChanged || openAction == empty) {
                    openAction = new UrlOpener(url, (byte) 6);
                    composer.updateValue(openAction);
                }
                UiModifier rowModifier = MathUtils.paddingSymmetric(
                        Clicks.clickable(clipped, false, null, null, (Function0) openAction, 15), 0.0F, 10.0F, 1);
                MeasurePolicy linkPolicy = Rows.policy(spaceBetween, centerVertically, composer, 48);
                int hashCode5 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals5 = composer.currentLocals();
                UiModifier linkModifier = ModifierMaterializer.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, linkPolicy);
                NodeUpdater.set(setLocals, composer, locals5);
                NodeUpdater.setKeyHash(hashCode5, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, linkModifier);
                // The title takes weight 1 so the link icon is pushed to the end of the row.
                LayoutRunner.Text(title, new LayoutWeightElement(1.0F, true), AgentUiKt.colors(composer).text, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelLarge,
                        composer, 0, 0, 131064);
                AgentUiKt.Icon((Object) IconLibrary.linkIcon.getValue(), null, null, AgentUiKt.colors(composer).faint,
                        16.0F, composer, 24624, 4);
                composer.end(true);
            }
            composer.end(false);
            AgentUiKt.SectionHeader(I18n.tr("Licenses", new Object[0]), null, composer, 0, 2);
            String licensesText = I18n.tr(
                    "A.S.T.R.O AI: MIT OR Apache-2.0 OR GPL-3.0. Includes OpenSSL (Apache-2.0), curl (curl license), Inter, Instrument Serif and JetBrains Mono (SIL OFL 1.1), AndroidX and Jetpack Compose (Apache-2.0). Full texts are in the app's licenses folder and on the website.",
                    new Object[0]);
            TextFormat body4 = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
            LayoutRunner.Text(licensesText, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body4, composer, 0, 0, 131066);
            Spacers.spacer(composer, Modifiers.height(root, 24.0F));
        } else {
            composer.skipCurrentGroup();
        }
        // After the body or the skip, endRestartGroup returns a scope or null; when there is one,
        // its block re-calls this function with updateChangedFlags(bits | 1), so the rerun carries
        // the force flag.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                AboutScreen(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the One Brain section: an intro, a chip choice for how many models think together,
     * switches for waiting and for showing the first draft, a grace-time label and slider, and two
     * privacy switches. Each control reads one WorkspacePreferences field and writes through a
     * PrefToggle with its own tag, rebuilt when the prefs object changes.
     */
    public static final void BrainSettings(int bits, ComposeContext composer) {
        composer.start(342481314);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = app.getPrefs();
            ValuePref minds = be.minds;
            ArrayList models = app.getBackend().getModels();
            // Counts models whose "paid" flag JsonUtils.flag reports false; five models of which
            // two are paid give 3, shown as "All (3)", and an empty list gives 0. The ++freeCount
            // < 0 test throws if the count would wrap past Integer.MAX_VALUE.
            int freeCount;
            if (models.isEmpty()) {
                freeCount = 0;
            } else {
                int size = models.size();
                freeCount = 0;
                int index = 0;
                while (index < size) {
                    Object model = models.get(index);
                    index++;
                    if (!JsonUtils.flag("paid", (JSONObject) model) && ++freeCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            String intro = I18n.tr(
                    "One Brain: every free model thinks about your question, then their answers are merged and reviewed into one. It is slower than one model, but more careful.",
                    new Object[0]);
            ProvidableCompositionLocal typographyKey = TypographyLocal.LOCAL;
            TextFormat bodyLarge = ((TypeScale) composer.consume(typographyKey)).bodyLarge;
            LayoutRunner.Text(intro, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, bodyLarge, composer, 0, 0, 131066);
            AgentUiKt.SectionHeader(I18n.tr("Minds", new Object[0]), null, composer, 0, 2);
            String mindsTitle = I18n.tr("How many models think together", new Object[0]);
            // Option keys are decimal strings compared with the stored count; "0" is the All
            // option, whose label carries the free-model count.
            Pair[] options = new Pair[5];
            String allLabel = I18n.tr("All (#)", new Object[]{freeCount});
            options[0] = new Pair("0", allLabel);
            options[1] = new Pair("3", "3");
            options[2] = new Pair("5", "5");
            options[3] = new Pair("8", "8");
            options[4] = new Pair("12", "12");
            List mindOptions = CollectionsKt.listOf(options);
            // The stored float is truncated to int and turned into a string to match an option
            // key: 5.0 gives "5" and marks that chip, 0.9 gives "0" and marks All, and 4.0 gives
            // "4", which matches no key, so no chip is marked.
            String selectedMinds = String.valueOf((int) minds.getFloat());
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (prefsChanged || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 14);
                composer.updateValue(o1);
            }
            ChoiceGroup(mindsTitle, mindOptions, selectedMinds, (Function1) o1, composer, 0);
            String waitTitle = I18n.tr("Wait for every model", new Object[0]);
            String waitInfo = I18n.tr(
                    "In All mode, slow models finish too before the merge (up to 20 minutes)", new Object[0]);
            boolean waitAll = be.waitAll.get();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 15);
                composer.updateValue(o2);
            }
            // The fifth argument is true exactly when the truncated mind count is 0, the All
            // option that the description refers to.
            AgentUiKt.SwitchRow(waitTitle, waitInfo, waitAll, (Function1) o2, (int) minds.getFloat() == 0, composer, 0, 0);
            String draftTitle = I18n.tr("Show the first answer while waiting", new Object[0]);
            String draftInfo = I18n.tr("You can read the fastest draft while the brain merges",
                    new Object[0]);
            boolean showDraft = be.fastFirst.get();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged2 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 16);
                composer.updateValue(o4);
            }
            AgentUiKt.SwitchRow(draftTitle, draftInfo, showDraft, (Function1) o4, false, composer, 0, 16);
            // The label and the slider below each call getGrace() on this pass, so both show the
            // same value.
            String graceText = I18n.tr("Extra wait for slower minds: # s", new Object[]{be.getGrace()});
            TextFormat label = ((TypeScale) composer.consume(typographyKey)).labelLarge;
            long textColor = AgentUiKt.colors(composer).text;
            LayoutRunner.Text(graceText, MathUtils.padding(EmptyModifier.INSTANCE, 0.0F, 10.0F, 0.0F, 0.0F, 13),
                    textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, label, composer, 48, 0, 131064);
            float grace = be.getGrace();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged3 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 17);
                composer.updateValue(o5);
            }
            Function1 onGrace = (Function1) o5;
            // The grace slider runs from 2 to 20 and is given 17 in the position where the voice
            // sliders are given 0.
            ValueRange graceRange = new ValueRange(2.0F, 20.0F);
            SliderPalette palette = SliderPalette.INSTANCE;
            long accent = AgentUiKt.colors(composer).accent;
            long accent1 = AgentUiKt.colors(composer).accent;
            long border = AgentUiKt.colors(composer).border;
            // The palette mixes accent twice, the soft accent at alpha 0.6, the border color and
            // muted at alpha 0.5; the voice sliders use the same mix.
            Sliders.Slider(grace, onGrace, null, false, graceRange, 17,
                    SliderPalette.colors(accent, accent1,
                            UnitConstants.withAlpha(0.6F, AgentUiKt.colors(composer).accentSoft), border,
                            UnitConstants.withAlpha(0.5F, AgentUiKt.colors(composer).muted), composer),
                    null, composer, 196608, 332);
            AgentUiKt.SectionHeader(I18n.tr("Privacy", new Object[0]), null, composer, 0, 2);
            String trainingTitle = I18n.tr("Allow providers that may train on prompts", new Object[0]);
            String trainingInfo = I18n.tr(
                    "Some free providers use prompts to improve their models. Turn off to skip them.", new Object[0]);
            boolean allowTraining = be.allowTrain.get();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged4 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 18);
                composer.updateValue(o6);
            }
            AgentUiKt.SwitchRow(trainingTitle, trainingInfo, allowTraining, (Function1) o6, false, composer, 0, 16);
            String localTitle = I18n.tr("Only models on this device or computer", new Object[0]);
            String localInfo = I18n.tr("Never send prompts to online providers", new Object[0]);
            boolean localOnly = be.localOnly.get();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o7 = composer.nextSlot();
            if (prefsChanged5 || o7 == empty) {
                o7 = new PrefToggle(be, (byte) 19);
                composer.updateValue(o7);
            }
            AgentUiKt.SwitchRow(localTitle, localInfo, localOnly, (Function1) o7, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                BrainSettings(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the Answers section: a default-style chip group built from ChatComposables.modeOptions
     * and five switches for actions, web search, code checks, reading aloud and the Enter key,
     * each bound to one WorkspacePreferences field through its own PrefToggle.
     */
    public static final void AnswerSettings(int bits, ComposeContext composer) {
        composer.start(1061024800);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = app.getPrefs();
            AgentUiKt.SectionHeader(I18n.tr("Answers", new Object[0]), null, composer, 0, 2);
            String styleTitle = I18n.tr("Default style", new Object[0]);
            // Style options are rebuilt on every pass inside their own group; each mode key is
            // kept and its title goes through I18n.tr, so the chips follow the current interface
            // language.
            composer.startReplaceableGroup(1737587072);
            Iterable modes = ChatComposables.modeOptions;
            // collectionSizeOrDefault presizes the list with the mode count when modeOptions is a
            // Collection, and with 10 otherwise.
            ArrayList styleOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
            for (Pair mode : (Iterable<Pair>) modes) {
                Object key = mode.getFirst();
                String title = I18n.tr((String) mode.getSecond(), new Object[0]);
                styleOptions.add(new Pair(key, title));
            }
            composer.end(false);
            // The selection is the mode pref's current string; a value that equals no mode key
            // leaves every chip unmarked.
            String selectedStyle = be.mode.get();
            boolean prefsChanged = composer.changedInstance(be);
            Object o = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (prefsChanged || o == empty) {
                o = new PrefToggle(be, (byte) 2);
                composer.updateValue(o);
            }
            ChoiceGroup(styleTitle, styleOptions, selectedStyle, (Function1) o, composer, 0);
            String actionsTitle = I18n.tr("Actions in answers", new Object[0]);
            String actionsInfo = I18n.tr(
                    "Notes, tasks, reminders, memory and settings can be changed from chat, with undo", new Object[0]);
            boolean actions = be.agentEnabled.get();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged1 || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 3);
                composer.updateValue(o1);
            }
            AgentUiKt.SwitchRow(actionsTitle, actionsInfo, actions, (Function1) o1, false, composer, 0, 16);
            String webTitle = I18n.tr("Search the web", new Object[0]);
            String webInfo = I18n.tr(
                    "Look things up before answering (also the Web chip in the composer)", new Object[0]);
            boolean webSearch = be.webEnabled.get();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged2 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 4);
                composer.updateValue(o2);
            }
            AgentUiKt.SwitchRow(webTitle, webInfo, webSearch, (Function1) o2, false, composer, 0, 16);
            String codeTitle = I18n.tr("Check code after the answer", new Object[0]);
            String codeInfo = I18n.tr(
                    "Runs code from answers in a sandbox and warns if it fails; never slows the answer", new Object[0]);
            boolean checkCode = be.bgCheck.get();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged3 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 5);
                composer.updateValue(o4);
            }
            AgentUiKt.SwitchRow(codeTitle, codeInfo, checkCode, (Function1) o4, false, composer, 0, 16);
            String aloudTitle = I18n.tr("Read answers aloud", new Object[0]);
            boolean readAloud = be.voiceAutoSpeak.get();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged4 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 6);
                composer.updateValue(o5);
            }
            AgentUiKt.SwitchRow(aloudTitle, "", readAloud, (Function1) o5, false, composer, 48, 16);
            String enterTitle = I18n.tr("Enter key sends", new Object[0]);
            String enterInfo = I18n.tr("Otherwise Enter adds a new line", new Object[0]);
            boolean enterSends = be.enterSends.get();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged5 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 7);
                composer.updateValue(o6);
            }
            AgentUiKt.SwitchRow(enterTitle, enterInfo, enterSends, (Function1) o6, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                AnswerSettings(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Shared chip row: a title line, then a scrollable row with one chip per (key, title) pair,
     * marked when its key equals selected; tapping a chip hands that key to onSelect through a
     * DispatchAction. The changed flags give each parameter three bits after the force bit: title
     * 4 or 2, options 32 or 16, selected 256 or 128, onSelect 2048 or 1024, the larger value
     * meaning changed.
     */
    public static final void ChoiceGroup(String title, List options, String selected, Function1 onSelect,
            ComposeContext composer, int bits) {
        composer.start(-689078991);
        // Worked test for the line below: with bits 0 and nothing changed, changed is 2 + 16 + 128
        // + 1024 = 1170, and 1170 & 0x493 is 1170, so the second argument is false; if only title
        // changed, its 2 becomes 4, which 0x493 masks out, giving 1168 and true.
        int changed = bits | (composer.changed(title) ? 4 : 2) | (composer.changedInstance(options) ? 32 : 16)
                | (composer.changed(selected) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024);
        if (composer.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            TextFormat label = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelLarge;
            long textColor = AgentUiKt.colors(composer).text;
            EmptyModifier root = EmptyModifier.INSTANCE;
            // changed & 0xe forwards the title's own flag bits to Text as its first parameter, and
            // 0x30 fills the flag bits of the padding modifier passed second.
            LayoutRunner.Text(title, MathUtils.padding(root, 0.0F, 10.0F, 0.0F, 6.0F, 5), textColor, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, label, composer, changed & 0xe | 0x30, 0, 131064);
            UiModifier scrollable = Scrolling.scrollable(root, Scrolling.rememberScroll(composer), false);
            MeasurePolicy rowPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)),
                    Alignments.TOP, composer, 6);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, scrollable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, locals);
            Integer hashValue = hashCode;
            NodeUpdater.set(UiNode.SET_KEY_HASH, composer, hashValue);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, rowModifier);
            // The chip loop has its own group, so a different number of options only changes slots
            // inside it.
            composer.startReplaceableGroup(1617199330);
            for (Pair option : (List<Pair>) options) {
                String key = (String) option.getFirst();
                String optionTitle = (String) option.getSecond();
                // areEqual also accepts a null selected, which simply marks no chip.
                boolean isSelected = Intrinsics.areEqual(selected, key);
                // True only when onSelect was reported as a different instance on this pass, i.e.
                // its bits read 2048. With changed(key) it decides whether this chip's
                // DispatchAction, which captures both onSelect and the key, is rebuilt; the same
                // callback and the same key as last pass reuse the stored action.
                boolean callbackChanged = (changed & 0x1c00) == 2048;
                boolean keyChanged = composer.changed(key) | callbackChanged;
                Object o = composer.nextSlot();
                if (keyChanged || o == Composer.Companion.getEmpty()) {
                    o = new DispatchAction(onSelect, key, (byte) 12);
                    composer.updateValue(o);
                }
                AgentUiKt.Chip(0, 20, (Function0) o, composer, null, null, optionTitle, isSelected);
            }
            composer.end(false);
            // Closes the chip row node.
            composer.end(true);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                ChoiceGroup(title, options, selected, onSelect, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the Connection section: a card filled by ConnectionCardContent with the backend and
     * prefs, a paragraph on built-in and computer modes, and, only when the backend is not in PC
     * mode, an engine-log toggle and box. engineLog is a remembered state that starts null; the
     * toggle label and the presence of the log box both follow whether it is null.
     */
    public static final void ConnectionSection(int bits, ComposeContext composer) {
        composer.start(2145749926);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection backend = app.getBackend();
            WorkspacePreferences be = app.getPrefs();
            Object o = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (o == empty) {
                o = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o);
            }
            MutableState engineLog = (MutableState) o;
            // The card body is a remembered restartable lambda under a fixed key, built from the
            // backend and prefs read on this pass.
            AgentUiKt.Card(EmptyModifier.INSTANCE, null, false,
                    RestartableComposableLambda.remember(1954294470, true, new ConnectionCardContent(backend, be, (byte) 22), composer),
                    composer, 3078, 6);
            Spacers.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 10.0F));
            String modesInfo = I18n.tr(
                    "Built-in: everything runs inside the app; models answer through their providers on the internet. Computer: the phone uses A.S.T.R.O AI running on your PC (same Wi-Fi or a private network), with its models, keys and projects.",
                    new Object[0]);
            TextFormat body = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
            LayoutRunner.Text(modesInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            // The log controls are composed only in built-in mode; in PC mode an empty group is
            // opened and closed in their place.
            if (!backend.isPcMode()) {
                composer.startReplaceableGroup(2039387442);
                AgentUiKt.SectionHeader(I18n.tr("Engine log", new Object[0]), null, composer, 0, 2);
                String toggleLabel;
                // A null engineLog labels the button "Show the log"; any string, including a
                // zero-length one, labels it "Hide the log".
                if ((String) engineLog.getValue() == null) {
                    composer.startReplaceableGroup(481430647);
                    toggleLabel = I18n.tr("Show the log", new Object[0]);
                } else {
                    composer.startReplaceableGroup(481431383);
                    toggleLabel = I18n.tr("Hide the log", new Object[0]);
                }
                composer.end(false);
                Object toggleAction = composer.nextSlot();
                if (toggleAction == empty) {
                    // The toggle action is created once from engineLog; since the label and the
                    // box are both derived from that state, whatever the action stores there
                    // decides what the next pass shows.
                    toggleAction = new SettingsStateAction(engineLog, (byte) 16);
                    composer.updateValue(toggleAction);
                }
                AgentUiKt.SecondaryButton(toggleLabel, (Function0) toggleAction, null, false, null, false, composer, 48, 60);
                String logText = (String) engineLog.getValue();
                // The box is composed only while engineLog holds a string, and its content is
                // given that string; each branch has its own group key.
                if (logText == null) {
                    composer.startReplaceableGroup(2039572728);
                } else {
                    composer.startReplaceableGroup(2039572729);
                    Containers.box(null,
                            RestartableComposableLambda.remember(486738828, true, new LogContent(logText, (byte) 0), composer),
                            composer, 48, 1);
                }
                composer.end(false);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(2039827580);
                composer.end(false);
            }
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                ConnectionSection(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the Data section: counts of stored items, export and delete buttons, a sync block only
     * in PC mode, a crash-report switch, a feedback link, and a confirmation dialog while
     * confirmDelete is true. Two remembered states drive it: confirmDelete, which gates the
     * dialog, and syncStatus, the message under the sync buttons that both SyncAction instances
     * are given.
     */
    public static final void DataSection(int bits, ComposeContext composer) {
        composer.start(733017074);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = app.getPrefs();
            AppDataStore store = app.getStore();
            Object o = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (o == empty) {
                o = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o);
            }
            MutableState confirmDelete = (MutableState) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o1);
            }
            MutableState syncStatus = (MutableState) o1;
            AgentUiKt.SectionHeader(I18n.tr("On this phone", new Object[0]), null, composer, 0, 2);
            // The four counts are read from the store's collections on each pass, e.g. "3 chats ·
            // 12 notes · 0 tasks · 5 memories".
            String counts = I18n.tr("# chats \u00b7 # notes \u00b7 # tasks \u00b7 # memories",
                    new Object[]{store.chats.size(), store.notes.size(), store.tasks.size(), store.memory.size()});
            ProvidableCompositionLocal typographyKey = TypographyLocal.LOCAL;
            TextFormat bodyLarge = ((TypeScale) composer.consume(typographyKey)).bodyLarge;
            LayoutRunner.Text(counts, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, bodyLarge, composer, 0, 0, 131066);
            String storageInfo = I18n.tr(
                    "Saved in the app's private storage. Not in the cloud unless you turn on sync below.", new Object[0]);
            TextFormat body = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
            LayoutRunner.Text(storageInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            EmptyModifier root = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Modifiers.height(root, 8.0F));
            SpacedArrangement spacing = new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0));
            Alignment top = Alignments.TOP;
            MeasurePolicy rowPolicy = Rows.policy(spacing, top, composer, 6);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, root);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = hashCode;
            Function2 setHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            // This row writes the key hash with a set followed by applyKeyHash, while the About
            // rows use setKeyHash; either way the hash is written before the modifier.
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, rowModifier);
            String exportLabel = I18n.tr("Export all", new Object[0]);
            boolean storeChanged = composer.changedInstance(store);
            Object o2 = composer.nextSlot();
            if (storeChanged || o2 == empty) {
                // The export action captures the store, so a different store object rebuilds it.
                o2 = new ExportAction(store, (byte) 1);
                composer.updateValue(o2);
            }
            Function0 onExport = (Function0) o2;
            IconSet iconCache = IconLibrary.iconSet;
            AgentUiKt.SecondaryButton(exportLabel, onExport, null, false, (Object) IconLibrary.exportIcon.getValue(), false,
                    composer, 0, 44);
            String deleteLabel = I18n.tr("Delete everything", new Object[0]);
            Object deleteIcon = IconLibrary.deleteIcon();
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                // The delete button's action is built from confirmDelete alone, the flag that
                // gates the dialog further down; the store-level action is attached to the
                // dialog's confirm button instead.
                o4 = new SettingsStateAction(confirmDelete, (byte) 17);
                composer.updateValue(o4);
            }
            AgentUiKt.SecondaryButton(deleteLabel, (Function0) o4, null, false, deleteIcon, true, composer, 196656, 12);
            composer.end(true);
            // The sync block exists only when the backend is in PC mode; otherwise an empty group
            // is opened and closed in its place.
            if (app.getBackend().isPcMode()) {
                composer.startReplaceableGroup(1699129067);
                AgentUiKt.SectionHeader(I18n.tr("Sync with your computer", new Object[0]), null, composer, 0,
                        2);
                String syncTitle = I18n.tr("Keep chats, notes and tasks in sync", new Object[0]);
                String syncInfo = I18n.tr(
                        "Saves them on your computer's A.S.T.R.O AI so both stay the same", new Object[0]);
                boolean sync = be.syncOn.get();
                boolean prefsChanged = composer.changedInstance(be);
                Object o5 = composer.nextSlot();
                if (prefsChanged || o5 == empty) {
                    o5 = new PrefToggle(be, (byte) 8);
                    composer.updateValue(o5);
                }
                AgentUiKt.SwitchRow(syncTitle, syncInfo, sync, (Function1) o5, false, composer, 0, 16);
                MeasurePolicy syncPolicy = Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), top,
                        composer, 6);
                int hashCode1 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals1 = composer.currentLocals();
                UiModifier syncModifier = ModifierMaterializer.materialize(composer, root);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, syncPolicy);
                NodeUpdater.set(setLocals, composer, locals1);
                NodeUpdater.setKeyHash(hashCode1, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, syncModifier);
                String saveLabel = I18n.tr("Save now", new Object[0]);
                boolean storeChanged1 = composer.changedInstance(store);
                Object o6 = composer.nextSlot();
                if (storeChanged1 || o6 == empty) {
                    // Save and Load are two SyncAction tags over the same store and syncStatus, so
                    // the shared status line shows whatever message was written there last; both
                    // are rebuilt when the store object changes.
                    o6 = new SyncAction(store, syncStatus, (byte) 1);
                    composer.updateValue(o6);
                }
                AgentUiKt.SecondaryButton(saveLabel, (Function0) o6, null, false, null, false, composer, 0, 60);
                String loadLabel = I18n.tr("Load from computer", new Object[0]);
                boolean storeChanged2 = composer.changedInstance(store);
                Object o7 = composer.nextSlot();
                if (storeChanged2 || o7 == empty) {
                    o7 = new SyncAction(store, syncStatus, (byte) 2);
                    composer.updateValue(o7);
                }
                AgentUiKt.SecondaryButton(loadLabel, (Function0) o7, null, false, null, false, composer, 0, 60);
                composer.end(true);
                // The sync message is composed only when syncStatus has at least one character.
                if (((String) syncStatus.getValue()).length() > 0) {
                    composer.startReplaceableGroup(1700032221);
                    String status = (String) syncStatus.getValue();
                    TextFormat body1 = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
                    long muted = AgentUiKt.colors(composer).muted;
                    LayoutRunner.Text(status, MathUtils.padding(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), muted, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, body1, composer, 48, 0, 131064);
                } else {
                    composer.startReplaceableGroup(1700142736);
                }
                composer.end(false);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1700148688);
                composer.end(false);
            }
            AgentUiKt.SectionHeader(I18n.tr("Reports", new Object[0]), null, composer, 0, 2);
            String crashTitle = I18n.tr("Send crash reports automatically", new Object[0]);
            String crashInfo = I18n.tr(
                    "Off by default. Only the error and app version, with personal paths and keys removed.",
                    new Object[0]);
            boolean crashReports = be.crashReports.get();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged1 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 20);
                composer.updateValue(o5);
            }
            AgentUiKt.SwitchRow(crashTitle, crashInfo, crashReports, (Function1) o5, false, composer, 0, 16);
            String feedbackLabel = I18n.tr("Send feedback or report a problem", new Object[0]);
            UiModifier feedbackShape = Clipping.clip(root, Shapes.rounded(8.0F));
            Object o6 = composer.nextSlot();
            if (o6 == empty) {
                o6 = new SupportAction((byte) 5);
                composer.updateValue(o6);
            }
            // The feedback line is text made clickable inside an 8-rounded clip and padded 8
            // vertically; its SupportAction is stored once since it captures nothing.
            LayoutRunner.Text(feedbackLabel,
                    MathUtils.paddingSymmetric(Clicks.clickable(feedbackShape, false, null, null, (Function0) o6, 15),
                            0.0F, 8.0F, 1),
                    AgentUiKt.colors(composer).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) composer.consume(typographyKey)).titleMedium, composer, 0, 0, 131064);
            // The dialog is composed only while confirmDelete holds true; confirm runs an
            // ExportAction with tag 2 over the store, rebuilt when the store changes, and dismiss
            // runs a SettingsStateAction given confirmDelete.
            if ((Boolean) confirmDelete.getValue()) {
                composer.startReplaceableGroup(54858418);
                String dialogTitle = I18n.tr("Delete everything?", new Object[0]);
                String dialogText = I18n.tr(
                        "All chats, notes, tasks, memory and reminders on this phone are deleted. This cannot be undone.",
                        new Object[0]);
                String confirmLabel = I18n.tr("Delete everything", new Object[0]);
                boolean storeChanged1 = composer.changedInstance(store);
                Object o7 = composer.nextSlot();
                if (storeChanged1 || o7 == empty) {
                    o7 = new ExportAction(store, (byte) 2);
                    composer.updateValue(o7);
                }
                Function0 onConfirm = (Function0) o7;
                Object o8 = composer.nextSlot();
                if (o8 == empty) {
                    o8 = new SettingsStateAction(confirmDelete, (byte) 20);
                    composer.updateValue(o8);
                }
                AgentUiKt.ConfirmDialog(dialogTitle, dialogText, confirmLabel, onConfirm, (Function0) o8, false, composer,
                        24576, 32);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1701164496);
                composer.end(false);
            }
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                DataSection(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the General section: a name field, interface and answer language choices, theme and
     * text size choices, and an animations switch. The name is edited in a remembered copy seeded
     * from the workspaceName pref on the first pass; the other controls read their prefs directly
     * and write through PrefToggle tags 9 to 13.
     */
    public static final void GeneralSettings(int bits, ComposeContext composer) {
        composer.start(-1978648940);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = app.getPrefs();
            Object rememberedValue = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // The seed is read only when the slot is empty, so a later change to workspaceName
                // made elsewhere does not reach the field while this slot lives.
                rememberedValue = SnapshotStateKt.mutableStateOf(be.workspaceName.get(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(rememberedValue);
            }
            MutableState nameState = (MutableState) rememberedValue;
            AgentUiKt.SectionHeader(I18n.tr("You", new Object[0]), null, composer, 0, 2);
            String name = (String) nameState.getValue();
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged || o1 == empty) {
                // NameChangeAction is given both the prefs and the local name state, and is
                // rebuilt when the prefs object changes.
                o1 = new NameChangeAction(be, nameState, (byte) 6);
                composer.updateValue(o1);
            }
            AgentUiKt.TextField(name, (Function1) o1,
                    I18n.tr("Your name (used in greetings and answers)", new Object[0]), null, false,
                    false, 0, 0, false, null, null, composer, 0, 0, 2040);
            AgentUiKt.SectionHeader(I18n.tr("Language", new Object[0]), null, composer, 0, 2);
            String interfaceTitle = I18n.tr("Interface", new Object[0]);
            String phoneSetting = I18n.tr("Phone setting", new Object[0]);
            List systemOption = CollectionsKt.listOf(new Pair("", phoneSetting));
            // The cast requires I18n.languages to be a LinkedHashMap at runtime; any other map
            // type makes it throw ClassCastException.
            LinkedHashMap languages = (LinkedHashMap) I18n.languages;
            ArrayList languageOptions = new ArrayList<>(languages.size());
            // LinkedHashMap keeps insertion order, so the language chips follow the order of
            // I18n.languages.
            for (Map.Entry entry : (Set<Map.Entry>) languages.entrySet()) {
                Object key = entry.getKey();
                Object title = entry.getValue();
                languageOptions.add(new Pair(key, title));
            }
            // Interface options start with the phone-setting entry, keyed by a zero-length string,
            // followed by one chip per language entry.
            List interfaceOptions = CollectionsKt.plus(systemOption, languageOptions);
            String uiLanguage = be.uiLang.get();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 9);
                composer.updateValue(o2);
            }
            ChoiceGroup(interfaceTitle, interfaceOptions, uiLanguage, (Function1) o2, composer, 0);
            String answersTitle = I18n.tr("Answers", new Object[0]);
            Pair[] answerLanguages = new Pair[4];
            String sameAsMessage = I18n.tr("Same as my message", new Object[0]);
            // Answer keys are "auto" and English language names; the labels are each language's
            // own name, except the first, which is translated.
            answerLanguages[0] = new Pair("auto", sameAsMessage);
            answerLanguages[1] = new Pair("English", "English");
            answerLanguages[2] = new Pair("French", "Fran\u00e7ais");
            answerLanguages[3] = new Pair("Arabic", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629");
            List answerOptions = CollectionsKt.listOf(answerLanguages);
            String answerLanguage = be.language.get();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged2 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 10);
                composer.updateValue(o4);
            }
            ChoiceGroup(answersTitle, answerOptions, answerLanguage, (Function1) o4, composer, 0);
            AgentUiKt.SectionHeader(I18n.tr("Appearance", new Object[0]), null, composer, 0, 2);
            String themeTitle = I18n.tr("Theme", new Object[0]);
            Pair[] themes = new Pair[3];
            String systemTheme = I18n.tr("Phone setting", new Object[0]);
            themes[0] = new Pair("system", systemTheme);
            String lightTheme = I18n.tr("Light", new Object[0]);
            themes[1] = new Pair("light", lightTheme);
            String darkTheme = I18n.tr("Dark", new Object[0]);
            themes[2] = new Pair("dark", darkTheme);
            List themeOptions = CollectionsKt.listOf(themes);
            String theme = be.theme.get();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged3 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 11);
                composer.updateValue(o5);
            }
            ChoiceGroup(themeTitle, themeOptions, theme, (Function1) o5, composer, 0);
            String sizeTitle = I18n.tr("Text size", new Object[0]);
            Pair[] sizes = new Pair[3];
            String compact = I18n.tr("Compact", new Object[0]);
            sizes[0] = new Pair("compact", compact);
            String normal = I18n.tr("Normal", new Object[0]);
            sizes[1] = new Pair("normal", normal);
            String large = I18n.tr("Large", new Object[0]);
            sizes[2] = new Pair("large", large);
            List sizeOptions = CollectionsKt.listOf(sizes);
            // The density pref is compared against the keys "compact", "normal" and "large"; any
            // other value marks no chip.
            String textSize = be.density.get();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged4 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 12);
                composer.updateValue(o6);
            }
            ChoiceGroup(sizeTitle, sizeOptions, textSize, (Function1) o6, composer, 0);
            String animationsTitle = I18n.tr("Animations", new Object[0]);
            String animationsInfo = I18n.tr("The live logo, brain panel and transitions", new Object[0]);
            boolean animations = be.motion.get();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o7 = composer.nextSlot();
            if (prefsChanged5 || o7 == empty) {
                o7 = new PrefToggle(be, (byte) 13);
                composer.updateValue(o7);
            }
            AgentUiKt.SwitchRow(animationsTitle, animationsInfo, animations, (Function1) o7, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                GeneralSettings(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws one provider as a tappable card: tapping runs an action given a remembered expanded
     * flag, and PanelContent fills the body from the provider JSON, the featured text, that flag,
     * a remembered key input, the shared busy map and the provider id. Flags: provider is 4 or 2;
     * featured is compared only when the caller left its bits clear; busy is never compared here.
     */
    public static final void ProviderCard(JSONObject provider, String featured, Map busy, ComposeContext composer, int bits) {
        composer.start(842404012);
        int changed = (composer.changedInstance(provider) ? 4 : 2) | bits;
        // ProvidersSection passes 384 for suggested cards, where 384 & 0x30 is 0, so featured is
        // compared; it passes 432 for the full list, whose 0x30 bits are set, so the constant
        // featured value is not compared.
        if ((bits & 0x30) == 0) {
            changed |= composer.changed(featured) ? 32 : 16;
        }
        // With 432 and an unchanged provider, changed is 2 | 432 = 434, and 434 & 0x93 is 2 + 16 +
        // 128 = 146, so the second argument is false; a different provider object turns the 2 into
        // 4, giving 144 and true.
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            // Each card keeps its own expanded flag and key input in slots, in the group its caller
            // keys on the provider.
            Object o = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (o == empty) {
                o = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o);
            }
            MutableState expanded = (MutableState) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o1);
            }
            MutableState keyInput = (MutableState) o1;
            // The id is read on each pass and handed to the panel; the caller keys this card's
            // group on the same JSON field.
            String id = JsonUtils.text(provider, "id", Integer.MAX_VALUE);
            UiModifier cardModifier = MathUtils.paddingSymmetric(EmptyModifier.INSTANCE, 0.0F, 4.0F, 1);
            Object o2 = composer.nextSlot();
            if (o2 == empty) {
                // This action is given only the expanded state, which keeps its identity in its
                // slot, so it is created once.
                o2 = new SettingsStateAction(expanded, (byte) 19);
                composer.updateValue(o2);
            }
            AgentUiKt.Card(cardModifier, (Function0) o2, false, RestartableComposableLambda.remember(-40567412, true,
                    new PanelContent(provider, featured, expanded, keyInput, busy, id), composer), composer, 3126, 4);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                ProviderCard(provider, featured, busy, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the Providers section. A remembered loader fills providersState with the provider list
     * or errorState with a message; while the list is null only a loading indicator is drawn. Once
     * loaded, it shows a connected count, suggestion cards for suggested providers that are
     * present and not connected, and every provider sorted by ProviderSortKey, each through
     * ProviderCard with one shared busy map.
     */
    public static final void ProvidersSection(int bits, ComposeContext composer) {
        composer.start(-1871113394);
        ScopeUpdate scope;
        Function2 update;
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            Object o = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (o == empty) {
                o = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o);
            }
            MutableState providersState = (MutableState) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(o1);
            }
            MutableState errorState = (MutableState) o1;
            Object o2 = composer.nextSlot();
            if (o2 == empty) {
                // busy is a snapshot-aware map created once for this section and handed to every
                // card, so an entry written through one card is visible to every card that reads
                // the map.
                o2 = new androidx.compose.runtime.snapshots.SnapshotStateMap();
                composer.updateValue(o2);
            }
            androidx.compose.runtime.snapshots.SnapshotStateMap busy = (androidx.compose.runtime.snapshots.SnapshotStateMap) o2;
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                // The loader is created once with both states, so its results land in the states
                // this section reads below.
                o4 = new ProvidersLoader(providersState, errorState, null, (byte) 0);
                composer.updateValue(o4);
            }
            // The effect is keyed on SubmitAction.keysChanged, so the loader starts when this section
            // is composed and again after each key saved or removed.
            MathUtils.launchedEffect((Function2) o4, composer, SubmitAction.keysChanged.getIntValue());
            String keysInfo = I18n.tr(
                    "Keys stay in the engine (on this phone, or on your computer in computer mode) and are never shown again. Free tiers have daily limits; they are not unlimited.",
                    new Object[0]);
            TextFormat bodyLarge = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyLarge;
            long muted = AgentUiKt.colors(composer).muted;
            MutableState error = errorState;
            MutableState providersValue = providersState;
            LayoutRunner.Text(keysInfo, null, muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 0,
                    0, 131066);
            // The error line is shown whenever errorState is non-empty, even alongside a loaded
            // list, in the danger color with the default text style.
            if (((String) error.getValue()).length() > 0) {
                composer.startReplaceableGroup(1451346507);
                LayoutRunner.Text((String) error.getValue(), null, AgentUiKt.colors(composer).danger, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(2042096628);
            }
            composer.end(false);
            List providers = (List) providersValue.getValue();
            // Loading path: after the dots it closes its group, then has to end the restart group
            // and install the restart block itself before returning, because the shared ending at
            // the bottom is skipped; leaving either out would leave the group nesting open.
            if (providers == null) {
                composer.startReplaceableGroup(2042126326);
                AgentUiKt.ThreeDots(0, 1, 0L, composer);
                composer.end(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    update = (c, ignored) -> {
                ProvidersSection(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
                    scope.block = update;
                    return;
                }
                return;
            }
            // An empty group is opened and closed on the loaded path, so both branches leave one
            // group at this position.
            composer.startReplaceableGroup(1451347961);
            composer.end(false);
            int connected;
            // Counts providers whose "connected" flag is set, with the same overflow guard as the
            // free-model count; 3 of 9 connected with 40 models gives "3 of 9 providers connected
            // · 40 models", and an empty list gives 0.
            if (providers.isEmpty()) {
                connected = 0;
            } else {
                Iterator iterator = providers.iterator();
                connected = 0;
                while (iterator.hasNext()) {
                    if (JsonUtils.flag("connected", (JSONObject) iterator.next()) && ++connected < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            Object[] countArgs = new Object[3];
            countArgs[0] = connected;
            countArgs[1] = providers.size();
            AstroApp app = AstroApp.instance;
            countArgs[2] = app.getBackend().getModels().size();
            String countText = I18n.tr("# of # providers connected \u00b7 # models", countArgs);
            TextFormat emphasis = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).titleMedium;
            long textColor = AgentUiKt.colors(composer).text;
            UiModifier countModifier = MathUtils.padding(EmptyModifier.INSTANCE, 0.0F, 10.0F, 0.0F, 0.0F, 13);
            Iterable allProviders = providers;
            LayoutRunner.Text(countText, countModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, emphasis,
                    composer, 48, 0, 131064);
            // For each suggestion, in suggestedProviders order, the search below finds the first
            // provider whose id matches and that is not connected; a suggestion with no such
            // provider is dropped. With the first id connected and the fourth absent, only the
            // second and third suggestions get cards.
            ArrayList suggestions = new ArrayList<>();
            for (Pair suggestion : (List<Pair>) suggestedProviders) {
                String id = (String) suggestion.getFirst();
                String reason = (String) suggestion.getSecond();
                Iterator iterator = allProviders.iterator();
                JSONObject candidate;
                Object match;
                // first provider with this id that is not connected yet
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                    candidate = (JSONObject) match;
                } while (!JsonUtils.text(candidate, "id", Integer.MAX_VALUE).equals(id)
                        || JsonUtils.flag("connected", candidate));
                JSONObject found = (JSONObject) match;
                Pair entry;
                if (found != null) {
                    entry = new Pair(found, reason);
                } else {
                    entry = null;
                }
                if (entry != null) {
                    suggestions.add(entry);
                }
            }
            // The "Get more free models" block is composed only when at least one suggestion
            // survived; otherwise an empty group takes its place.
            if (!suggestions.isEmpty()) {
                composer.startReplaceableGroup(2042587203);
                AgentUiKt.SectionHeader(I18n.tr("Get more free models", new Object[0]), null, composer, 0, 2);
                String moreInfo = I18n.tr(
                        "Each key is free and takes about a minute. More keys = more minds in One Brain and fewer pauses.",
                        new Object[0]);
                TextFormat body = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
                LayoutRunner.Text(moreInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, body, composer, 0, 0, 131066);
                int size = suggestions.size();
                int index = 0;
                while (index < size) {
                    Object item = suggestions.get(index);
                    index++;
                    Pair suggested = (Pair) item;
                    // Each card is keyed on its provider, so its expanded flag and key input stay
                    // with it when a saved or removed key changes the list.
                    composer.start(-1, 0, JsonUtils.text((JSONObject) suggested.getFirst(), "id", Integer.MAX_VALUE), null);
                    // Suggested cards get the translated reason as featured and flags 384, so
                    // ProviderCard compares that text itself.
                    ProviderCard((JSONObject) suggested.getFirst(),
                            I18n.tr((String) suggested.getSecond(), new Object[0]), busy, composer, 384);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceableGroup(2042880308);
                composer.end(false);
            }
            AgentUiKt.SectionHeader(I18n.tr("All providers", new Object[0]), null, composer, 0, 2);
            ProviderSortKey sortKey = new ProviderSortKey((byte) 16);
            // compareBy over ProviderSortKey orders the full list; sortedWith is a stable sort, so
            // providers with equal keys keep the order the loader produced.
            Iterator iterator = CollectionsKt.sortedWith(allProviders, kotlin.comparisons.ComparisonsKt.compareBy(new Function1[]{sortKey})).iterator();
            while (iterator.hasNext()) {
                JSONObject provider = (JSONObject) iterator.next();
                // Full-list cards sit in groups keyed -2 and the provider id, outside the
                // suggestions group, so a provider shown in both places has two independent cards,
                // each with its own expanded flag and key input.
                composer.start(-2, 0, JsonUtils.text(provider, "id", Integer.MAX_VALUE), null);
                // The featured argument is a constant here, and flags 432 tell ProviderCard not to
                // compare it.
                ProviderCard(provider, "", busy, composer, 432);
                composer.end(false);
            }
        } else {
            composer.skipCurrentGroup();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        update = (c, ignored) -> {
                ProvidersSection(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        scope.block = update;
    }

    /**
     * Top-level settings composable: a scaffold titled Settings with onBack and content from
     * SettingsContent built on the app's ShareHelper. onBack is the only parameter, so (changed &
     * 3) != 2 is false just when onBack is the same instance and no force flag was passed: bits 0
     * gives 2 and a skip, bits 1 gives 3 and a run.
     */
    public static final void SettingsScreen(Function0 onBack, ComposeContext composer, int bits) {
        composer.start(1033893428);
        int changed = (composer.changedInstance(onBack) ? 4 : 2) | bits;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AstroApp app = AstroApp.instance;
            ShareHelper nav = app.getUi();
            // changed << 3 & 0x70 moves onBack's flags from the first parameter position to the
            // second, where SettingsScaffold takes it; a changed onBack's 4 becomes 32. 0x6000
            // fills the flag bits of the fifth argument, the content lambda.
            Scaffolds.SettingsScaffold(I18n.tr("Settings", new Object[0]), onBack, null, null,
                    RestartableComposableLambda.remember(1590008599, true, new SettingsContent(nav, (byte) 0), composer), composer,
                    changed << 3 & 0x70 | 0x6000, 12);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                SettingsScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Selectable row used for each voice choice: clipped to a 10-rounded shape, surface2
     * background when selected and surface otherwise, clickable with onClick, the title taking the
     * free width and a check icon at the end when selected. Flags: title 4 or 2, selected 32 or
     * 16, onClick 256 or 128.
     */
    public static final void VoiceOption(String title, boolean selected, Function0 onClick, ComposeContext composer,
            int bits) {
        composer.start(-1159366638);
        int changed = bits | (composer.changed(title) ? 4 : 2) | (composer.changed(selected) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // With nothing changed and no caller flags, changed is 2 + 16 + 128 = 146 and the test is
        // false; a flipped selected gives 2 + 32 + 128 = 162, and 162 & 0x93 is 130, so the row
        // runs again.
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            UiModifier clipped = Clipping.clip(EmptyModifier.INSTANCE, Shapes.rounded(10.0F));
            long background;
            // Each background branch opens its own keyed group, closed by the end(false) after the
            // if.
            if (selected) {
                composer.startReplaceableGroup(-1754804292);
                background = AgentUiKt.colors(composer).surface2;
            } else {
                composer.startReplaceableGroup(-1754803724);
                background = AgentUiKt.colors(composer).surface;
            }
            composer.end(false);
            // The modifier chain applies, in order, the clip, the background, the click handler
            // and 10 of padding on every side.
            UiModifier rowModifier = MathUtils.padding(Clicks.clickable(
                    SnapshotLock.background(clipped, background, AgentUiKt.RECTANGLE), false, null, null, onClick, 15), 10.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.SPACE_BETWEEN, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            UiModifier resolved = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, locals);
            Integer hashValue = hashCode;
            NodeUpdater.set(UiNode.SET_KEY_HASH, composer, hashValue);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, resolved);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            TextFormat bodyLarge = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyLarge;
            // changed & 0xe forwards the title's flag bits to Text as its first parameter.
            LayoutRunner.Text(title, weight, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 2, false, 1,
                    0, bodyLarge, composer, changed & 0xe, 24960, 110584);
            if (selected) {
                composer.startReplaceableGroup(589587437);
                IconSet iconCache = IconLibrary.iconSet;
                AgentUiKt.Icon(IconLibrary.checkIcon(), null, null, AgentUiKt.colors(composer).accent, 16.0F, composer,
                        24624, 4);
            } else {
                composer.startReplaceableGroup(1097394220);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                VoiceOption(title, selected, onClick, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws Voice settings: speed and pitch labels with sliders clamped to fixed ranges, a test
     * button, an Automatic row and one row per supported voice, and a line saying whether speech
     * recognition is available. Voices are fetched from app.getSpeech() once and kept in a slot;
     * only English, French and Arabic voices are listed, at most 60 of them.
     */
    public static final void VoiceSettings(int bits, ComposeContext composer) {
        composer.start(1331556574);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = app.getPrefs();
            ValuePref pitch = be.voicePitch;
            ValuePref speed = be.voiceRate;
            StringPref voicePref = be.voiceName;
            Object rememberedValue = composer.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // getVoices() runs only when the slot is empty, so voices installed while this
                // section stays composed show up only after it is composed anew.
                rememberedValue = app.getSpeech().getVoices();
                composer.updateValue(rememberedValue);
            }
            Iterable voices = (List) rememberedValue;
            AgentUiKt.SectionHeader(I18n.tr("Speaking", new Object[0]), null, composer, 0, 2);
            // The stored speed is clamped to 0.6–1.6 for both the label and the slider: 1.0 reads
            // "1.0×", 2.0 reads "1.6×", 0.4 reads "0.6×". String.format uses the default locale,
            // so some locales print a comma as the decimal mark.
            String speedText = I18n.tr("Speed: #",
                    new Object[]{String.format("%.1f\u00d7",
                            Arrays.copyOf(new Object[]{Float.valueOf(RangesKt.coerceIn(speed.getFloat(), 0.6F, 1.6F))}, 1))});
            ProvidableCompositionLocal typographyKey = TypographyLocal.LOCAL;
            TextFormat label = ((TypeScale) composer.consume(typographyKey)).labelLarge;
            LayoutRunner.Text(speedText, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, label, composer, 0, 0, 131066);
            float speedValue = RangesKt.coerceIn(speed.getFloat(), 0.6F, 1.6F);
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 0);
                composer.updateValue(o1);
            }
            Function1 onSpeed = (Function1) o1;
            ValueRange speedRange = new ValueRange(0.6F, 1.6F);
            SliderPalette palette = SliderPalette.INSTANCE;
            long accent = AgentUiKt.colors(composer).accent;
            long accent1 = AgentUiKt.colors(composer).accent;
            long border = AgentUiKt.colors(composer).border;
            Sliders.Slider(speedValue, onSpeed, null, false, speedRange, 0,
                    SliderPalette.colors(accent, accent1,
                            UnitConstants.withAlpha(0.6F, AgentUiKt.colors(composer).accentSoft), border,
                            UnitConstants.withAlpha(0.5F, AgentUiKt.colors(composer).muted), composer),
                    null, composer, 0, 364);
            // Pitch is clamped to 0.7–1.4 the same way, for label and slider alike: 1.5 reads
            // "1.4", 0.5 reads "0.7".
            String pitchText = I18n.tr("Pitch: #",
                    new Object[]{String.format("%.1f",
                            Arrays.copyOf(new Object[]{Float.valueOf(RangesKt.coerceIn(pitch.getFloat(), 0.7F, 1.4F))}, 1))});
            TextFormat label1 = ((TypeScale) composer.consume(typographyKey)).labelLarge;
            LayoutRunner.Text(pitchText, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, label1, composer, 0, 0, 131066);
            float pitchValue = RangesKt.coerceIn(pitch.getFloat(), 0.7F, 1.4F);
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 1);
                composer.updateValue(o2);
            }
            Function1 onPitch = (Function1) o2;
            ValueRange pitchRange = new ValueRange(0.7F, 1.4F);
            long accent2 = AgentUiKt.colors(composer).accent;
            long accent3 = AgentUiKt.colors(composer).accent;
            long border1 = AgentUiKt.colors(composer).border;
            Sliders.Slider(pitchValue, onPitch, null, false, pitchRange, 0,
                    SliderPalette.colors(accent2, accent3,
                            UnitConstants.withAlpha(0.6F, AgentUiKt.colors(composer).accentSoft), border1,
                            UnitConstants.withAlpha(0.5F, AgentUiKt.colors(composer).muted), composer),
                    null, composer, 0, 364);
            String testLabel = I18n.tr("Test the voice", new Object[0]);
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                // The test action is built from a tag alone, so it is stored once.
                o4 = new SimpleAction((byte) 29);
                composer.updateValue(o4);
            }
            Function0 onTest = (Function0) o4;
            IconSet iconCache = IconLibrary.iconSet;
            AgentUiKt.SecondaryButton(testLabel, onTest, null, false, (Object) IconLibrary.voiceIcon.getValue(), false,
                    composer, 48, 44);
            AgentUiKt.SectionHeader(I18n.tr("Voice", new Object[0]), null, composer, 0, 2);
            String voicesInfo = I18n.tr(
                    "Voices come from the phone's text-to-speech engine. Install more in Android settings.",
                    new Object[0]);
            TextFormat body = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
            LayoutRunner.Text(voicesInfo, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            Spacers.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 6.0F));
            String autoLabel = I18n.tr("Automatic (matches the answer's language)", new Object[0]);
            // The Automatic row is marked when the stored voice name has zero length; its
            // AutoVoiceAction is rebuilt when the prefs object changes.
            boolean isAuto = voicePref.get().length() == 0;
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged2 || o5 == empty) {
                o5 = new AutoVoiceAction(be, (byte) 1);
                composer.updateValue(o5);
            }
            VoiceOption(autoLabel, isAuto, (Function0) o5, composer, 0);
            // The voice rows live in their own group, so a different number of voices only changes
            // slots inside it.
            composer.startReplaceableGroup(-274339115);
            ArrayList supported = new ArrayList<>();
            for (Object item : voices) {
                Voice voice = (Voice) item;
                // Filters on the locale's language code, so regional variants such as en-GB or
                // fr-CA pass, while a voice whose language is de is dropped.
                if (kotlin.collections.SetsKt.setOf(new String[]{"en", "fr", "ar"}).contains(voice.getLocale().getLanguage())) {
                    supported.add(item);
                }
            }
            // Only the first 60 matching voices get rows, in the order getVoices() returned them.
            for (Voice voice : (List<Voice>) CollectionsKt.take(supported, 60)) {
                String displayName = voice.getLocale().getDisplayName();
                String name = voice.getName();
                // Names longer than 28 characters are cut to 27 plus an ellipsis, so at most 28
                // characters show; a 30-character name keeps its first 27. The locale's display
                // name is produced in the default locale.
                String voiceLabel = displayName + " \u00b7 " + (name.length() > 28 ? StringsKt.take(name, 27) + "\u2026" : name);
                // A row is marked only when the stored voice name equals this voice's name
                // exactly.
                boolean isSelected = Intrinsics.areEqual(voicePref.get(), voice.getName());
                // The row's action captures the prefs and the Voice object, so a different
                // instance of either rebuilds it; the non-short-circuit | evaluates both calls
                // every time so the slot sequence stays fixed.
                boolean voiceChanged = composer.changedInstance(be) | composer.changedInstance(voice);
                Object o6 = composer.nextSlot();
                if (voiceChanged || o6 == empty) {
                    o6 = new DispatchAction(be, voice, (byte) 11);
                    composer.updateValue(o6);
                }
                VoiceOption(voiceLabel, isSelected, (Function0) o6, composer, 0);
            }
            composer.end(false);
            AgentUiKt.SectionHeader(I18n.tr("Listening", new Object[0]), null, composer, 0, 2);
            String listeningText;
            // SpeechRecognizer.isRecognitionAvailable asks Android whether any recognition service
            // is installed; it is called on every pass with the speech helper's context, and each
            // answer opens its own keyed group.
            if (SpeechRecognizer.isRecognitionAvailable(app.getSpeech().context)) {
                composer.startReplaceableGroup(-274330845);
                listeningText = I18n.tr("Speech recognition is available.", new Object[0]);
            } else {
                composer.startReplaceableGroup(-274329414);
                listeningText = I18n.tr(
                        "No speech recognition service on this phone. Install Google or another voice input app.",
                        new Object[0]);
            }
            composer.end(false);
            TextFormat body1 = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
            LayoutRunner.Text(listeningText, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, body1, composer, 0, 0, 131066);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ignored) -> {
                VoiceSettings(RecomposeScopeImplKt.updateChangedFlags(bits | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }
}
