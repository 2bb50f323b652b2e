package unnamed;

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
     * Each pair holds a section id and its English label. The list order is the order the sections
     * appear in.
     */
    public static final List sections = ArrayUtils.listOf(new LabeledPair[]{new LabeledPair("general", "General"),
            new LabeledPair("chat", "Chat"), new LabeledPair("brain", "One Brain"), new LabeledPair("voice", "Voice"),
            new LabeledPair("providers", "Providers"), new LabeledPair("connection", "Connection"),
            new LabeledPair("data", "Data"), new LabeledPair("about", "About")});
    /**
     * Each pair holds a provider id, matched against the providers' "id" field in
     * ProvidersSection, and a reason line that is passed through getString when the card is shown.
     */
    public static final List suggestedProviders = ArrayUtils.listOf(new LabeledPair[]{
            new LabeledPair("groq", "Very fast answers"),
            new LabeledPair("openrouter", "Many free models in one key"),
            new LabeledPair("mistral", "Strong code models (Codestral)"),
            new LabeledPair("cohere", "Good in Arabic and French")});

    public static final void AboutScreen(int bits, UiComposer composer) {
        NodeSetter setModifier = ComposeNodes.setModifier;
        NodeSetter setHash = ComposeNodes.setHash;
        NodeSetter setLocals = ComposeNodes.setLocals;
        NodeSetter setPolicy = ComposeNodes.setPolicy;
        LineArrangement spaceBetween = Arrangements.spaceBetween;
        VerticalAlign centerVertically = ComposeNodes.centerVertically;
        composer.start(1365160057);
        // With no parameters, a nonzero bits value forces the body to run. Zero passes false as
        // the changed flag and lets the group be skipped.
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            // The updater must be set before this screen runs. A null value is reported through
            // throwUninitialized, and throw null ends the branch so the code below can use updater
            // as non-null.
            SettingHolder updater = AppContainer.current().updater;
            if (updater == null) {
                UiKit.throwUninitialized("updater");
                throw null;
            }
            ObservableValue statusMessage = (ObservableValue) updater.status;
            ObservableValue checking = (ObservableValue) updater.checking;
            Object rememberedValue = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            // The slot stores values across passes. An empty marker means this is the first pass,
            // so the state is created once and written back. Later passes get the same object. Any
            // slot added or removed above this point shifts every later slot.
            if (rememberedValue == empty) {
                rememberedValue = StateFactory.mutableStateOf("");
                composer.updateValue(rememberedValue);
            }
            MutableState2 licenseKey = (MutableState2) rememberedValue;
            HorizontalAlign centerHorizontally = ComposeNodes.centerHorizontally;
            FillModifier fillWidth = Modifiers.base;
            ColumnPolicy headerPolicy = Columns.columnPolicy(Arrangements.top, centerHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier headerModifier = StreamUtils.resolveModifier(composer, fillWidth);
            // Every layout node follows the same order. Start a reusable node, then create it on
            // first insertion or reuse the existing one. Then set the measure policy, locals,
            // composite hash and modifier. Children follow, and end(true) closes the node. Setting
            // the policy before children are emitted keeps measurement consistent.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            SimpleAction factory = LayoutNodes.factory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            HashHelper.setHash(hashCode, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, headerModifier);
            UiKit.Logo(72.0F, false, null, composer, 6, 6);
            ModifierRoot root = ModifierRoot.INSTANCE;
            Spacers.Spacer(composer, Modifiers.height(root, 10.0F));
            LocalKey typographyKey = Locals.typography;
            TextLook display = ((AppTypography) composer.consume(typographyKey)).display;
            LayoutRunner.Text("A.S.T.R.O AI", null, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, display, composer, 6, 0, 131066);
            String tagline = Continuations.getString("All Systems Thinking, Reasoning as One", new Object[0]);
            TextLook body = ((AppTypography) composer.consume(typographyKey)).body;
            LayoutRunner.Text(tagline, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            // The version is read from the backend's info object. An empty result is shown as "?".
            // The placeholders take the arguments in order: the Android version first, then the
            // engine version.
            String engineVersion = CoreExt.optString((JSONObject) AppContainer.current().getBackend().info.getValue(),
                    "version", Integer.MAX_VALUE);
            String versionLine = Continuations.getString("Android # \u00b7 engine #",
                    new Object[]{"1.9.2", engineVersion.length() == 0 ? "?" : engineVersion});
            TextLook caption = ((AppTypography) composer.consume(typographyKey)).caption;
            long faint = UiKit.agentColors(composer).textFaint;
            LayoutRunner.Text(versionLine, MathUtils.padding(root, 0.0F, 4.0F, 0.0F, 0.0F, 13), faint, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, caption, composer, 48, 0, 131064);
            composer.end(true);
            UiKit.SectionHeader(Continuations.getString("Updates", new Object[0]), null, composer, 0, 2);
            String updatesInfo = Continuations.getString(
                    "Updates come from the official site. Android checks that each update is signed by the same key as this app.",
                    new Object[0]);
            TextLook body1 = ((AppTypography) composer.consume(typographyKey)).body;
            LayoutRunner.Text(updatesInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body1, composer, 0, 0, 131066);
            String autoCheckLabel = Continuations.getString("Check for updates automatically", new Object[0]);
            boolean autoCheck = AppContainer.current().prefs().autoUpdate.isOn();
            Object autoCheckCallback = composer.nextSlot();
            if (autoCheckCallback == empty) {
                autoCheckCallback = new PrefCallback((byte) 17);
                composer.updateValue(autoCheckCallback);
            }
            UiKit.SwitchRow(autoCheckLabel, "", autoCheck, (Function1Like) autoCheckCallback, false, composer, 3120, 16);
            RowPolicy buttonsPolicy = BoxLayouts.boxMeasure(new SpacedArrangement(8.0F, new FocusLogger((byte) 0)),
                    centerVertically, composer, 54);
            int hashCode1 = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals1 = composer.currentLocals();
            UiModifier buttonsModifier = StreamUtils.resolveModifier(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, buttonsPolicy);
            NodeUpdater.set(setLocals, composer, locals1);
            HashHelper.setHash(hashCode1, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, buttonsModifier);
            String checkLabel;
            // Each branch opens its own group key so that switching between checking and idle
            // replaces the group instead of reading the other branch's slots. The shared end below
            // closes whichever group was opened.
            if ((Boolean) checking.getValue()) {
                composer.startReplaceableGroup(-9635541);
                checkLabel = Continuations.getString("Checking\u2026", new Object[0]);
            } else {
                composer.startReplaceableGroup(-9634901);
                checkLabel = Continuations.getString("Check now", new Object[0]);
            }
            composer.end(false);
            // The check action captures updater, so it is rebuilt whenever a different updater
            // instance arrives. Otherwise it would keep calling the old one.
            boolean updaterChanged = composer.changedInstance(updater);
            Object checkAction = composer.nextSlot();
            if (updaterChanged || checkAction == empty) {
                checkAction = new CheckUpdatesAction(updater, (byte) 0);
                composer.updateValue(checkAction);
            }
            Function0Like onCheck = (Function0Like) checkAction;
            // Check now is passed true only while no check is running; the label switches to
            // Checking… for that time.
            boolean notChecking = !(Boolean) checking.getValue();
            IconCache iconCache = AppIcons.cache;
            UiKit.ActionButton(checkLabel, onCheck, null, notChecking, (IconPainter) AppIcons.refreshIcon.getValue(),
                    false, composer, 0, 36);
            UpdateInfo pending = updater.pending();
            // With no pending update, an empty group still has to be opened and closed so the
            // group structure matches the branch that shows Install.
            if (pending == null) {
                composer.startReplaceableGroup(-298541531);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-298541530);
                String installLabel = Continuations.getString("Install #", new Object[]{pending.version});
                // The install action captures both updater and pending. A change in either
                // rebuilds it, so it never installs a stale UpdateInfo.
                boolean installChanged = composer.changedInstance(updater) | composer.changedInstance(pending);
                Object installAction = composer.nextSlot();
                if (installChanged || installAction == empty) {
                    installAction = new InstallUpdateAction(updater, pending, (byte) 0);
                    composer.updateValue(installAction);
                }
                UiKit.PrimaryButton(0, 20, (Function0Like) installAction, composer, null, null, installLabel,
                        ((ProgressState) updater.progress).value() < 0.0F);
                composer.end(false);
            }
            composer.end(true);
            // The status line is shown only when the message is non-empty. The else branch opens
            // its own empty group to keep the structure balanced.
            if (((String) statusMessage.getValue()).length() > 0) {
                composer.startReplaceableGroup(439398100);
                String status = (String) statusMessage.getValue();
                TextLook body2 = ((AppTypography) composer.consume(typographyKey)).body;
                long muted = UiKit.agentColors(composer).textMuted;
                LayoutRunner.Text(status, MathUtils.padding(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), muted, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, body2, composer, 48, 0, 131064);
            } else {
                composer.startReplaceableGroup(439510537);
            }
            composer.end(false);
            UpdateInfo latest = updater.pending();
            Collection notes;
            // A missing update and an empty notes collection are handled the same way: notes
            // becomes null and no list is drawn.
            if (latest == null || (notes = latest.notes).isEmpty()) {
                notes = null;
            }
            if (notes == null) {
                composer.startReplaceableGroup(439571482);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(439571483);
                composer.startReplaceableGroup(1953843086);
                // At most six notes are listed, each prefixed with a bullet.
                Iterator iterator = Combiner.take(notes, 6).iterator();
                while (iterator.hasNext()) {
                    String note = "\u2022 " + (String) iterator.next();
                    TextLook noteStyle = ((AppTypography) composer.consume(Locals.typography)).body;
                    LayoutRunner.Text(note, null, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, noteStyle, composer, 0, 0, 131066);
                }
                composer.end(false);
                composer.end(false);
            }
            UiKit.SectionHeader(Continuations.getString("Support the project", new Object[0]), null, composer, 0, 2);
            String supportInfo = Continuations.getString(
                    "A.S.T.R.O AI is free and open source. Free model tiers have limits; donations and the optional Pro plan help keep it running.",
                    new Object[0]);
            TextLook body3 = ((AppTypography) composer.consume(Locals.typography)).body;
            LayoutRunner.Text(supportInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body3, composer, 0, 0, 131066);
            UiModifier chipsScroll = AppContainer.horizontalScroll(MathUtils.padding(root, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                    AppContainer.rememberScrollState(composer), false);
            RowPolicy chipsPolicy = BoxLayouts.boxMeasure(new SpacedArrangement(8.0F, new FocusLogger((byte) 0)),
                    ComposeNodes.top, composer, 6);
            int hashCode2 = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals2 = composer.currentLocals();
            UiModifier chipsModifier = StreamUtils.resolveModifier(composer, chipsScroll);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, chipsPolicy);
            NodeUpdater.set(setLocals, composer, locals2);
            HashHelper.setHash(hashCode2, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, chipsModifier);
            String supportLabel = Continuations.getString("Support", new Object[0]);
            IconCache iconCache1 = AppIcons.cache;
            IconPainter supportIcon = (IconPainter) AppIcons.supportIcon.getValue();
            Object supportAction = composer.nextSlot();
            if (supportAction == empty) {
                supportAction = new SupportAction((byte) 0);
                composer.updateValue(supportAction);
            }
            UiKit.Chip(3072, 18, (Function0Like) supportAction, composer, supportIcon, null, supportLabel, false);
            String proLabel = Continuations.getString("Pro", new Object[0]);
            IconPainter proIcon = (IconPainter) AppIcons.proIcon.getValue();
            Object proAction = composer.nextSlot();
            if (proAction == empty) {
                proAction = new SupportAction((byte) 1);
                composer.updateValue(proAction);
            }
            UiKit.Chip(3072, 18, (Function0Like) proAction, composer, proIcon, null, proLabel, false);
            String limitsLabel = Continuations.getString("Limits", new Object[0]);
            IconPainter limitsIcon = (IconPainter) AppIcons.limitsIcon.getValue();
            Object limitsAction = composer.nextSlot();
            if (limitsAction == empty) {
                limitsAction = new SupportAction((byte) 2);
                composer.updateValue(limitsAction);
            }
            UiKit.Chip(3072, 18, (Function0Like) limitsAction, composer, limitsIcon, null, limitsLabel, false);
            String betaLabel = Continuations.getString("Beta", new Object[0]);
            IconPainter betaIcon = (IconPainter) AppIcons.betaIcon.getValue();
            Object betaAction = composer.nextSlot();
            if (betaAction == empty) {
                betaAction = new SupportAction((byte) 3);
                composer.updateValue(betaAction);
            }
            UiKit.Chip(3072, 18, (Function0Like) betaAction, composer, betaIcon, null, betaLabel, false);
            composer.end(true);
            Spacers.Spacer(composer, Modifiers.height(root, 8.0F));
            RowPolicy licensePolicy = BoxLayouts.boxMeasure(spaceBetween, centerVertically, composer, 48);
            int hashCode3 = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals3 = composer.currentLocals();
            UiModifier licenseModifier = StreamUtils.resolveModifier(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, licensePolicy);
            NodeUpdater.set(setLocals, composer, locals3);
            HashHelper.setHash(hashCode3, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, licenseModifier);
            // Weight 1 lets the key field take the width left after the Activate button and its 8
            // spacer.
            FloatFlagElement weight = new FloatFlagElement(1.0F, true);
            BoxPolicy boxPolicy = Boxes.boxPolicy(ComposeNodes.topStart, false);
            int hashCode4 = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals4 = composer.currentLocals();
            UiModifier fieldModifier = StreamUtils.resolveModifier(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, locals4);
            HashHelper.setHash(hashCode4, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, fieldModifier);
            String keyText = (String) licenseKey.getValue();
            Object keySetter = composer.nextSlot();
            if (keySetter == empty) {
                // The setter writes the field's text into licenseKey. That state lives only in
                // this slot and is not read from prefs, so the field starts empty on each new
                // composition.
                keySetter = new TextSetter(licenseKey, (byte) 26);
                composer.updateValue(keySetter);
            }
            UiKit.TextInput(keyText, (Function1Like) keySetter, Continuations.getString("Pro license key", new Object[0]),
                    null, false, true, 0, 0, false, null, null, composer, 196656, 0, 2008);
            composer.end(true);
            Spacers.Spacer(composer, Modifiers.width(root, 8.0F));
            String activateLabel = Continuations.getString("Activate", new Object[0]);
            Object activateAction = composer.nextSlot();
            if (activateAction == empty) {
                activateAction = new StateSetter(licenseKey, (byte) 18);
                composer.updateValue(activateAction);
            }
            // Activate gets a true last argument only when the typed key has non-whitespace text.
            UiKit.PrimaryButton(48, 20, (Function0Like) activateAction, composer, null, null, activateLabel,
                    !TextUtils2.isBlank((String) licenseKey.getValue()));
            composer.end(true);
            UiKit.SectionHeader(Continuations.getString("Links", new Object[0]), null, composer, 0, 2);
            composer.startReplaceableGroup(1953901291);
            LabeledPair[] links = new LabeledPair[5];
            String websiteLabel = Continuations.getString("Website", new Object[0]);
            links[0] = new LabeledPair(websiteLabel, "https://astro-ai.example");
            String docsLabel = Continuations.getString("Documentation", new Object[0]);
            links[1] = new LabeledPair(docsLabel, "https://astro-ai.example/docs.html");
            String privacyLabel = Continuations.getString("Privacy", new Object[0]);
            links[2] = new LabeledPair(privacyLabel, "https://astro-ai.example/privacy.html");
            String sourceLabel = Continuations.getString("Source code", new Object[0]);
            links[3] = new LabeledPair(sourceLabel, "https://github.com/example-dev/astro-ai");
            String securityLabel = Continuations.getString("Report a security issue", new Object[0]);
            links[4] = new LabeledPair(securityLabel, "https://github.com/example-dev/astro-ai/security/advisories/new");
            // Each link row reads its slots in list order. The action is rebuilt when the URL at
            // this position differs from the previous pass.
            for (LabeledPair link : (List<LabeledPair>) ArrayUtils.listOf(links)) {
                String title = (String) link.first;
                String url = (String) link.second;
                UiModifier clipped = ContextSwitcher.clip(Modifiers.base, Shapes.rounded(8.0F));
                boolean urlChanged = composer.changed(url);
                Object openAction = composer.nextSlot();
                if (urlChanged || openAction == empty) {
                    openAction = new UrlOpener(url, (byte) 6);
                    composer.updateValue(openAction);
                }
                UiModifier rowModifier = MathUtils.paddingSymmetric(
                        RangeChecks.clickable(clipped, false, null, null, (Function0Like) openAction, 15), 0.0F, 10.0F, 1);
                RowPolicy linkPolicy = BoxLayouts.boxMeasure(spaceBetween, centerVertically, composer, 48);
                int hashCode5 = Long.hashCode(composer.compositeKeyHash);
                LocalsMap locals5 = composer.currentLocals();
                UiModifier linkModifier = StreamUtils.resolveModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, linkPolicy);
                NodeUpdater.set(setLocals, composer, locals5);
                HashHelper.setHash(hashCode5, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, linkModifier);
                LayoutRunner.Text(title, new FloatFlagElement(1.0F, true), UiKit.agentColors(composer).text, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(Locals.typography)).label,
                        composer, 0, 0, 131064);
                IconCache iconCache2 = AppIcons.cache;
                UiKit.IconView((IconPainter) AppIcons.linkIcon.getValue(), null, null, UiKit.agentColors(composer).textFaint,
                        16.0F, composer, 24624, 4);
                composer.end(true);
            }
            composer.end(false);
            UiKit.SectionHeader(Continuations.getString("Licenses", new Object[0]), null, composer, 0, 2);
            String licensesText = Continuations.getString(
                    "A.S.T.R.O AI: MIT OR Apache-2.0 OR GPL-3.0. Includes OpenSSL (Apache-2.0), curl (curl license), Inter, Instrument Serif and JetBrains Mono (SIL OFL 1.1), AndroidX and Jetpack Compose (Apache-2.0). Full texts are in the app's licenses folder and on the website.",
                    new Object[0]);
            TextLook body4 = ((AppTypography) composer.consume(Locals.typography)).body;
            LayoutRunner.Text(licensesText, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body4, composer, 0, 0, 131066);
            Spacers.Spacer(composer, Modifiers.height(root, 24.0F));
        } else {
            composer.skipCurrentGroup();
        }
        // If a restart scope exists, it gets a block that can re-run this screen with the same
        // bits. A null scope means nothing can trigger a re-run, so no block is attached.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(bits, (byte) 7);
        }
    }

    public static final void BrainSettings(int bits, UiComposer composer) {
        composer.start(342481314);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = AppContainer.current().prefs();
            FloatPref minds = be.minds;
            // The free count is recomputed from the backend's model list on every pass, so the All
            // label follows changes to that list.
            ArrayList models = AppContainer.current().getBackend().getModels();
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
                    // Only models whose "paid" flag reads false are counted. That number labels
                    // the All option. The overflow check stops the count from wrapping to a
                    // negative value.
                    if (!CoreExt.optBoolean("paid", (JSONObject) model) && ++freeCount < 0) {
                        ArrayUtils.throwOverflow();
                        throw null;
                    }
                }
            }
            String intro = Continuations.getString(
                    "One Brain: every free model thinks about your question, then their answers are merged and reviewed into one. It is slower than one model, but more careful.",
                    new Object[0]);
            LocalKey typographyKey = Locals.typography;
            TextLook bodyLarge = ((AppTypography) composer.consume(typographyKey)).bodyLarge;
            LayoutRunner.Text(intro, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, bodyLarge, composer, 0, 0, 131066);
            UiKit.SectionHeader(Continuations.getString("Minds", new Object[0]), null, composer, 0, 2);
            String mindsTitle = Continuations.getString("How many models think together", new Object[0]);
            // The key "0" stands for All. The other keys are the model counts themselves, and
            // their labels are the same numbers.
            LabeledPair[] options = new LabeledPair[5];
            String allLabel = Continuations.getString("All (#)", new Object[]{freeCount});
            options[0] = new LabeledPair("0", allLabel);
            options[1] = new LabeledPair("3", "3");
            options[2] = new LabeledPair("5", "5");
            options[3] = new LabeledPair("8", "8");
            options[4] = new LabeledPair("12", "12");
            List mindOptions = ArrayUtils.listOf(options);
            // The float pref is truncated to int and then turned into text so it can match the
            // option keys. For example, 5.0 becomes "5" and selects the 5 chip. A stored value
            // such as 4.0 matches no key, so no chip is highlighted.
            String selectedMinds = String.valueOf((int) minds.get());
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (prefsChanged || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 14);
                composer.updateValue(o1);
            }
            ChoiceGroup(mindsTitle, mindOptions, selectedMinds, (Function1Like) o1, composer, 0);
            String waitTitle = Continuations.getString("Wait for every model", new Object[0]);
            String waitInfo = Continuations.getString(
                    "In All mode, slow models finish too before the merge (up to 20 minutes)", new Object[0]);
            boolean waitAll = be.waitAll.isOn();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 15);
                composer.updateValue(o2);
            }
            // The fifth argument is true only when minds truncates to 0, the key of the All
            // option. All other switch rows here pass false.
            UiKit.SwitchRow(waitTitle, waitInfo, waitAll, (Function1Like) o2, (int) minds.get() == 0, composer, 0, 0);
            String draftTitle = Continuations.getString("Show the first answer while waiting", new Object[0]);
            String draftInfo = Continuations.getString("You can read the fastest draft while the brain merges",
                    new Object[0]);
            boolean showDraft = be.showDraft.isOn();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged2 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 16);
                composer.updateValue(o4);
            }
            UiKit.SwitchRow(draftTitle, draftInfo, showDraft, (Function1Like) o4, false, composer, 0, 16);
            String graceText = Continuations.getString("Extra wait for slower minds: # s", new Object[]{be.getGrace()});
            TextLook label = ((AppTypography) composer.consume(typographyKey)).label;
            long textColor = UiKit.agentColors(composer).text;
            LayoutRunner.Text(graceText, MathUtils.padding(ModifierRoot.INSTANCE, 0.0F, 10.0F, 0.0F, 0.0F, 13),
                    textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, label, composer, 48, 0, 131064);
            float grace = be.getGrace();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged3 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 17);
                composer.updateValue(o5);
            }
            Function1Like onGrace = (Function1Like) o5;
            // The range spans 18 seconds, and 17 steps split it into 18 one-second stops from 2 to
            // 20.
            ValueRange graceRange = new ValueRange(2.0F, 20.0F);
            SliderPalette palette = SliderPalette.INSTANCE;
            long accent = UiKit.agentColors(composer).accent;
            long accent1 = UiKit.agentColors(composer).accent;
            long border = UiKit.agentColors(composer).border;
            Sliders.Slider(grace, onGrace, null, false, graceRange, 17,
                    SliderPalette.colors(accent, accent1,
                            UnitConstants.withAlpha(0.6F, UiKit.agentColors(composer).highlight), border,
                            UnitConstants.withAlpha(0.5F, UiKit.agentColors(composer).textMuted), composer),
                    null, composer, 196608, 332);
            UiKit.SectionHeader(Continuations.getString("Privacy", new Object[0]), null, composer, 0, 2);
            String trainingTitle = Continuations.getString("Allow providers that may train on prompts", new Object[0]);
            String trainingInfo = Continuations.getString(
                    "Some free providers use prompts to improve their models. Turn off to skip them.", new Object[0]);
            boolean allowTraining = be.allowTraining.isOn();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged4 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 18);
                composer.updateValue(o6);
            }
            UiKit.SwitchRow(trainingTitle, trainingInfo, allowTraining, (Function1Like) o6, false, composer, 0, 16);
            String localTitle = Continuations.getString("Only models on this device or computer", new Object[0]);
            String localInfo = Continuations.getString("Never send prompts to online providers", new Object[0]);
            boolean localOnly = be.localOnly.isOn();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o7 = composer.nextSlot();
            if (prefsChanged5 || o7 == empty) {
                o7 = new PrefToggle(be, (byte) 19);
                composer.updateValue(o7);
            }
            UiKit.SwitchRow(localTitle, localInfo, localOnly, (Function1Like) o7, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(bits, (byte) 8);
        }
    }

    public static final void AnswerSettings(int bits, UiComposer composer) {
        composer.start(1061024800);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = AppContainer.current().prefs();
            UiKit.SectionHeader(Continuations.getString("Answers", new Object[0]), null, composer, 0, 2);
            String styleTitle = Continuations.getString("Default style", new Object[0]);
            composer.startReplaceableGroup(1737587072);
            // The option keys are kept as they are. Only the titles go through getString, so the
            // stored style still matches after a language change.
            Iterable modes = ChatComposables.modeOptions;
            // The list is sized from modes up front and rebuilt on every pass. The loop is wrapped
            // in its own replaceable group.
            ArrayList styleOptions = new ArrayList<>(CollectionHelpers.sizeOf(modes));
            for (LabeledPair mode : (Iterable<LabeledPair>) modes) {
                Object key = mode.first;
                String title = Continuations.getString((String) mode.second, new Object[0]);
                styleOptions.add(new LabeledPair(key, title));
            }
            composer.end(false);
            // The stored text must equal one of the mode keys exactly, or no style chip is
            // highlighted.
            String selectedStyle = be.answerStyle.text();
            boolean prefsChanged = composer.changedInstance(be);
            Object o = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (prefsChanged || o == empty) {
                o = new PrefToggle(be, (byte) 2);
                composer.updateValue(o);
            }
            ChoiceGroup(styleTitle, styleOptions, selectedStyle, (Function1Like) o, composer, 0);
            String actionsTitle = Continuations.getString("Actions in answers", new Object[0]);
            String actionsInfo = Continuations.getString(
                    "Notes, tasks, reminders, memory and settings can be changed from chat, with undo", new Object[0]);
            boolean actions = be.actions.isOn();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged1 || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 3);
                composer.updateValue(o1);
            }
            UiKit.SwitchRow(actionsTitle, actionsInfo, actions, (Function1Like) o1, false, composer, 0, 16);
            String webTitle = Continuations.getString("Search the web", new Object[0]);
            String webInfo = Continuations.getString(
                    "Look things up before answering (also the Web chip in the composer)", new Object[0]);
            boolean webSearch = be.webSearch.isOn();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged2 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 4);
                composer.updateValue(o2);
            }
            UiKit.SwitchRow(webTitle, webInfo, webSearch, (Function1Like) o2, false, composer, 0, 16);
            String codeTitle = Continuations.getString("Check code after the answer", new Object[0]);
            String codeInfo = Continuations.getString(
                    "Runs code from answers in a sandbox and warns if it fails; never slows the answer", new Object[0]);
            boolean checkCode = be.checkCode.isOn();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged3 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 5);
                composer.updateValue(o4);
            }
            UiKit.SwitchRow(codeTitle, codeInfo, checkCode, (Function1Like) o4, false, composer, 0, 16);
            String aloudTitle = Continuations.getString("Read answers aloud", new Object[0]);
            boolean readAloud = be.readAloud.isOn();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged4 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 6);
                composer.updateValue(o5);
            }
            UiKit.SwitchRow(aloudTitle, "", readAloud, (Function1Like) o5, false, composer, 48, 16);
            String enterTitle = Continuations.getString("Enter key sends", new Object[0]);
            String enterInfo = Continuations.getString("Otherwise Enter adds a new line", new Object[0]);
            boolean enterSends = be.enterSends.isOn();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged5 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 7);
                composer.updateValue(o6);
            }
            UiKit.SwitchRow(enterTitle, enterInfo, enterSends, (Function1Like) o6, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(bits, (byte) 5);
        }
    }

    /**
     * Shows a title above a horizontally scrolling row of chips, one per (key, title) pair. A chip
     * is marked selected when its key equals selected. Tapping a chip calls onSelect with that
     * key.
     */
    public static final void ChoiceGroup(String title, List options, String selected, Function1Like onSelect,
            UiComposer composer, int bits) {
        composer.start(-689078991);
        int changed = bits | (composer.changed(title) ? 4 : 2) | (composer.changedInstance(options) ? 32 : 16)
                | (composer.changed(selected) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024);
        // Each parameter owns a pair of bits in changed: title gives 4 if changed or 2 if same,
        // options 32 or 16, selected 256 or 128, onSelect 2048 or 1024. When none changed and bit
        // 0 is clear, the value is 2|16|128|1024 = 1170 under the 0x493 mask, and only then may
        // the body be skipped.
        if (composer.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            TextLook label = ((AppTypography) composer.consume(Locals.typography)).label;
            long textColor = UiKit.agentColors(composer).text;
            ModifierRoot root = ModifierRoot.INSTANCE;
            LayoutRunner.Text(title, MathUtils.padding(root, 0.0F, 10.0F, 0.0F, 6.0F, 5), textColor, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, label, composer, changed & 0xe | 0x30, 0, 131064);
            // The row scrolls sideways, so long option lists, such as the language catalog, never
            // wrap.
            UiModifier scrollable = AppContainer.horizontalScroll(root, AppContainer.rememberScrollState(composer), false);
            RowPolicy rowPolicy = BoxLayouts.boxMeasure(new SpacedArrangement(6.0F, new FocusLogger((byte) 0)),
                    ComposeNodes.top, composer, 6);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier rowModifier = StreamUtils.resolveModifier(composer, scrollable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeNodes.setPolicy, composer, rowPolicy);
            NodeUpdater.set(ComposeNodes.setLocals, composer, locals);
            Integer hashValue = hashCode;
            NodeUpdater.set(ComposeNodes.setHash, composer, hashValue);
            NodeUpdater.applyHash(composer);
            NodeUpdater.set(ComposeNodes.setModifier, composer, rowModifier);
            composer.startReplaceableGroup(1617199330);
            for (LabeledPair option : (List<LabeledPair>) options) {
                String key = (String) option.first;
                String optionTitle = (String) option.second;
                boolean isSelected = UiKit.areEqual(selected, key);
                boolean callbackChanged = (changed & 0x1c00) == 2048;
                // composer.changed compares the key with the one seen at this position in the
                // previous pass. If options are reordered or a new one is inserted, the slot at
                // that position is rebuilt, so an action never stays bound to another option's
                // key.
                boolean keyChanged = composer.changed(key) | callbackChanged;
                Object o = composer.nextSlot();
                if (keyChanged || o == ComposerSlots.EMPTY) {
                    o = new BoundAction(onSelect, key, (byte) 12);
                    composer.updateValue(o);
                }
                UiKit.Chip(0, 20, (Function0Like) o, composer, null, null, optionTitle, isSelected);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The re-run block captures all four parameters and bits, so a restart redraws the
            // group with the same inputs.
            scope.block = new ChoiceGroupUpdate(title, options, selected, onSelect, bits);
        }
    }

    public static final void ConnectionSection(int bits, UiComposer composer) {
        composer.start(2145749926);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection backend = AppContainer.current().getBackend();
            WorkspacePreferences be = AppContainer.current().prefs();
            Object o = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (o == empty) {
                o = StateFactory.mutableStateOf(null);
                composer.updateValue(o);
            }
            // Null means the log is hidden. The toggle label and the log surface both follow this
            // one state.
            MutableState2 engineLog = (MutableState2) o;
            UiKit.Card(Modifiers.base, null, false,
                    ArrayUtils.composableLambda(1954294470, new ConnectionCardContent(backend, be, (byte) 22), composer),
                    composer, 3078, 6);
            Spacers.Spacer(composer, Modifiers.height(ModifierRoot.INSTANCE, 10.0F));
            String modesInfo = Continuations.getString(
                    "Built-in: everything runs inside the app; models answer through their providers on the internet. Computer: the phone uses A.S.T.R.O AI running on your PC (same Wi-Fi or a private network), with its models, keys and projects.",
                    new Object[0]);
            TextLook body = ((AppTypography) composer.consume(Locals.typography)).body;
            LayoutRunner.Text(modesInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            // The engine log section appears only when the backend is not in PC mode. In PC mode
            // an empty group keeps the structure matching.
            if (!backend.isPcMode()) {
                composer.startReplaceableGroup(2039387442);
                UiKit.SectionHeader(Continuations.getString("Engine log", new Object[0]), null, composer, 0, 2);
                String toggleLabel;
                if ((String) engineLog.getValue() == null) {
                    composer.startReplaceableGroup(481430647);
                    toggleLabel = Continuations.getString("Show the log", new Object[0]);
                } else {
                    composer.startReplaceableGroup(481431383);
                    toggleLabel = Continuations.getString("Hide the log", new Object[0]);
                }
                composer.end(false);
                Object toggleAction = composer.nextSlot();
                if (toggleAction == empty) {
                    toggleAction = new StateSetter(engineLog, (byte) 16);
                    composer.updateValue(toggleAction);
                }
                UiKit.ActionButton(toggleLabel, (Function0Like) toggleAction, null, false, null, false, composer, 48, 60);
                String logText = (String) engineLog.getValue();
                // The surface is composed only while the state holds text. The null branch still
                // opens a group so both branches close through the shared end.
                if (logText == null) {
                    composer.startReplaceableGroup(2039572728);
                } else {
                    composer.startReplaceableGroup(2039572729);
                    StateFactory.Surface(null,
                            ArrayUtils.composableLambda(486738828, new LogContent(logText, (byte) 0), composer),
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
            scope.block = new ScreenUpdate(bits, (byte) 4);
        }
    }

    public static final void DataSection(int bits, UiComposer composer) {
        composer.start(733017074);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = AppContainer.current().prefs();
            AppDataStore store = AppContainer.current().getStore();
            Object o = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (o == empty) {
                o = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(o);
            }
            // The dialog further down is shown only while this flag is true. The Delete everything
            // button's action is bound to this flag rather than to the store, so the data is never
            // removed straight from the button.
            MutableState2 confirmDelete = (MutableState2) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = StateFactory.mutableStateOf("");
                composer.updateValue(o1);
            }
            // Both sync actions get this state so either one can report a result. The line below
            // the buttons appears only while it is non-empty.
            MutableState2 syncStatus = (MutableState2) o1;
            UiKit.SectionHeader(Continuations.getString("On this phone", new Object[0]), null, composer, 0, 2);
            // The four counts fill the placeholders in order: chats, notes, tasks, memories.
            String counts = Continuations.getString("# chats \u00b7 # notes \u00b7 # tasks \u00b7 # memories",
                    new Object[]{store.chats.size(), store.notes.size(), store.tasks.size(), store.memory.size()});
            LocalKey typographyKey = Locals.typography;
            TextLook bodyLarge = ((AppTypography) composer.consume(typographyKey)).bodyLarge;
            LayoutRunner.Text(counts, null, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, bodyLarge, composer, 0, 0, 131066);
            String storageInfo = Continuations.getString(
                    "Saved in the app's private storage. Not in the cloud unless you turn on sync below.", new Object[0]);
            TextLook body = ((AppTypography) composer.consume(typographyKey)).body;
            LayoutRunner.Text(storageInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            ModifierRoot root = ModifierRoot.INSTANCE;
            Spacers.Spacer(composer, Modifiers.height(root, 8.0F));
            SpacedArrangement spacing = new SpacedArrangement(8.0F, new FocusLogger((byte) 0));
            VerticalAlign top = ComposeNodes.top;
            RowPolicy rowPolicy = BoxLayouts.boxMeasure(spacing, top, composer, 6);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier rowModifier = StreamUtils.resolveModifier(composer, root);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            SimpleAction factory = LayoutNodes.factory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ComposeNodes.setPolicy;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = ComposeNodes.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = hashCode;
            NodeSetter setHash = ComposeNodes.setHash;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.applyHash(composer);
            NodeSetter setModifier = ComposeNodes.setModifier;
            NodeUpdater.set(setModifier, composer, rowModifier);
            String exportLabel = Continuations.getString("Export all", new Object[0]);
            boolean storeChanged = composer.changedInstance(store);
            Object o2 = composer.nextSlot();
            if (storeChanged || o2 == empty) {
                o2 = new ExportAction(store, (byte) 1);
                composer.updateValue(o2);
            }
            Function0Like onExport = (Function0Like) o2;
            IconCache iconCache = AppIcons.cache;
            UiKit.ActionButton(exportLabel, onExport, null, false, (IconPainter) AppIcons.exportIcon.getValue(), false,
                    composer, 0, 44);
            String deleteLabel = Continuations.getString("Delete everything", new Object[0]);
            IconPainter deleteIcon = AppIcons.deleteIcon();
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                o4 = new StateSetter(confirmDelete, (byte) 17);
                composer.updateValue(o4);
            }
            UiKit.ActionButton(deleteLabel, (Function0Like) o4, null, false, deleteIcon, true, composer, 196656, 12);
            composer.end(true);
            // The sync controls exist only in PC mode. Otherwise an empty group with its own key
            // keeps the structure balanced.
            if (AppContainer.current().getBackend().isPcMode()) {
                composer.startReplaceableGroup(1699129067);
                UiKit.SectionHeader(Continuations.getString("Sync with your computer", new Object[0]), null, composer, 0,
                        2);
                String syncTitle = Continuations.getString("Keep chats, notes and tasks in sync", new Object[0]);
                String syncInfo = Continuations.getString(
                        "Saves them on your computer's A.S.T.R.O AI so both stay the same", new Object[0]);
                boolean sync = be.sync.isOn();
                boolean prefsChanged = composer.changedInstance(be);
                Object o5 = composer.nextSlot();
                if (prefsChanged || o5 == empty) {
                    o5 = new PrefToggle(be, (byte) 8);
                    composer.updateValue(o5);
                }
                UiKit.SwitchRow(syncTitle, syncInfo, sync, (Function1Like) o5, false, composer, 0, 16);
                RowPolicy syncPolicy = BoxLayouts.boxMeasure(new SpacedArrangement(8.0F, new FocusLogger((byte) 0)), top,
                        composer, 6);
                int hashCode1 = Long.hashCode(composer.compositeKeyHash);
                LocalsMap locals1 = composer.currentLocals();
                UiModifier syncModifier = StreamUtils.resolveModifier(composer, root);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, syncPolicy);
                NodeUpdater.set(setLocals, composer, locals1);
                HashHelper.setHash(hashCode1, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, syncModifier);
                String saveLabel = Continuations.getString("Save now", new Object[0]);
                // Each sync action captures store, so a new store instance rebuilds both actions.
                boolean storeChanged1 = composer.changedInstance(store);
                Object o6 = composer.nextSlot();
                if (storeChanged1 || o6 == empty) {
                    o6 = new SyncAction(store, syncStatus, (byte) 1);
                    composer.updateValue(o6);
                }
                UiKit.ActionButton(saveLabel, (Function0Like) o6, null, false, null, false, composer, 0, 60);
                String loadLabel = Continuations.getString("Load from computer", new Object[0]);
                boolean storeChanged2 = composer.changedInstance(store);
                Object o7 = composer.nextSlot();
                if (storeChanged2 || o7 == empty) {
                    o7 = new SyncAction(store, syncStatus, (byte) 2);
                    composer.updateValue(o7);
                }
                UiKit.ActionButton(loadLabel, (Function0Like) o7, null, false, null, false, composer, 0, 60);
                composer.end(true);
                if (((String) syncStatus.getValue()).length() > 0) {
                    composer.startReplaceableGroup(1700032221);
                    String status = (String) syncStatus.getValue();
                    TextLook body1 = ((AppTypography) composer.consume(typographyKey)).body;
                    long muted = UiKit.agentColors(composer).textMuted;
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
            UiKit.SectionHeader(Continuations.getString("Reports", new Object[0]), null, composer, 0, 2);
            String crashTitle = Continuations.getString("Send crash reports automatically", new Object[0]);
            String crashInfo = Continuations.getString(
                    "Off by default. Only the error and app version, with personal paths and keys removed.",
                    new Object[0]);
            boolean crashReports = be.crashReports.isOn();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged1 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 20);
                composer.updateValue(o5);
            }
            UiKit.SwitchRow(crashTitle, crashInfo, crashReports, (Function1Like) o5, false, composer, 0, 16);
            String feedbackLabel = Continuations.getString("Send feedback or report a problem", new Object[0]);
            UiModifier feedbackShape = ContextSwitcher.clip(root, Shapes.rounded(8.0F));
            Object o6 = composer.nextSlot();
            if (o6 == empty) {
                o6 = new SupportAction((byte) 5);
                composer.updateValue(o6);
            }
            LayoutRunner.Text(feedbackLabel,
                    MathUtils.paddingSymmetric(RangeChecks.clickable(feedbackShape, false, null, null, (Function0Like) o6, 15),
                            0.0F, 8.0F, 1),
                    UiKit.agentColors(composer).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((AppTypography) composer.consume(typographyKey)).emphasis, composer, 0, 0, 131064);
            // The confirm action captures store and is rebuilt when it changes. The dismiss action
            // is bound to confirmDelete, the same flag that shows the dialog.
            if ((Boolean) confirmDelete.getValue()) {
                composer.startReplaceableGroup(54858418);
                String dialogTitle = Continuations.getString("Delete everything?", new Object[0]);
                String dialogText = Continuations.getString(
                        "All chats, notes, tasks, memory and reminders on this phone are deleted. This cannot be undone.",
                        new Object[0]);
                String confirmLabel = Continuations.getString("Delete everything", new Object[0]);
                boolean storeChanged1 = composer.changedInstance(store);
                Object o7 = composer.nextSlot();
                if (storeChanged1 || o7 == empty) {
                    o7 = new ExportAction(store, (byte) 2);
                    composer.updateValue(o7);
                }
                Function0Like onConfirm = (Function0Like) o7;
                Object o8 = composer.nextSlot();
                if (o8 == empty) {
                    o8 = new StateSetter(confirmDelete, (byte) 20);
                    composer.updateValue(o8);
                }
                UiKit.ConfirmDialog(dialogTitle, dialogText, confirmLabel, onConfirm, (Function0Like) o8, false, composer,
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
            scope.block = new ScreenUpdate(bits, (byte) 9);
        }
    }

    public static final void GeneralSettings(int bits, UiComposer composer) {
        composer.start(-1978648940);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = AppContainer.current().prefs();
            Object rememberedValue = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (rememberedValue == empty) {
                // The field starts from the stored name only when the slot is first filled. Later
                // changes to the pref are not copied into nameState while this slot lives.
                rememberedValue = StateFactory.mutableStateOf(be.userName.text());
                composer.updateValue(rememberedValue);
            }
            ValueState nameState = (MutableState2) rememberedValue;
            UiKit.SectionHeader(Continuations.getString("You", new Object[0]), null, composer, 0, 2);
            String name = (String) nameState.getValue();
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged || o1 == empty) {
                // The callback receives both the prefs instance and the local field state, so
                // typed text can update the field as well as the stored name.
                o1 = new NameChangeAction(be, nameState, (byte) 6);
                composer.updateValue(o1);
            }
            UiKit.TextInput(name, (Function1Like) o1,
                    Continuations.getString("Your name (used in greetings and answers)", new Object[0]), null, false,
                    false, 0, 0, false, null, null, composer, 0, 0, 2040);
            UiKit.SectionHeader(Continuations.getString("Language", new Object[0]), null, composer, 0, 2);
            String interfaceTitle = Continuations.getString("Interface", new Object[0]);
            String phoneSetting = Continuations.getString("Phone setting", new Object[0]);
            // The empty key comes first, so an empty uiLanguage selects the Phone setting chip.
            List systemOption = ArrayUtils.singleList(new LabeledPair("", phoneSetting));
            LinkedHashMap languages = LanguageCatalog.languages;
            ArrayList languageOptions = new ArrayList<>(languages.size());
            // LinkedHashMap keeps insertion order, so the language chips follow the order of
            // LanguageCatalog.languages.
            for (Map.Entry entry : (Set<Map.Entry>) languages.entrySet()) {
                Object key = entry.getKey();
                Object title = entry.getValue();
                languageOptions.add(new LabeledPair(key, title));
            }
            ArrayList interfaceOptions = Combiner.plus(systemOption, languageOptions);
            String uiLanguage = be.uiLanguage.text();
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 9);
                composer.updateValue(o2);
            }
            ChoiceGroup(interfaceTitle, interfaceOptions, uiLanguage, (Function1Like) o2, composer, 0);
            String answersTitle = Continuations.getString("Answers", new Object[0]);
            LabeledPair[] answerLanguages = new LabeledPair[4];
            String sameAsMessage = Continuations.getString("Same as my message", new Object[0]);
            // Keys are the stored values: "auto" for the language of the user's message, and
            // otherwise English names. The labels show each language in its own script.
            answerLanguages[0] = new LabeledPair("auto", sameAsMessage);
            answerLanguages[1] = new LabeledPair("English", "English");
            answerLanguages[2] = new LabeledPair("French", "Fran\u00e7ais");
            answerLanguages[3] = new LabeledPair("Arabic", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629");
            List answerOptions = ArrayUtils.listOf(answerLanguages);
            String answerLanguage = be.answerLanguage.text();
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o4 = composer.nextSlot();
            if (prefsChanged2 || o4 == empty) {
                o4 = new PrefToggle(be, (byte) 10);
                composer.updateValue(o4);
            }
            ChoiceGroup(answersTitle, answerOptions, answerLanguage, (Function1Like) o4, composer, 0);
            UiKit.SectionHeader(Continuations.getString("Appearance", new Object[0]), null, composer, 0, 2);
            String themeTitle = Continuations.getString("Theme", new Object[0]);
            LabeledPair[] themes = new LabeledPair[3];
            String systemTheme = Continuations.getString("Phone setting", new Object[0]);
            // The stored theme text must be exactly "system", "light" or "dark" for a chip to be
            // selected.
            themes[0] = new LabeledPair("system", systemTheme);
            String lightTheme = Continuations.getString("Light", new Object[0]);
            themes[1] = new LabeledPair("light", lightTheme);
            String darkTheme = Continuations.getString("Dark", new Object[0]);
            themes[2] = new LabeledPair("dark", darkTheme);
            List themeOptions = ArrayUtils.listOf(themes);
            String theme = be.theme.text();
            boolean prefsChanged3 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged3 || o5 == empty) {
                o5 = new PrefToggle(be, (byte) 11);
                composer.updateValue(o5);
            }
            ChoiceGroup(themeTitle, themeOptions, theme, (Function1Like) o5, composer, 0);
            String sizeTitle = Continuations.getString("Text size", new Object[0]);
            LabeledPair[] sizes = new LabeledPair[3];
            String compact = Continuations.getString("Compact", new Object[0]);
            // The stored text size must be exactly "compact", "normal" or "large" for a chip to be
            // selected.
            sizes[0] = new LabeledPair("compact", compact);
            String normal = Continuations.getString("Normal", new Object[0]);
            sizes[1] = new LabeledPair("normal", normal);
            String large = Continuations.getString("Large", new Object[0]);
            sizes[2] = new LabeledPair("large", large);
            List sizeOptions = ArrayUtils.listOf(sizes);
            String textSize = be.textSize.text();
            boolean prefsChanged4 = composer.changedInstance(be);
            Object o6 = composer.nextSlot();
            if (prefsChanged4 || o6 == empty) {
                o6 = new PrefToggle(be, (byte) 12);
                composer.updateValue(o6);
            }
            ChoiceGroup(sizeTitle, sizeOptions, textSize, (Function1Like) o6, composer, 0);
            String animationsTitle = Continuations.getString("Animations", new Object[0]);
            String animationsInfo = Continuations.getString("The live logo, brain panel and transitions", new Object[0]);
            boolean animations = be.animations.isOn();
            boolean prefsChanged5 = composer.changedInstance(be);
            Object o7 = composer.nextSlot();
            if (prefsChanged5 || o7 == empty) {
                o7 = new PrefToggle(be, (byte) 13);
                composer.updateValue(o7);
            }
            UiKit.SwitchRow(animationsTitle, animationsInfo, animations, (Function1Like) o7, false, composer, 0, 16);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(bits, (byte) 6);
        }
    }

    public static final void ProviderCard(JSONObject provider, String featured, Map busy, UiComposer composer, int bits) {
        composer.start(842404012);
        int changed = (composer.changedInstance(provider) ? 4 : 2) | bits;
        // A caller that already put bits in 0x30 has settled whether featured changed, so the
        // comparison is skipped. The suggestion list passes 384, which leaves 0x30 clear, so its
        // reason text is compared here. The full list passes 432 = 0x1B0, which covers 0x30, so
        // its constant "" is never compared.
        if ((bits & 0x30) == 0) {
            changed |= composer.changed(featured) ? 32 : 16;
        }
        // The mask 0x93 keeps bit 0 and the low bit of each pair (provider 2, featured 16, busy
        // 128). The body may be skipped only when the result is 146 = 2+16+128, meaning nothing
        // changed. Busy is never compared here, so its bits come only from the caller: both calls
        // pass 384, which marks it unchanged.
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            // Each card keeps its own expanded flag and key input in slots. Cards composed in a
            // different order pick up whichever slots sit at their position.
            Object o = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (o == empty) {
                o = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(o);
            }
            MutableState2 expanded = (MutableState2) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = StateFactory.mutableStateOf("");
                composer.updateValue(o1);
            }
            MutableState2 keyInput = (MutableState2) o1;
            String id = CoreExt.optString(provider, "id", Integer.MAX_VALUE);
            UiModifier cardModifier = MathUtils.paddingSymmetric(Modifiers.base, 0.0F, 4.0F, 1);
            Object o2 = composer.nextSlot();
            if (o2 == empty) {
                // Tapping the card is bound to the expanded state. The content lambda gets the
                // same state, so the card and its body stay in step.
                o2 = new StateSetter(expanded, (byte) 19);
                composer.updateValue(o2);
            }
            UiKit.Card(cardModifier, (Function0Like) o2, false, ArrayUtils.composableLambda(-40567412,
                    new ProviderCardContent(provider, featured, expanded, keyInput, busy, id), composer), composer, 3126, 4);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProviderCardUpdate(provider, featured, busy, bits);
        }
    }

    public static final void ProvidersSection(int bits, UiComposer composer) {
        composer.start(-1871113394);
        ScopeUpdate scope;
        ScreenUpdate update;
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            Object o = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (o == empty) {
                o = StateFactory.mutableStateOf(null);
                composer.updateValue(o);
            }
            MutableState2 providersState = (MutableState2) o;
            Object o1 = composer.nextSlot();
            if (o1 == empty) {
                o1 = StateFactory.mutableStateOf("");
                composer.updateValue(o1);
            }
            MutableState2 errorState = (MutableState2) o1;
            Object o2 = composer.nextSlot();
            if (o2 == empty) {
                o2 = new StateMap();
                composer.updateValue(o2);
            }
            // One map is shared by every provider card in this section, both suggested and listed.
            StateMap busy = (StateMap) o2;
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                o4 = new ProvidersLoader(providersState, errorState, null, (byte) 0);
                composer.updateValue(o4);
            }
            // The effect is keyed on a constant, so the loader starts once while this section
            // stays composed. It is not restarted on later passes.
            MathUtils.launchedEffect((SuspendBlock) o4, composer, UnitValue.INSTANCE);
            String keysInfo = Continuations.getString(
                    "Keys stay in the engine (on this phone, or on your computer in computer mode) and are never shown again. Free tiers have daily limits; they are not unlimited.",
                    new Object[0]);
            TextLook bodyLarge = ((AppTypography) composer.consume(Locals.typography)).bodyLarge;
            long muted = UiKit.agentColors(composer).textMuted;
            ValueState error = errorState;
            ValueState providersValue = providersState;
            LayoutRunner.Text(keysInfo, null, muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 0,
                    0, 131066);
            // The load error is drawn in the error colour only when non-empty. The empty branch
            // opens its own group so both paths close through the end below.
            if (((String) error.getValue()).length() > 0) {
                composer.startReplaceableGroup(1451346507);
                LayoutRunner.Text((String) error.getValue(), null, UiKit.agentColors(composer).error, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(2042096628);
            }
            composer.end(false);
            List providers = (List) providersValue.getValue();
            if (providers == null) {
                composer.startReplaceableGroup(2042126326);
                UiKit.Spinner(0, 1, 0L, composer);
                composer.end(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    update = new ScreenUpdate(bits, (byte) 2);
                    scope.block = update;
                    return;
                }
                return;
            }
            // This empty group keeps the replaceable group at this position balanced when the list
            // is present, matching the spinner branch above.
            composer.startReplaceableGroup(1451347961);
            composer.end(false);
            int connected;
            if (providers.isEmpty()) {
                connected = 0;
            } else {
                Iterator iterator = providers.iterator();
                connected = 0;
                while (iterator.hasNext()) {
                    // Counts providers whose "connected" flag reads true. If the counter ever
                    // wraps negative, throwOverflow is called instead of showing a negative count.
                    if (CoreExt.optBoolean("connected", (JSONObject) iterator.next()) && ++connected < 0) {
                        ArrayUtils.throwOverflow();
                        throw null;
                    }
                }
            }
            Object[] countArgs = new Object[3];
            countArgs[0] = connected;
            // Fills "# of # providers connected · # models" in order: the connected count, the
            // total number of providers, and the backend's model count.
            countArgs[1] = providers.size();
            AstroApp app = AstroApp.instance;
            countArgs[2] = AppContainer.current().getBackend().getModels().size();
            String countText = Continuations.getString("# of # providers connected \u00b7 # models", countArgs);
            TextLook emphasis = ((AppTypography) composer.consume(Locals.typography)).emphasis;
            long textColor = UiKit.agentColors(composer).text;
            UiModifier countModifier = MathUtils.padding(ModifierRoot.INSTANCE, 0.0F, 10.0F, 0.0F, 0.0F, 13);
            Iterable allProviders = providers;
            LayoutRunner.Text(countText, countModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, emphasis,
                    composer, 48, 0, 131064);
            ArrayList suggestions = new ArrayList<>();
            for (LabeledPair suggestion : (List<LabeledPair>) suggestedProviders) {
                String id = (String) suggestion.first;
                String reason = (String) suggestion.second;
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
                } while (!CoreExt.optString(candidate, "id", Integer.MAX_VALUE).equals(id)
                        || CoreExt.optBoolean("connected", candidate));
                JSONObject found = (JSONObject) match;
                LabeledPair entry;
                if (found != null) {
                    entry = new LabeledPair(found, reason);
                } else {
                    entry = null;
                }
                if (entry != null) {
                    suggestions.add(entry);
                }
            }
            // The section header and intro appear only when at least one suggestion remains. The
            // other branch is an empty group so the structure matches.
            if (!suggestions.isEmpty()) {
                composer.startReplaceableGroup(2042587203);
                UiKit.SectionHeader(Continuations.getString("Get more free models", new Object[0]), null, composer, 0, 2);
                String moreInfo = Continuations.getString(
                        "Each key is free and takes about a minute. More keys = more minds in One Brain and fewer pauses.",
                        new Object[0]);
                TextLook body = ((AppTypography) composer.consume(Locals.typography)).body;
                LayoutRunner.Text(moreInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, body, composer, 0, 0, 131066);
                int size = suggestions.size();
                int index = 0;
                while (index < size) {
                    Object item = suggestions.get(index);
                    index++;
                    LabeledPair suggested = (LabeledPair) item;
                    ProviderCard((JSONObject) suggested.first,
                            Continuations.getString((String) suggested.second, new Object[0]), busy, composer, 384);
                }
                composer.end(false);
            } else {
                composer.startReplaceableGroup(2042880308);
                composer.end(false);
            }
            UiKit.SectionHeader(Continuations.getString("All providers", new Object[0]), null, composer, 0, 2);
            ProviderSortKey sortKey = new ProviderSortKey((byte) 16);
            Iterator iterator = Combiner.sortedWith(allProviders, new ComparatorAdapter(sortKey, (byte) 4)).iterator();
            while (iterator.hasNext()) {
                // Every loaded provider is listed again here in sorted order with an empty
                // featured text, including the ones suggested above.
                ProviderCard((JSONObject) iterator.next(), "", busy, composer, 432);
            }
        } else {
            composer.skipCurrentGroup();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        update = new ScreenUpdate(bits, (byte) 3);
        scope.block = update;
    }

    public static final void SettingsScreen(Function0Like onBack, UiComposer composer, int bits) {
        composer.start(1033893428);
        int changed = (composer.changedInstance(onBack) ? 4 : 2) | bits;
        // The only parameter is onBack. The body may be skipped only when its bits read exactly 2
        // (unchanged) and bit 0 is clear.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AstroApp app = AstroApp.instance;
            SettingsNav nav = AppContainer.current().getNav();
            Scaffolds.SettingsScaffold(Continuations.getString("Settings", new Object[0]), onBack, null, null,
                    ArrayUtils.composableLambda(1590008599, new SettingsContent(nav, (byte) 0), composer), composer,
                    changed << 3 & 0x70 | 0x6000, 12);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScaffoldUpdate(onBack, bits, (byte) 13);
        }
    }

    public static final void VoiceOption(String title, boolean selected, Function0Like onClick, UiComposer composer,
            int bits) {
        composer.start(-1159366638);
        int changed = bits | (composer.changed(title) ? 4 : 2) | (composer.changed(selected) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // Same scheme as ChoiceGroup: title 4/2, selected 32/16, onClick 256/128. A masked value
        // of 146 = 2|16|128 means all three are unchanged, and only then may the row be skipped.
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            UiModifier clipped = ContextSwitcher.clip(Modifiers.base, Shapes.rounded(10.0F));
            long background;
            // Both branches open different group keys, so switching between selected and
            // unselected replaces the background lookup cleanly.
            if (selected) {
                composer.startReplaceableGroup(-1754804292);
                background = UiKit.agentColors(composer).selected;
            } else {
                composer.startReplaceableGroup(-1754803724);
                background = UiKit.agentColors(composer).surface;
            }
            composer.end(false);
            // The clip is applied before the background, so the rounded shape limits both the fill
            // and the click ripple. Padding is applied last, so it lies inside the clickable area.
            UiModifier rowModifier = MathUtils.paddingAll(RangeChecks.clickable(
                    SnapshotLock.background(clipped, background, UiKit.RECTANGLE), false, null, null, onClick, 15), 10.0F);
            VerticalAlign centerVertically = ComposeNodes.centerVertically;
            RowPolicy rowPolicy = BoxLayouts.boxMeasure(Arrangements.spaceBetween, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier resolved = StreamUtils.resolveModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeNodes.setPolicy, composer, rowPolicy);
            NodeUpdater.set(ComposeNodes.setLocals, composer, locals);
            Integer hashValue = hashCode;
            NodeUpdater.set(ComposeNodes.setHash, composer, hashValue);
            NodeUpdater.applyHash(composer);
            NodeUpdater.set(ComposeNodes.setModifier, composer, resolved);
            FloatFlagElement weight = new FloatFlagElement(1.0F, true);
            TextLook bodyLarge = ((AppTypography) composer.consume(Locals.typography)).bodyLarge;
            LayoutRunner.Text(title, weight, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 2, false, 1,
                    0, bodyLarge, composer, changed & 0xe, 24960, 110584);
            // The check icon is drawn only on the selected row. The title's weight of 1 reserves
            // space so the icon sits at the end.
            if (selected) {
                composer.startReplaceableGroup(589587437);
                IconCache iconCache = AppIcons.cache;
                UiKit.IconView(AppIcons.checkIcon(), null, null, UiKit.agentColors(composer).accent, 16.0F, composer,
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
            scope.block = new VoiceOptionUpdate(title, selected, onClick, bits);
        }
    }

    public static final void VoiceSettings(int bits, UiComposer composer) {
        composer.start(1331556574);
        if (composer.shouldExecute(bits & 1, bits != 0)) {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences be = AppContainer.current().prefs();
            FloatPref pitch = be.pitch;
            FloatPref speed = be.speed;
            SettingHolder voicePref = be.voice;
            Object rememberedValue = composer.nextSlot();
            SlotMarker empty = ComposerSlots.EMPTY;
            if (rememberedValue == empty) {
                // The voice list is read once, when the slot is first filled, and reused on every
                // later pass. Voices installed while the slot lives are not listed.
                rememberedValue = AppContainer.current().getSpeech().getVoices();
                composer.updateValue(rememberedValue);
            }
            Iterable voices = (List) rememberedValue;
            UiKit.SectionHeader(Continuations.getString("Speaking", new Object[0]), null, composer, 0, 2);
            String speedText = Continuations.getString("Speed: #",
                    new Object[]{String.format("%.1f\u00d7",
                            Arrays.copyOf(new Object[]{Float.valueOf(Continuations.coerceIn(speed.get(), 0.6F, 1.6F))}, 1))});
            LocalKey typographyKey = Locals.typography;
            TextLook label = ((AppTypography) composer.consume(typographyKey)).label;
            LayoutRunner.Text(speedText, null, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, label, composer, 0, 0, 131066);
            // The slider gets the same clamp as the label, so both show the same value. A steps
            // count of 0 makes the slider continuous across 0.6–1.6.
            float speedValue = Continuations.coerceIn(speed.get(), 0.6F, 1.6F);
            boolean prefsChanged = composer.changedInstance(be);
            Object o1 = composer.nextSlot();
            if (prefsChanged || o1 == empty) {
                o1 = new PrefToggle(be, (byte) 0);
                composer.updateValue(o1);
            }
            Function1Like onSpeed = (Function1Like) o1;
            ValueRange speedRange = new ValueRange(0.6F, 1.6F);
            SliderPalette palette = SliderPalette.INSTANCE;
            long accent = UiKit.agentColors(composer).accent;
            long accent1 = UiKit.agentColors(composer).accent;
            long border = UiKit.agentColors(composer).border;
            Sliders.Slider(speedValue, onSpeed, null, false, speedRange, 0,
                    SliderPalette.colors(accent, accent1,
                            UnitConstants.withAlpha(0.6F, UiKit.agentColors(composer).highlight), border,
                            UnitConstants.withAlpha(0.5F, UiKit.agentColors(composer).textMuted), composer),
                    null, composer, 0, 364);
            String pitchText = Continuations.getString("Pitch: #",
                    new Object[]{String.format("%.1f",
                            Arrays.copyOf(new Object[]{Float.valueOf(Continuations.coerceIn(pitch.get(), 0.7F, 1.4F))}, 1))});
            TextLook label1 = ((AppTypography) composer.consume(typographyKey)).label;
            LayoutRunner.Text(pitchText, null, UiKit.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, label1, composer, 0, 0, 131066);
            float pitchValue = Continuations.coerceIn(pitch.get(), 0.7F, 1.4F);
            boolean prefsChanged1 = composer.changedInstance(be);
            Object o2 = composer.nextSlot();
            if (prefsChanged1 || o2 == empty) {
                o2 = new PrefToggle(be, (byte) 1);
                composer.updateValue(o2);
            }
            Function1Like onPitch = (Function1Like) o2;
            ValueRange pitchRange = new ValueRange(0.7F, 1.4F);
            long accent2 = UiKit.agentColors(composer).accent;
            long accent3 = UiKit.agentColors(composer).accent;
            long border1 = UiKit.agentColors(composer).border;
            Sliders.Slider(pitchValue, onPitch, null, false, pitchRange, 0,
                    SliderPalette.colors(accent2, accent3,
                            UnitConstants.withAlpha(0.6F, UiKit.agentColors(composer).highlight), border1,
                            UnitConstants.withAlpha(0.5F, UiKit.agentColors(composer).textMuted), composer),
                    null, composer, 0, 364);
            String testLabel = Continuations.getString("Test the voice", new Object[0]);
            Object o4 = composer.nextSlot();
            if (o4 == empty) {
                o4 = new SimpleAction((byte) 29);
                composer.updateValue(o4);
            }
            Function0Like onTest = (Function0Like) o4;
            IconCache iconCache = AppIcons.cache;
            UiKit.ActionButton(testLabel, onTest, null, false, (IconPainter) AppIcons.voiceIcon.getValue(), false,
                    composer, 48, 44);
            UiKit.SectionHeader(Continuations.getString("Voice", new Object[0]), null, composer, 0, 2);
            String voicesInfo = Continuations.getString(
                    "Voices come from the phone's text-to-speech engine. Install more in Android settings.",
                    new Object[0]);
            TextLook body = ((AppTypography) composer.consume(typographyKey)).body;
            LayoutRunner.Text(voicesInfo, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, body, composer, 0, 0, 131066);
            Spacers.Spacer(composer, Modifiers.height(ModifierRoot.INSTANCE, 6.0F));
            String autoLabel = Continuations.getString("Automatic (matches the answer's language)", new Object[0]);
            // An empty voice pref means automatic. The Automatic row is selected exactly when no
            // voice name is stored.
            boolean isAuto = voicePref.text().length() == 0;
            boolean prefsChanged2 = composer.changedInstance(be);
            Object o5 = composer.nextSlot();
            if (prefsChanged2 || o5 == empty) {
                o5 = new AutoVoiceAction(be, (byte) 1);
                composer.updateValue(o5);
            }
            VoiceOption(autoLabel, isAuto, (Function0Like) o5, composer, 0);
            composer.startReplaceableGroup(-274339115);
            ArrayList supported = new ArrayList<>();
            for (Object item : voices) {
                Voice voice = (Voice) item;
                // Locale.getLanguage gives the lowercase language code, so only English, French
                // and Arabic voices pass. Filtering runs before the cap of 60, so the cap counts
                // only these voices.
                if (Spacers.setOf(new String[]{"en", "fr", "ar"}).contains(voice.getLocale().getLanguage())) {
                    supported.add(item);
                }
            }
            for (Voice voice : (List<Voice>) Combiner.take(supported, 60)) {
                String displayName = voice.getLocale().getDisplayName();
                String name = voice.getName();
                // The label joins the locale's display name with the voice name cut to 28
                // characters, because voice names can be long.
                String voiceLabel = displayName + " \u00b7 " + TextUtils2.ellipsize(name, 28);
                // Selection matches the stored text against Voice.getName. A stored name that is
                // no longer installed leaves no row selected, not even Automatic.
                boolean isSelected = UiKit.areEqual(voicePref.text(), voice.getName());
                // The action is rebuilt when either the prefs instance or the voice at this
                // position changes, so a different voice list never reuses an old binding.
                boolean voiceChanged = composer.changedInstance(be) | composer.changedInstance(voice);
                Object o6 = composer.nextSlot();
                if (voiceChanged || o6 == empty) {
                    o6 = new BoundAction(be, voice, (byte) 11);
                    composer.updateValue(o6);
                }
                VoiceOption(voiceLabel, isSelected, (Function0Like) o6, composer, 0);
            }
            composer.end(false);
            UiKit.SectionHeader(Continuations.getString("Listening", new Object[0]), null, composer, 0, 2);
            AstroApp app1 = AstroApp.instance;
            String listeningText;
            // SpeechRecognizer.isRecognitionAvailable reports whether a recognition service is
            // installed. The text only informs the user and does not change any setting.
            if (SpeechRecognizer.isRecognitionAvailable(AppContainer.current().getSpeech().context)) {
                composer.startReplaceableGroup(-274330845);
                listeningText = Continuations.getString("Speech recognition is available.", new Object[0]);
            } else {
                composer.startReplaceableGroup(-274329414);
                listeningText = Continuations.getString(
                        "No speech recognition service on this phone. Install Google or another voice input app.",
                        new Object[0]);
            }
            composer.end(false);
            TextLook body1 = ((AppTypography) composer.consume(Locals.typography)).body;
            LayoutRunner.Text(listeningText, null, UiKit.agentColors(composer).textMuted, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, body1, composer, 0, 0, 131066);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(bits, (byte) 1);
        }
    }
}
